// Stand-in for the game's start: loads the mod, runs an integrated game for a few ticks and prints what the mod registered.
package net.minecraftforge.fml.loading;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class StandInStart {
    public static void main(String[] args) {
        IntegratedGame game = IntegratedGame.start();
        // Server and client levels tick in lockstep on one thread here, unlike the game, whose
        // integrated server runs on its own thread.
        for (int i = 0; i < 20; i++) {
            game.level.tick();
            game.clientLevel.tick();
        }
        String modId = StandInLoader.load(Dist.CLIENT).getClass().getAnnotation(Mod.class).value();
        System.out.println("Loaded " + modId + "; server game time " + game.level.m_46467_() + ", " + game.level.getEntities().size() + " entities");
        print("Blocks", ForgeRegistries.BLOCKS, modId);
        print("Items", ForgeRegistries.ITEMS, modId);
        print("Block entities", ForgeRegistries.BLOCK_ENTITY_TYPES, modId);
        print("Entities", ForgeRegistries.ENTITY_TYPES, modId);
        print("Sounds", ForgeRegistries.SOUND_EVENTS, modId);
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            ResourceLocation id = ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab);
            if (id.m_135827_().equals(modId))
                System.out.println("Tab " + id + ": " + tab.buildDisplayItems().stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).getPath()).toList());
        }
    }

    private static void print(String what, IForgeRegistry<?> registry, String modId) {
        System.out.println(what + ": " + registry.getKeys().stream().filter(k -> k.m_135827_().equals(modId)).map(ResourceLocation::getPath).toList());
    }
}
