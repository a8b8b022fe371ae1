/*
 * Entry point for the mod, built once by the loader. Its constructor attaches each deferred
 * register (creative tab, blocks, items, tiles, entities, sounds) to the mod event bus, then
 * initialises networking and subscribes the instance to the Forge bus. The creative tab is filled
 * from the item register, so any item registered there shows up in the tab with no further wiring.
 */
package it.callefen.holidayupdate;

import it.callefen.holidayupdate.networking.Networking;
import it.callefen.holidayupdate.registry.BlockRegistry;
import it.callefen.holidayupdate.registry.EntityRegistry;
import it.callefen.holidayupdate.registry.ItemRegistry;
import it.callefen.holidayupdate.registry.SoundRegistry;
import it.callefen.holidayupdate.registry.TileRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(Holidayupdate.MODID)
public class Holidayupdate {
    public static final String MODID = "holidayupdate";

    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * ItemRegistry is only read inside lambdas, so this field can initialise before any item
     * exists; the lambdas run later, when the tab is built and its contents are requested.
     */
    public static final RegistryObject<CreativeModeTab> TAB = CREATIVE_MODE_TABS.register("holidayupdate", () ->
            CreativeModeTab.builder().withTabsBefore(CreativeModeTabs.f_256797_)
                    .m_257941_(Component.m_237115_("tab.holidayupdate"))
                    .m_257737_(() -> ItemRegistry.GINGER_ROOT.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        // Every entry of ItemRegistry.ITEMS is added, so a new item needs no
                        // change here to appear in this tab.
                        for (RegistryObject<Item> item : ItemRegistry.ITEMS.getEntries())
                            output.m_246326_(item.get());
                    })
                    .m_257652_()
    );

    public Holidayupdate() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // These registers must be attached here, during construction and before the registry
        // events fire; a register left out would leave its entries unregistered, and get() on its
        // RegistryObjects would fail.
        CREATIVE_MODE_TABS.register(modEventBus);
        BlockRegistry.BLOCKS.register(modEventBus);
        ItemRegistry.ITEMS.register(modEventBus);
        TileRegistry.TILES.register(modEventBus);
        EntityRegistry.ENTITIES.register(modEventBus);
        SoundRegistry.SOUNDS.register(modEventBus);

        Networking.init();

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {}
}
