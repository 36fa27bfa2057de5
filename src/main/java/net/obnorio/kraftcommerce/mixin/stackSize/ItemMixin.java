/*
 * Hooks the start of Item's getMaxStackSize. Any item that StackUtil.stacksTo99 accepts returns 99
 * at once, and for every other item the original method runs unchanged.
 */
package net.obnorio.kraftcommerce.mixin.stackSize;

import net.minecraft.world.item.Item;
import net.obnorio.kraftcommerce.utils.slots.StackUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public abstract class ItemMixin {
    @Shadow private int f_41370_;

    @Inject(method = "getMaxStackSize()I", at = @At("HEAD"), cancellable = true)
    public final void getMaxStackSize(CallbackInfoReturnable<Integer> cir) {
        // The cast goes through Object because the mixin class is not an Item at compile time.
        Item item = (Item)(Object)this;
        if (StackUtil.stacksTo99(item)) {
            cir.setReturnValue(99);
        }
    }
}
