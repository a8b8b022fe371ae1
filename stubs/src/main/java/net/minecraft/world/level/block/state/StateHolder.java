// Stand-in for Minecraft's StateHolder: an immutable set of property values linked to its sibling states.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values;
    /** For each property and value, the state that differs from this one only there; filled by StateDefinition. */
    Map<Property<?>, Map<Comparable<?>, S>> neighbours;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Map.copyOf(values);
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return values;
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Property " + property + " is not in " + this);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        S s = neighbours.getOrDefault(property, Map.of()).get(value);
        if (s == null) throw new IllegalArgumentException("Cannot set " + property + " to " + value + " on " + this);
        return s;
    }

    @Override
    public String toString() {
        return owner + "" + values;
    }
}
