// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their real ids.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * AIR is a plain item here, not Minecraft's air item tied to the air block.
     */
    public static final Item AIR = item("air", new Item.Properties());
    /**
     * The ore items, nether bricks, quartz block, prismarine, sugar cane and the mushrooms are
     * plain items here, so unlike Minecraft's block items they place nothing and don't map back to
     * a block.
     */
    public static final Item f_41834_ = item("iron_ore");
    public static final Item f_150964_ = item("deepslate_iron_ore");
    public static final Item f_150965_ = item("copper_ore");
    public static final Item f_150966_ = item("deepslate_copper_ore");
    public static final Item f_41833_ = item("gold_ore");
    public static final Item f_150967_ = item("deepslate_gold_ore");
    public static final Item f_151050_ = item("raw_iron");
    public static final Item f_151051_ = item("raw_copper");
    public static final Item f_151053_ = item("raw_gold");
    public static final Item LAPIS_ORE = block(Blocks.f_50059_);
    public static final Item DEEPSLATE_LAPIS_ORE = block(Blocks.f_152472_);
    public static final Item REDSTONE_ORE = block(Blocks.f_50173_);
    public static final Item DEEPSLATE_REDSTONE_ORE = block(Blocks.f_152473_);
    public static final Item OAK_LOG = block(Blocks.f_49999_);
    public static final Item BARREL = block(Blocks.f_50618_);
    public static final Item f_42534_ = item("lapis_lazuli");
    public static final Item f_42451_ = item("redstone");
    public static final Item f_42095_ = item("nether_bricks");
    public static final Item f_42691_ = item("nether_brick");
    public static final Item f_42157_ = item("quartz_block");
    public static final Item f_42692_ = item("quartz");
    public static final Item f_42192_ = item("prismarine");
    public static final Item f_42695_ = item("prismarine_shard");
    public static final Item f_41909_ = item("sugar_cane");
    public static final Item f_42501_ = item("sugar");
    public static final Item f_42413_ = item("coal");
    public static final Item f_42498_ = item("black_dye");
    public static final Item f_42500_ = item("bone");
    public static final Item f_42499_ = item("bone_meal");
    public static final Item f_42583_ = item("rotten_flesh");
    public static final Item f_42780_ = item("sweet_berries");
    public static final Item f_42410_ = item("apple");
    public static final Item f_42405_ = item("wheat");
    public static final Item f_42450_ = item("saddle", new Item.Properties().m_41487_(1));
    public static final Item f_41953_ = item("red_mushroom");
    public static final Item f_41952_ = item("brown_mushroom");
    public static final Item f_42461_ = item("clay_ball");

    private static Item item(String id) { return item(id, new Item.Properties()); }

    private static Item item(String id, Item.Properties properties) {
        Item item = new Item(properties);
        ForgeRegistries.ITEMS.register(id, item);
        return item;
    }

    /** A block item registered under its block's id. */
    private static Item block(Block block) {
        Item item = new BlockItem(block, new Item.Properties());
        ForgeRegistries.ITEMS.register(ForgeRegistries.BLOCKS.getKey(block), item);
        return item;
    }
}
