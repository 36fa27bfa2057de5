// Stand-in for Minecraft's Item (not the real class): an item kind with its max stack size and the
// hooks (use, tooltip, stacked-on-other) that items override; includes Forge's getMaxStackSize(ItemStack).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private int f_41370_;

    public Item(Properties properties) {
        this.f_41370_ = properties.maxStackSize;
    }

    // byBlock: the item a block was registered with (AIR when none).
    public static Item m_41439_(Block block) {
        Item item = BY_BLOCK.get(block);
        return item == null ? Items.AIR : item;
    }

    public Item m_5456_() { return this; }

    // getMaxStackSize (ItemMixin injects here).
    public int m_41459_() { return f_41370_; }

    // Forge's stack-aware max stack size.
    public int getMaxStackSize(ItemStack stack) { return m_41459_(); }

    public ItemStack m_7968_() { return new ItemStack(this); }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    // use: right-click with the item in hand.
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    // appendHoverText
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    // overrideStackedOnOther: the carried stack clicked onto a slot; true means handled.
    public boolean m_142207_(ItemStack carried, Slot slot, ClickAction action, Player player) {
        return false;
    }

    @Override public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? super.toString() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int max) {
            this.maxStackSize = max;
            return this;
        }
    }
}
