/*
 * Registers block entity types, the tile objects attached to placed blocks, under "holidayupdate".
 * Each builder gets a constructor reference and the blocks whose placed instances may carry that
 * tile. Those blocks are fetched from BlockRegistry inside the supplier, so they are read after
 * block registration.
 */
package it.callefen.holidayupdate.registry;

import it.callefen.holidayupdate.tiles.GiftBlockTile;
import it.callefen.holidayupdate.tiles.GingerBarrelTile;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TileRegistry {

    public static final  DeferredRegister<BlockEntityType<?>> TILES =
            DeferredRegister.create(
                    ForgeRegistries.BLOCK_ENTITY_TYPES, "holidayupdate"
            );

    /**
     * One type serves all four gift colours. A gift block missing from this array would not count
     * as a valid holder for a GiftBlockTile.
     */
    public static final RegistryObject<BlockEntityType<GiftBlockTile>> GIFT =
            TILES.register("gift", () ->
                    BlockEntityType.Builder.m_155273_(
                            GiftBlockTile::new,
                            new Block[]{
                                    BlockRegistry.WHITE_GIFT.get(),
                                    BlockRegistry.RED_GIFT.get(),
                                    BlockRegistry.BLUE_GIFT.get(),
                                    BlockRegistry.GREEN_GIFT.get()
                            }
                    ).m_58966_(null)
            );

    public static final RegistryObject<BlockEntityType<GingerBarrelTile>> GINGER_BARREL =
            TILES.register("ginger_barrel", () ->
                    BlockEntityType.Builder.m_155273_(
                            GingerBarrelTile::new,
                            new Block[]{BlockRegistry.GINGER_BARREL.get()}
                    ).m_58966_(null)
            );


}
