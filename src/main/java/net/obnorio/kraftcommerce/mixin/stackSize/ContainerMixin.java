/*
 * Replaces the default body of the container interface method so that it returns a fixed 99.
 */
package net.obnorio.kraftcommerce.mixin.stackSize;

import net.minecraft.world.Container;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(Container.class)
public interface ContainerMixin {
    @Overwrite
    default int m_6893_() {
        return 99;
    }
}
