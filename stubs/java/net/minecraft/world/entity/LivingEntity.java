// Stand-in for Minecraft's LivingEntity (not the real class): a mob or player; it holds two hands and dies with
// Forge's LivingDropsEvent deciding its drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    protected LivingEntity(Level level, String name) {
        super(level, name);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand == InteractionHand.MAIN_HAND ? 0 : 1];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand == InteractionHand.MAIN_HAND ? 0 : 1] = stack;
    }

    // Plain: the mob dies: its drops go through LivingDropsEvent and, unless it is cancelled, into the level.
    public void die() {
        if (removed) return;
        removed = true;
        if (level == null || level.f_46443_) return;
        level.entities.remove(this);
        List<ItemEntity> drops = new ArrayList<>();
        if (MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, drops))) return;
        for (ItemEntity drop : drops) level.m_7967_(drop);
    }
}
