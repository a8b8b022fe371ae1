// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under their real ids.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_().air()));
    /**
     * Grass block and moss block are plain blocks here, so unlike Minecraft's they are not
     * bone-mealable; farmland likewise has no moisture or trampling.
     */
    public static final Block f_50440_ = reg("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F)));
    public static final Block f_50493_ = reg("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50546_ = reg("coarse_dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50599_ = reg("podzol", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block f_50093_ = reg("farmland", new Block(Properties.m_284310_().m_60978_(0.6F).m_60955_()));
    public static final Block f_49999_ = reg("oak_log", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50011_ = reg("oak_wood", new RotatedPillarBlock(Properties.m_284310_().m_60978_(2F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50092_ = reg("wheat", new CropBlock(Properties.m_284310_().noCollision()));
    /**
     * Snow has no layer count here, unlike Minecraft's snow layer block.
     */
    public static final Block f_50125_ = reg("snow", new Block(Properties.m_284310_().m_60978_(0.1F).replaceable().noCollision()));
    public static final Block f_50127_ = reg("snow_block", new Block(Properties.m_284310_().m_60978_(0.2F)));
    public static final Block f_152499_ = reg("powder_snow", new Block(Properties.m_284310_().m_60978_(0.25F).noCollision()));
    public static final Block f_152544_ = reg("moss_block", new Block(Properties.m_284310_().m_60978_(0.1F)));
    public static final Block f_152543_ = reg("moss_carpet", new CarpetBlock(Properties.m_284310_().m_60978_(0.1F)));
    public static final Block f_50079_ = reg("mossy_cobblestone", new Block(Properties.m_284310_().m_60978_(2F)));
    public static final Block f_50223_ = reg("mossy_stone_bricks", new Block(Properties.m_284310_().m_60978_(1.5F)));
    public static final Block f_50618_ = reg("barrel", new BarrelBlock(Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56736_)));
    public static final Block f_50059_ = reg("lapis_ore", new Block(Properties.m_284310_().m_60978_(3F)));
    public static final Block f_152472_ = reg("deepslate_lapis_ore", new Block(Properties.m_284310_().m_60978_(4.5F)));
    public static final Block f_50173_ = reg("redstone_ore", new Block(Properties.m_284310_().m_60978_(3F)));
    public static final Block f_152473_ = reg("deepslate_redstone_ore", new Block(Properties.m_284310_().m_60978_(4.5F)));

    private static Block reg(String id, Block block) {
        ForgeRegistries.BLOCKS.register(id, block);
        return block;
    }
}
