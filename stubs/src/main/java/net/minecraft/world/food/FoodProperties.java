// Stand-in for Minecraft's FoodProperties: nutrition, saturation modifier and chance-weighted effects.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Unlike Minecraft's FoodProperties, this stub has no getters and no meat, always-eat or fast
 * flags, so stored values cannot be read back through it.
 */
public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects;

    FoodProperties(int nutrition, float saturationModifier, List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.effects = List.copyOf(effects);
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private final List<Map.Entry<Supplier<MobEffectInstance>, Float>> effects = new ArrayList<>();

        public Builder m_38760_(int nutrition) { this.nutrition = nutrition; return this; }

        public Builder m_38758_(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }

        public Builder effect(Supplier<MobEffectInstance> effect, float chance) { effects.add(Map.entry(effect, chance)); return this; }

        public FoodProperties m_38767_() { return new FoodProperties(nutrition, saturationModifier, effects); }
    }
}
