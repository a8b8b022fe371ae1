/*
 * Registers the mod's sound events under "holidayupdate", each through the register helper, so the
 * registry name and the event's ResourceLocation are the same string. These names are the keys the
 * client looks up in the mod's sounds.json.
 */
package it.callefen.holidayupdate.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {

    /**
     * SOUNDS must sit above the fields, because register() reads it during static initialization;
     * declared below them, it would still be null.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "holidayupdate");

    public static final RegistryObject<SoundEvent> DEER_AMBIENT  = register("deer_ambient");
    public static final RegistryObject<SoundEvent> DEER_HURT     = register("deer_hurt");
    public static final RegistryObject<SoundEvent> DEER_DEATH    = register("deer_death");
    public static final RegistryObject<SoundEvent> CHEST_SEARCHING = register("chest_searching");
    public static final RegistryObject<SoundEvent> DAMAGE = register("damage");
    public static final RegistryObject<SoundEvent> DEATH = register("death");
    public static final RegistryObject<SoundEvent> HEAD_KNOCK = register("head_knock");
    public static final RegistryObject<SoundEvent> HEAD_ROTATE = register("head_rotate");
    public static final RegistryObject<SoundEvent> MILLING = register("milling");
    public static final RegistryObject<SoundEvent> PUT_INTO_BARREL = register("put_into_barrel");


    public static final RegistryObject<SoundEvent> WALK = register("walk");


    /**
     * For example, register("deer_hurt") registers, under holidayupdate:deer_hurt, a SoundEvent
     * built by m_262824_ from that same location. The lambda captures the name and reads it only
     * when the registry event runs the supplier, and a name used twice would collide in SOUNDS.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("holidayupdate", name))
        );

    }
}
