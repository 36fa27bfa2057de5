// Stand-in for Minecraft's MenuType (not the real class): builds a menu's client copy from the id, the player's
// inventory and the extra data bytes the server sent (null when none).
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public interface Factory<T> {
        T create(int id, Inventory inventory, FriendlyByteBuf extra);
    }

    public static final MenuType<MerchantMenu> MERCHANT = new MenuType<>((id, inv, extra) -> new MerchantMenu(id, inv));

    private final Factory<T> factory;

    public MenuType(Factory<T> factory) { this.factory = factory; }

    public T create(int id, Inventory inventory, FriendlyByteBuf extra) { return factory.create(id, inventory, extra); }
}
