// Stand-in for Minecraft's Pig (not the real class): the host's mob that is not a Monster; it drops nothing.
package net.minecraft.world.entity.animal;

import net.minecraft.world.level.Level;

public class Pig extends net.minecraft.world.entity.LivingEntity {
    public Pig(Level level) {
        super(level, "Pig");
    }
}
