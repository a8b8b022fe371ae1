// Stand-in for Minecraft's StateDefinition: every combination of the owner's property values as one state each.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final List<S> states;

    private StateDefinition(List<S> states) {
        this.states = states;
    }

    /** The first state: every property at its first value. */
    public S m_61090_() {
        return states.get(0);
    }

    public List<S> getPossibleStates() {
        return states;
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> m_61104_(Property<?>... add) {
            // Re-adding the same property is silently ignored here and names go unchecked, whereas
            // Minecraft's builder throws IllegalArgumentException for a duplicate name or a
            // property with fewer than two values.
            for (Property<?> p : add) if (!properties.contains(p)) properties.add(p);
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Comparable<?>>, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combos = List.of(Map.of());
            for (Property<?> p : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> m : combos)
                    for (Comparable<?> v : p.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> c = new HashMap<>(m);
                        c.put(p, v);
                        next.add(c);
                    }
                combos = next;
            }
            Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
            List<S> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> m : combos) {
                S s = factory.apply(owner, m);
                states.add(s);
                byValues.put(m, s);
            }
            for (S s : states) {
                s.neighbours = new HashMap<>();
                for (Property<?> p : properties) {
                    Map<Comparable<?>, S> byValue = new HashMap<>();
                    for (Comparable<?> v : p.getPossibleValues()) {
                        Map<Property<?>, Comparable<?>> c = new HashMap<>(s.getValues());
                        c.put(p, v);
                        byValue.put(v, byValues.get(c));
                    }
                    s.neighbours.put(p, byValue);
                }
            }
            return new StateDefinition<>(List.copyOf(states));
        }
    }
}
