/*
 * Declares the mod's blocks under the "holidayupdate" namespace through a Forge DeferredRegister,
 * so each block is built only when the registry event runs the supplier given to BLOCKS.register.
 * ItemRegistry and TileRegistry call get() on these RegistryObject handles inside their own
 * suppliers. That works because Forge registers blocks before items and block entity types. The
 * four gift blocks share one property chain and differ only in DyeColor and MapColor. The reindeer
 * moss blocks take their properties from vanilla Blocks constants.
 */
package it.callefen.holidayupdate.registry;

import it.callefen.holidayupdate.blocks.GiftBlock;
import it.callefen.holidayupdate.blocks.GingerBarrelBlock;
import it.callefen.holidayupdate.blocks.GingerCropBlock;
import it.callefen.holidayupdate.blocks.GingerDoughBlock;
import it.callefen.holidayupdate.blocks.GingerTreatBlock;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarpetBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockRegistry {

    /**
     * BLOCKS must stay above every entry, because static fields initialize in textual order and an
     * entry declared earlier would call register on a null BLOCKS. Nothing is registered until
     * BLOCKS is attached to the mod event bus, and calling get() on an entry before the block
     * registry event fails.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "holidayupdate");

    /**
     * Properties come from Blocks.f_50092_ through m_60926_, followed by m_60955_.
     * ItemRegistry.GINGER_ROOT is the item that places this block.
     */
    public static final RegistryObject<Block> GINGER_CROP =
            BLOCKS.register("ginger_crop",() -> new GingerCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_).m_60955_()));

    /**
     * Each run of the supplier builds a new GiftBlock. The same DyeColor is given to the
     * same-named GiftItem in ItemRegistry, and this block is one of the four listed as valid for
     * TileRegistry.GIFT.
     */
    public static final RegistryObject<Block> WHITE_GIFT =
            BLOCKS.register("white_gift",
                    () -> new GiftBlock(
                            DyeColor.WHITE,
                            BlockBehaviour.Properties.m_284310_()
                                    .m_284180_(MapColor.f_283930_)
                                    .m_60978_(0.5f)
                    )
            );

    public static final RegistryObject<Block> RED_GIFT =
            BLOCKS.register("red_gift",
                    () -> new GiftBlock(
                            DyeColor.RED,
                            BlockBehaviour.Properties.m_284310_()
                                    .m_284180_(MapColor.f_283913_)
                                    .m_60978_(0.5f)
                    )
            );

    public static final RegistryObject<Block> BLUE_GIFT =
            BLOCKS.register("blue_gift",
                    () -> new GiftBlock(
                            DyeColor.BLUE,
                            BlockBehaviour.Properties.m_284310_()
                                    .m_284180_(MapColor.f_283743_)
                                    .m_60978_(0.5f)
                    )
            );

    public static final RegistryObject<Block> GREEN_GIFT =
            BLOCKS.register("green_gift",
                    () -> new GiftBlock(
                            DyeColor.GREEN,
                            BlockBehaviour.Properties.m_284310_()
                                    .m_284180_(MapColor.f_283784_)
                                    .m_60978_(0.5f)
                    )
            );


    /**
     * A no-argument constructor reference satisfies Supplier<Block>, so GingerDoughBlock,
     * GingerTreatBlock and GingerBarrelBlock each set up their own properties.
     */
    public static final RegistryObject<Block> GINGER_GREAT_DOUGH =
            BLOCKS.register("ginger_great_dough", GingerDoughBlock::new
            );

    public static final RegistryObject<Block> GINGER_TREAT =
            BLOCKS.register("ginger_treat", GingerTreatBlock::new
            );

    public static final RegistryObject<Block> GINGER_BARREL =
            BLOCKS.register("ginger_barrel", GingerBarrelBlock::new
            );

    //Reindeer Moss
    public static final RegistryObject<Block> REINDEER_MOSS_BLOCK =
            BLOCKS.register("reindeer_moss_block",() -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152544_).m_60955_()));

    public static final RegistryObject<Block> REINDEER_MOSS_STONE_BRICKS =
            BLOCKS.register("reindeer_moss_stone_bricks",() -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50223_).m_60955_()));

    public static final RegistryObject<Block> REINDEER_MOSS_COBBLESTONE =
            BLOCKS.register("reindeer_moss_cobblestone",() -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50079_).m_60955_()));

    /**
     * CarpetBlock rather than a plain Block gives the thin carpet shape. Its properties come from
     * Blocks.f_152543_.
     */
    public static final RegistryObject<Block> REINDEER_MOSS_CARPET =
            BLOCKS.register("reindeer_moss_carpet",() -> new CarpetBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152543_)));


}
