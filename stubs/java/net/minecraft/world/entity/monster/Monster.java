// Stand-in for Minecraft's Monster (not the real class): a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public abstract class Monster extends net.minecraft.world.entity.LivingEntity {
    protected Monster(Level level, String name) {
        super(level, name);
    }
}
