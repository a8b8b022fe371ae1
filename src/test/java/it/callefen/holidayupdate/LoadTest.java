/*
 * Boots the mod once for the client side through StandInLoader, then checks what registration
 * produced. It counts the ids in the mod's namespace in each Forge registry. It checks that the
 * creative tab lists every deferred item in registration order with ginger root as its icon. It
 * also checks that both entity types got default attributes, renderer providers and model layer
 * definitions.
 */
package it.callefen.holidayupdate;

import static org.junit.jupiter.api.Assertions.*;

import it.callefen.holidayupdate.client.model.entity.DeerModel;
import it.callefen.holidayupdate.client.model.entity.NutcrackerModel;
import it.callefen.holidayupdate.registry.EntityRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;

import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadTest {
    @BeforeAll
    static void load() {
        StandInLoader.load(Dist.CLIENT);
    }

    /**
     * Counts the keys whose m_135827_ equals the mod id, so entries other mods or the game add to
     * the same registry don't change the totals.
     */
    private static long modEntries(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(Holidayupdate.MODID)).count();
    }

    @Test
    void everyDeferredEntryIsRegistered() {
        assertEquals(12, modEntries(ForgeRegistries.BLOCKS));
        assertEquals(18, modEntries(ForgeRegistries.ITEMS));
        assertEquals(2, modEntries(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(2, modEntries(ForgeRegistries.ENTITY_TYPES));
        assertEquals(11, modEntries(ForgeRegistries.SOUND_EVENTS));
        assertEquals(1, modEntries(ForgeRegistries.CREATIVE_MODE_TABS));
        // Checks the deferred handle and a lookup by id resolve to the very same item instance,
        // not merely an equal one.
        assertSame(ItemRegistry.GINGER_ROOT.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("holidayupdate", "ginger_root")));
    }

    @Test
    void tabShowsEveryItemInOrderWithGingerRootIcon() {
        List<ItemStack> shown = Holidayupdate.TAB.get().buildDisplayItems();
        // Copies the entries so they can be indexed; the loop compares by index, so the tab must
        // show items in the order getEntries returns them.
        List<RegistryObject<net.minecraft.world.item.Item>> entries = List.copyOf(ItemRegistry.ITEMS.getEntries());
        assertEquals(18, shown.size());
        for (int i = 0; i < entries.size(); i++)
            assertSame(entries.get(i).get(), shown.get(i).m_41720_());
        // The icon stack's item must be the ginger root instance itself.
        assertSame(ItemRegistry.GINGER_ROOT.get(), Holidayupdate.TAB.get().getIconItem().m_41720_());
    }

    @Test
    void attributesRenderersAndLayersAreRegistered() {
        // The base value of f_22276_ must be 20 for the nutcracker and 15 for the deer, which only
        // holds if each type's attribute supplier was registered.
        assertEquals(20.0, DefaultAttributes.getSupplier(EntityRegistry.NUTCRACKER.get()).getBaseValue(Attributes.f_22276_));
        assertEquals(15.0, DefaultAttributes.getSupplier(EntityRegistry.DEER.get()).getBaseValue(Attributes.f_22276_));
        assertTrue(EntityRenderers.providers().containsKey(EntityRegistry.NUTCRACKER.get()));
        assertTrue(EntityRenderers.providers().containsKey(EntityRegistry.DEER.get()));
        // Layer definitions are keyed by each model's LAYER_LOCATION, so a model whose layer was
        // never registered fails here even if its renderer exists.
        assertTrue(EntityRenderers.layerDefinitions().containsKey(NutcrackerModel.LAYER_LOCATION));
        assertTrue(EntityRenderers.layerDefinitions().containsKey(DeerModel.LAYER_LOCATION));
    }
}
