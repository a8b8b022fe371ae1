// Stand-in for Minecraft's Attributes: the attributes the mod and the stand-in entities use.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("attribute.name.generic.max_health");
    public static final Attribute f_22278_ = new Attribute("attribute.name.generic.knockback_resistance");
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed");
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage");
    public static final Attribute f_22288_ = new Attribute("attribute.name.horse.jump_strength");
}
