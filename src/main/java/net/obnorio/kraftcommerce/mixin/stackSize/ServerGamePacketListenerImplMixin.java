/*
 * Takes over the server's creative-slot packet handler by cancelling the original at its head and
 * running its own copy of the logic. After the thread check and a check on the player,
 * block-entity data carried by the stack is applied if its position passes the level check. The
 * stack is then written to menu slot 1 to 45, or dropped when the slot is negative, with drops
 * limited by a shared counter.
 */
package net.obnorio.kraftcommerce.mixin.stackSize;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerGamePacketListenerImplMixin {

    @Shadow public ServerPlayer f_9743_;
    /**
     * Drop counter that the handler raises; a drop passes only while it is below 200.
     */
    @Shadow private int f_9751_;

    // rewrite to override creative patch

    @Inject(method = "handleSetCreativeModeSlot(Lnet/minecraft/network/protocol/game/ServerboundSetCreativeModeSlotPacket;)V", at = @At("HEAD"), cancellable = true)
    public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet, CallbackInfo ci) {

        // Cancelling first means the original body never runs, so anything it did happens only if
        // it is repeated below.
        ci.cancel();

        ServerGamePacketListenerImpl listener = (ServerGamePacketListenerImpl)(Object) this;
        PacketUtils.m_131359_(packet, listener, this.f_9743_.m_284548_());

        if (this.f_9743_.f_8941_.m_9295_()) {
            boolean isDrop = packet.m_134561_() < 0;
            ItemStack itemstack = packet.m_134564_();

            if (!itemstack.m_246617_(this.f_9743_.m_9236_().m_246046_())) { return; }

            CompoundTag compoundtag = BlockItem.m_186336_(itemstack);
            if (!itemstack.m_41619_() && compoundtag != null && compoundtag.m_128441_("x") && compoundtag.m_128441_("y") && compoundtag.m_128441_("z")) {
                BlockPos blockpos = BlockEntity.m_187472_(compoundtag);
                if (this.f_9743_.m_9236_().m_46749_(blockpos)) {
                    BlockEntity blockentity = this.f_9743_.m_9236_().m_7702_(blockpos);
                    if (blockentity != null) {
                        blockentity.m_187476_(itemstack);
                    }
                }
            }

            // For example, slot 0 and slot 46 are rejected, while slot -1 fails here but still
            // counts as a drop.
            boolean validSlot = packet.m_134561_() >= 1 && packet.m_134561_() <= 45;

            boolean validStack = itemstack.m_41619_() || itemstack.m_41773_() >= 0 && itemstack.m_41613_() <= itemstack.m_41741_() && !itemstack.m_41619_();

            if (validSlot && validStack) {

                this.f_9743_.f_36095_.m_38853_(packet.m_134561_()).m_269060_(itemstack);
                this.f_9743_.f_36095_.m_38946_();
            } else if (isDrop && validStack && this.f_9751_ < 200) {

                // Each drop adds 20, so starting from 0, ten drops pass (at 0, 20, ..., 180) and
                // the eleventh sees 200 and is refused.
                this.f_9751_ += 20;
                this.f_9743_.m_36176_(itemstack, true);
            }
        }
    }
}
