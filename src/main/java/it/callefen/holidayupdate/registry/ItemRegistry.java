/*
 * Registers the mod's items under "holidayupdate": block items for every BlockRegistry block, food
 * items built with FoodProperties, four GiftItems and two spawn eggs. Suppliers that call a
 * BlockRegistry entry's get() run during item registration, which Forge fires after blocks, so the
 * blocks exist by then. Each spawn egg takes an EntityRegistry RegistryObject itself, so the
 * entity type is resolved later. Its two hex ints are the egg's base and spot colours, packed as
 * 0xRRGGBB. Reindeer moss gives MobEffects.f_19604_ for 200 ticks, 10 seconds at 20 ticks per
 * second, with chance 1.0, so on every bite.
 */
package it.callefen.holidayupdate.registry;

import it.callefen.holidayupdate.items.GiftItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ItemRegistry {

    /**
     * ITEMS must be declared before the entries, since they call ITEMS.register while static
     * fields initialize top to bottom.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "holidayupdate");

    /**
     * ItemNameBlockItem places GINGER_CROP yet keeps this item's own "ginger_root" name instead of
     * the block's. The FoodProperties passed to m_41489_ also make it edible.
     */
    public static final RegistryObject<Item> GINGER_ROOT = ITEMS.register(
            "ginger_root",() -> new ItemNameBlockItem(BlockRegistry.GINGER_CROP.get(), new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(1)
                            .m_38758_(0.3F)
                            .m_38767_())
            )
    );

    /**
     * GINGER_GROUND and GINGER_DOUGH are plain ingredient items that carry no FoodProperties.
     */
    public static final RegistryObject<Item> GINGER_GROUND = ITEMS.register(
            "ginger_ground",() -> new Item( new Item.Properties())
    );

    public static final RegistryObject<Item> GINGER_DOUGH = ITEMS.register(
            "ginger_dough", () -> new Item(new Item.Properties())
    );

    /**
     * MobEffects.f_19596_ runs for 60 ticks, 3 seconds at 20 ticks per second, at amplifier 0
     * (level I). The 0.5f chance applies it on about half of the cookies eaten.
     */
    public static final RegistryObject<Item> GINGER_COOKIE = ITEMS.register(
            "ginger_cookie", () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(2)
                            .m_38758_(0.25f)
                            .effect(() -> new MobEffectInstance(
                                    MobEffects.f_19596_, 60, 0), 0.5f)
                            .m_38767_())
            )
    );

    //gift
    public static final RegistryObject<Item> WHITE_GIFT =
            ITEMS.register("white_gift", () ->
                    new GiftItem(BlockRegistry.WHITE_GIFT.get(), DyeColor.WHITE, new Item.Properties())
            );

    /**
     * Item and block can share the name "red_gift" because items and blocks live in separate
     * registries. DyeColor.RED is also what BlockRegistry.RED_GIFT was built with.
     */
    public static final RegistryObject<Item> RED_GIFT =
            ITEMS.register("red_gift", () ->
                    new GiftItem(BlockRegistry.RED_GIFT.get(), DyeColor.RED, new Item.Properties())
            );

    public static final RegistryObject<Item> BLUE_GIFT =
            ITEMS.register("blue_gift", () ->
                    new GiftItem(BlockRegistry.BLUE_GIFT.get(), DyeColor.BLUE, new Item.Properties())
            );

    public static final RegistryObject<Item> GREEN_GIFT =
            ITEMS.register("green_gift", () ->
                    new GiftItem(BlockRegistry.GREEN_GIFT.get(), DyeColor.GREEN, new Item.Properties())
            );

    //Deer
    public static final RegistryObject<Item> DEER_SPAWN_EGG =
            ITEMS.register("deer_spawn_egg", () ->
                    new ForgeSpawnEggItem(EntityRegistry.DEER, 0x754828, 0xDED1BD, new Item.Properties())
            );

    //Nutcracker
    public static final RegistryObject<Item> NUTCRACKER_SPAWN_EGG =
            ITEMS.register("nutcracker_spawn_egg", () ->
                    new ForgeSpawnEggItem(EntityRegistry.NUTCRACKER, 0x7A0808, 0xFC9A05, new Item.Properties())
            );

    //great dough block item
    public static final RegistryObject<Item> GINGER_GREAT_DOUGH = ITEMS.register(
            "ginger_great_dough", () -> new BlockItem(BlockRegistry.GINGER_GREAT_DOUGH.get(), new Item.Properties()));


    //ginger treat
    public static final RegistryObject<Item> GINGER_TREAT = ITEMS.register(
            "ginger_treat", () -> new BlockItem(BlockRegistry.GINGER_TREAT.get(), new Item.Properties()));

    /**
     * A plain BlockItem takes the block's name and places GINGER_BARREL; unlike GINGER_ROOT, it
     * has no separate item name.
     */
    public static final RegistryObject<Item> GINGER_BARREL = ITEMS.register(
            "ginger_barrel", () -> new BlockItem(BlockRegistry.GINGER_BARREL.get(), new Item.Properties()));

    //Reindeer Moss
    public static final RegistryObject<Item> REINDEER_MOSS = ITEMS.register("reindeer_moss", () ->
            new Item(new Item.Properties().m_41489_(new FoodProperties.Builder()
                    .m_38760_(1)
                    .m_38758_(0.1F)
                    .effect(() -> new MobEffectInstance(MobEffects.f_19604_, 200, 0), 1.0f)
                    .m_38767_())));

    /**
     * The moss block items wrap the blocks under identical names, and each get() inside the
     * supplier depends on the block having been registered first.
     */
    public static final RegistryObject<Item> REINDEER_MOSS_BLOCK =
            ITEMS.register("reindeer_moss_block",() -> new BlockItem(BlockRegistry.REINDEER_MOSS_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> REINDEER_MOSS_STONE_BRICKS =
            ITEMS.register("reindeer_moss_stone_bricks",() -> new BlockItem(BlockRegistry.REINDEER_MOSS_STONE_BRICKS.get(), new Item.Properties()));

    public static final RegistryObject<Item> REINDEER_MOSS_COBBLESTONE =
            ITEMS.register("reindeer_moss_cobblestone",() -> new BlockItem(BlockRegistry.REINDEER_MOSS_COBBLESTONE.get(), new Item.Properties()));

    public static final RegistryObject<Item> REINDEER_MOSS_CARPET =
            ITEMS.register("reindeer_moss_carpet",() -> new BlockItem(BlockRegistry.REINDEER_MOSS_CARPET.get(), new Item.Properties()));


}
