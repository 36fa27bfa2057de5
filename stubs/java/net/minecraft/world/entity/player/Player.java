// Stand-in for Minecraft's Player (not the real class): a player with an inventory, its inventory menu, the
// open menu and the creative flag.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    public final Inventory f_36093_ = new Inventory(this);
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    private final Abilities abilities = new Abilities();

    protected Player(Level level, String name) {
        super(level, name);
        f_36095_ = new InventoryMenu(f_36093_);
        f_36095_.owner = this;
        f_36096_ = f_36095_;
    }

    public Inventory m_150109_() { return f_36093_; }

    public Abilities m_150110_() { return abilities; }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? f_36093_.m_36056_() : f_36093_.m_8020_(40);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        f_36093_.m_6836_(hand == InteractionHand.MAIN_HAND ? f_36093_.f_35977_ : 40, stack);
    }

    // Plain: the player uses the item in that hand (right-click in the air); the stack use returns goes back in the hand.
    public net.minecraft.world.InteractionResult useItem(InteractionHand hand) {
        net.minecraft.world.InteractionResultHolder<ItemStack> result = m_21120_(hand).m_41720_().m_7203_(level, this, hand);
        m_21008_(hand, result.m_19095_().m_41619_() ? ItemStack.f_41583_ : result.m_19095_());
        return result.m_19089_();
    }

    // Drops the stack at the player's feet as an item in the level.
    public ItemEntity m_36176_(ItemStack stack, boolean thrownByPlayer) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20186_(), m_20189_(), stack);
        if (level != null) level.m_7967_(item);
        return item;
    }

    public void m_5661_(Component message, boolean actionBar) { }

    // Plain: a right-click on another entity with this hand (Forge posts EntityInteractSpecific for it).
    public void interactOn(net.minecraft.world.entity.Entity target, InteractionHand hand) {
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerInteractEvent.EntityInteractSpecific(this, hand, target));
    }

    public void m_6915_() {
        f_36096_ = f_36095_;
    }

    public CompoundTag save() {
        CompoundTag tag = super.save();
        tag.m_128365_("Inventory", f_36093_.save());
        tag.m_128405_("SelectedItemSlot", f_36093_.f_35977_);
        return tag;
    }

    public void load(CompoundTag tag) {
        super.load(tag);
        f_36093_.load(tag.m_128437_("Inventory", 10));
        f_36093_.f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}
