// Stand-in for Minecraft's SoundEvents (not the real class): the sounds the project plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_12509_ = sound("entity.villager.yes");
    public static final SoundEvent f_144242_ = sound("item.bundle.drop_contents");
    public static final SoundEvent f_184215_ = sound("item.bundle.insert");
    public static final SoundEvent f_184216_ = sound("item.bundle.remove_one");

    private static SoundEvent sound(String name) {
        return new SoundEvent(new ResourceLocation("minecraft", name));
    }
}
