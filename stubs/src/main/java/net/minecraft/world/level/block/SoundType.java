// Stand-in for Minecraft's SoundType: a block's sound set; only the place sound is modelled.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone"), f_56736_ = new SoundType("wood"), f_56746_ = new SoundType("sand");
    private final SoundEvent placeSound;

    public SoundType(String name) {
        placeSound = SoundEvent.m_262824_(new ResourceLocation("block." + name + ".place"));
    }

    public SoundEvent getPlaceSound() {
        return placeSound;
    }

    /** Every stand-in sound set plays at full volume and normal pitch. */
    public float getVolume() {
        return 1;
    }

    public float getPitch() {
        return 1;
    }
}
