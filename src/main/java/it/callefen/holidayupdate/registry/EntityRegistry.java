/*
 * Registers the mod's two entity types, nutcracker and deer, through a Forge DeferredRegister
 * under "holidayupdate". Each supplier builds an EntityType.Builder chain from the entity
 * constructor and a MobCategory. ItemRegistry hands these RegistryObject handles, not their
 * resolved values, to its spawn eggs.
 */
package it.callefen.holidayupdate.registry;

import it.callefen.holidayupdate.entity.DeerEntity;
import it.callefen.holidayupdate.entity.NutcrackerEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EntityRegistry {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "holidayupdate");

    /**
     * The string passed to m_20712_ is the namespace joined to the registry name "nutcracker" with
     * a colon, the same pattern DEER follows.
     */
    public static final RegistryObject<EntityType<NutcrackerEntity>> NUTCRACKER =
            ENTITIES.register("nutcracker", () ->
                    EntityType.Builder.m_20704_(NutcrackerEntity::new, MobCategory.MISC)
                            .m_20699_(0.6f, 1.95f)
                            .m_20702_(10)
                            .m_20712_("holidayupdate:nutcracker")
            );

    public static final RegistryObject<EntityType<DeerEntity>> DEER =
            ENTITIES.register("deer",
                    () -> EntityType.Builder.m_20704_(DeerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.75F, 1.25F)
                            .m_20702_(10)
                            .m_20712_("holidayupdate:deer")
            );


}
