// Stand-in for Minecraft's Zombie (not the real class): the host's one Monster; it drops nothing of its own.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(Level level) {
        super(level, "Zombie");
    }
}
