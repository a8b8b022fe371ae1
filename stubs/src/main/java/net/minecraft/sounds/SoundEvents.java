// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod names, registered under their real ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent f_11724_ = register("block.barrel.close");
    public static final SoundEvent f_11725_ = register("block.barrel.open");
    public static final SoundEvent f_11747_ = register("block.chest.close");
    public static final SoundEvent f_11749_ = register("block.chest.open");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11972_ = register("entity.horse.angry");
    public static final SoundEvent f_11973_ = register("entity.horse.armor");
    public static final SoundEvent f_12034_ = register("entity.horse.saddle");
    public static final SoundEvent f_12479_ = register("entity.snow_golem.shoot");
    public static final SoundEvent f_12630_ = register("block.wood.break");
    public static final SoundEvent f_12642_ = register("block.wool.place");
    public static final SoundEvent f_184214_ = register("item.bundle.drop_contents");
    public static final SoundEvent f_244538_ = register("entity.camel.dash"); // id inferred, see srg-names.tsv

    private static SoundEvent register(String id) {
        SoundEvent sound = SoundEvent.m_262824_(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return sound;
    }
}
