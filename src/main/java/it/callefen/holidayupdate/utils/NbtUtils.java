/*
 * Converts between NBT compound tags and Java objects, with a float-vector helper pair and a
 * reflective serializer that walks fields marked with AutoSerialize. The keyed serialize overload
 * builds a compound with one entry per value, chosen by the value's runtime type, and the object
 * overload merges those entries. deserialize mirrors this by declared field type. It uses
 * readPlain for scalar-like types and generic type arguments to rebuild collection elements and
 * map values, and it creates nested objects through their no-arg constructors. Only fields
 * declared on the exact class are visited, not inherited ones, and errors are printed and skipped
 * rather than thrown.
 */
package it.callefen.holidayupdate.utils;

import it.callefen.holidayupdate.utils.annotations.AutoSerialize;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.util.INBTSerializable;

import org.joml.Vector3f;

public class NbtUtils {

    /**
     * Stores the components as float tags under x, y and z; readVector3f reads the same keys, and
     * a missing key reads back as 0.
     */
    public static CompoundTag writeVector3f(Vector3f vec) {
        CompoundTag tag = new CompoundTag();

        tag.m_128350_("x", vec.x());
        tag.m_128350_("y", vec.y());
        tag.m_128350_("z", vec.z());

        return tag;
    }

    public static Vector3f readVector3f(CompoundTag tag) {
        return new Vector3f(
                tag.m_128457_("x"),
                tag.m_128457_("y"),
                tag.m_128457_("z")
        );
    }

    /**
     * Null input yields an empty compound. Each non-null annotated field is written under its own
     * name by the keyed overload and merged in, so a field holding an empty set or list adds no
     * key at all. An access failure prints a stack trace and skips that field.
     */
    public static CompoundTag serialize(Object instance) {
        CompoundTag tag = new CompoundTag();
        if (instance == null) return tag;

        for (Field field : instance.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(AutoSerialize.class)) {
                field.setAccessible(true);

                try {
                    Object value = field.get(instance);
                    if (value == null) continue;
                    tag.m_128391_(serialize(field.getName(), value));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return tag;
    }

    /**
     * Returns a compound with at most one entry under key, holding the value's tag form, which
     * callers merge or extract. Dispatch order matters: numbers, strings, UUIDs, enums (by name)
     * and positions become plain tags first, then collections, maps and INBTSerializable values
     * are handled, and anything else is treated as an object with annotated fields.
     */
    public static CompoundTag serialize(String key, Object instance) {
        CompoundTag tag = new CompoundTag();

        if (instance instanceof Integer i) {
            tag.m_128405_(key, i);
        } else if (instance instanceof Long l) {
            tag.m_128356_(key, l);
        } else if (instance instanceof Float f) {
            tag.m_128350_(key, f);
        } else if (instance instanceof Double d) {
            tag.m_128347_(key, d);
        } else if (instance instanceof Byte b) {
            tag.m_128344_(key, b);
        } else if (instance instanceof Boolean b) {
            tag.m_128379_(key, b);
        } else if (instance instanceof String s) {
            tag.m_128359_(key, s);
        } else if (instance instanceof UUID u) {
            tag.m_128362_(key, u);
        } else if (instance instanceof Enum<?> e) {
            tag.m_128359_(key, e.name());
        } else if (instance instanceof BlockPos p) {
            // Positions are packed into a single long, which readPlain unpacks with the matching
            // decoder.
            tag.m_128356_(key, p.m_121878_());
        } else if (instance instanceof ChunkPos cp) {
            tag.m_128356_(key, cp.m_45588_());
        } else if (instance instanceof Set) {
            Set<?> set = (Set<?>) instance;
            if (set.isEmpty()) return tag; // no elements, no tag

            ListTag list = new ListTag();
            // Each element is written by its own runtime type, not the field's type argument; for
            // example, a Set<Integer> of 3 and 7 becomes a list of int tags 3 and 7.
            for (Object element : set) {
                if (element instanceof String s) {
                    list.add(StringTag.m_129297_(s));
                } else if (element instanceof Integer i) {
                    list.add(IntTag.m_128679_(i));
                } else if (element instanceof Long l) {
                    list.add(LongTag.m_128882_(l));
                } else if (element instanceof BlockPos p) {
                    list.add(LongTag.m_128882_(p.m_121878_()));
                } else if (element instanceof ChunkPos cp) {
                    list.add(LongTag.m_128882_(cp.m_45588_()));
                } else if (element instanceof INBTSerializable) {
                    list.add(((INBTSerializable<?>) element).serializeNBT());
                } else if (element instanceof UUID) {
                    list.add(net.minecraft.nbt.NbtUtils.m_129226_((UUID) element));
                } else if (element instanceof Number || element instanceof Boolean || element instanceof Enum) {
                    list.add(serialize("", element).m_128423_("")); // written as a plain tag, as a field would be
                } else {
                    list.add(serialize(element)); // For custom objects, serialize them
                }
            }
            if (!list.isEmpty()) tag.m_128365_(key, list);
        } else if (instance instanceof List) {
            List<?> list = (List<?>) instance;
            if (list.isEmpty()) return tag; // no elements, no tag

            ListTag listTag = new ListTag();
            for (Object element : list) {
                if (element instanceof String s) {
                    listTag.add(StringTag.m_129297_(s));
                } else if (element instanceof Integer i) {
                    listTag.add(IntTag.m_128679_(i));
                } else if (element instanceof Long l) {
                    listTag.add(LongTag.m_128882_(l));
                } else if (element instanceof BlockPos p) {
                    listTag.add(LongTag.m_128882_(p.m_121878_()));
                } else if (element instanceof ChunkPos cp) {
                    listTag.add(LongTag.m_128882_(cp.m_45588_()));
                } else if (element instanceof INBTSerializable) {
                    listTag.add(((INBTSerializable<?>) element).serializeNBT());
                } else if (element instanceof UUID) {
                    listTag.add(net.minecraft.nbt.NbtUtils.m_129226_((UUID) element));
                } else if (element instanceof Number || element instanceof Boolean || element instanceof Enum) {
                    listTag.add(serialize("", element).m_128423_("")); // written as a plain tag, as a field would be
                } else {
                    listTag.add(serialize(element)); // For custom objects, serialize them
                }
            }
            if (!listTag.isEmpty()) tag.m_128365_(key, listTag);
        } else if (instance instanceof Map) {
            // Unlike sets and lists, a map always writes its compound, even when empty. Keys
            // become strings through toString, so two keys with the same string form share one
            // entry and the later one wins. A null value falls to the final branch and is written
            // as an empty compound.
            CompoundTag mapTag = new CompoundTag();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) instance).entrySet()) {
                String mapKey = entry.getKey().toString();
                mapTag.m_128391_(serialize(mapKey, entry.getValue()));
            }
            tag.m_128365_(key, mapTag);
        } else if (instance instanceof INBTSerializable) {
            tag.m_128365_(key, ((INBTSerializable<?>) instance).serializeNBT());
        } else {
            // A custom object nests as a compound of its own annotated fields; an object with none
            // gives an empty compound.
            tag.m_128365_(key, serialize(instance));
        }


        return tag;
    }

    /**
     * Fills instance in place and returns it. Each annotated field is read by its name. Tag types
     * are not checked, so a mismatched tag reads as the getter's default, such as 0, an empty
     * string or an empty compound.
     */
    public static <T> T deserialize(T instance, CompoundTag tag) {
        if (instance == null || tag == null) return instance;

        for (Field field : instance.getClass().getDeclaredFields()) {
            if (!field.isAnnotationPresent(AutoSerialize.class)) continue;

            field.setAccessible(true);
            String key = field.getName();

            // A missing key means the value was null or an empty set or list when written. A
            // collection is emptied in place and keeps its object, any other reference field
            // becomes null, and a primitive keeps its current value.
            if (!tag.m_128441_(key)) {
                // Se la key non esiste nel tag, setta solo lo strettamente necessario
                Class<?> fieldType = field.getType();
                if (Collection.class.isAssignableFrom(fieldType)) {
                    try {
                        Collection<?> collection = (Collection<?>) field.get(instance);
                        if (collection != null) {
                            collection.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!fieldType.isPrimitive()) {
                    // Non toccare i primitivi
                    try {
                        field.set(instance, null);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                continue;
            }

            try {
                Class<?> fieldType = field.getType();

                // Scalar-like types come back directly; null means the field needs one of the
                // structured branches below.
                Object plain = readPlain(fieldType, tag, key);
                if (plain != null) {
                    field.set(instance, plain);
                } else if (Collection.class.isAssignableFrom(fieldType)) {
                    Collection<Object> collection;

                    // A field of a set type gets a HashSet; any other collection type gets an
                    // ArrayList.
                    if (Set.class.isAssignableFrom(fieldType)) {
                        collection = new HashSet<>();
                    } else {
                        collection = new ArrayList<>();
                    }

                    Tag rawTag = tag.m_128423_(key);
                    if (rawTag instanceof ListTag) {
                        ListTag listTag = (ListTag) rawTag;

                        // The element type comes from the field's declared type argument. A raw or
                        // wildcard declaration gives null, and the field is then set to an empty
                        // collection.
                        Class<?> elementType = getGenericComponentType(field);
                        if (elementType != null) {
                            for (Tag elementTag : listTag) {
                                if (elementType == String.class) {
                                    collection.add(elementTag.m_7916_());
                                } else if (elementType == Integer.class) {
                                    // These casts require numeric element tags; any other tag
                                    // throws, and the catch below leaves the field unchanged.
                                    collection.add(((NumericTag) elementTag).m_7047_());
                                } else if (elementType == Long.class) {
                                    collection.add(((NumericTag) elementTag).m_7046_());
                                } else if (elementType == BlockPos.class) {
                                    collection.add(BlockPos.m_122022_(((NumericTag) elementTag).m_7046_()));
                                } else if (elementType == ChunkPos.class) {
                                    collection.add(new ChunkPos(((NumericTag) elementTag).m_7046_()));
                                } else if (elementType == UUID.class) {
                                    collection.add(net.minecraft.nbt.NbtUtils.m_129233_(elementTag));
                                } else if (elementType.isEnum() || elementType == Float.class || elementType == Double.class || elementType == Byte.class || elementType == Boolean.class) {
                                    CompoundTag holder = new CompoundTag();
                                    holder.m_128365_("", elementTag);
                                    collection.add(readPlain(elementType, holder, ""));
                                } else {
                                    // Any other element type needs an accessible no-arg
                                    // constructor; compounds written by serialize(Object) fill it
                                    // field by field.
                                    Object elementInstance = elementType.getDeclaredConstructor().newInstance();
                                    if (elementInstance instanceof INBTSerializable) {
                                        ((INBTSerializable<Tag>) elementInstance).deserializeNBT(elementTag);
                                    } else {
                                        deserialize(elementInstance, (CompoundTag) elementTag);
                                    }
                                    collection.add(elementInstance);
                                }
                            }
                        }
                    }

                    // The field receives a new HashSet or ArrayList in place of its previous
                    // object; field.set accepts this only when the declared type is assignable
                    // from that class.
                    field.set(instance, collection);

                } else if (Map.class.isAssignableFrom(fieldType)) {
                    // Values written as plain tags read back as those values; nested objects are
                    // rebuilt reflectively from compounds.
                    CompoundTag mapTag = tag.m_128469_(key);
                    // Keys come back as strings whatever the declared key type is.
                    Map<String, Object> map = new HashMap<>();
                    // Without a plain class as the value type argument, the map stays empty.
                    Class<?> valueType = getGenericMapValueType(field);
                    if (valueType != null) {
                        for (String mapKey : mapTag.m_128431_()) {
                            Object value = readPlain(valueType, mapTag, mapKey);
                            if (value == null) {
                                value = valueType.getDeclaredConstructor().newInstance();
                                deserialize(value, mapTag.m_128469_(mapKey));
                            }
                            map.put(mapKey, value);
                        }
                    }
                    field.set(instance, map);

                } else if (INBTSerializable.class.isAssignableFrom(fieldType)) {
                    // An INBTSerializable field is rebuilt on a fresh instance from the raw tag,
                    // matching the serializeNBT output that serialize writes.
                    Object newInstance = fieldType.getDeclaredConstructor().newInstance();
                    ((INBTSerializable<Tag>) newInstance).deserializeNBT(tag.m_128423_(key));
                    field.set(instance, newInstance);
                } else {
                    // Any other type is treated as a nested annotated object read from its
                    // compound; a non-compound tag reads as an empty compound, which leaves the
                    // new instance's defaults in place.
                    Object nestedInstance = fieldType.getDeclaredConstructor().newInstance();
                    deserialize(nestedInstance, tag.m_128469_(key));
                    field.set(instance, nestedInstance);
                }
            } catch (Exception e) {
                // A failure in one field prints a stack trace and leaves that field as it was, and
                // the loop goes on to the next field.
                e.printStackTrace();
            }
        }

        return instance;
    }


    /**
     * Reads a value of a type that the keyed overload writes as a plain tag, else returns null.
     */
    private static Object readPlain(Class<?> type, CompoundTag tag, String key) {
        // Primitive and boxed classes map to the same reader, so int and Integer fields behave
        // alike.
        if (type == int.class || type == Integer.class) {
            return tag.m_128451_(key);
        } else if (type == long.class || type == Long.class) {
            return tag.m_128454_(key);
        } else if (type == float.class || type == Float.class) {
            return tag.m_128457_(key);
        } else if (type == double.class || type == Double.class) {
            return tag.m_128459_(key);
        } else if (type == byte.class || type == Byte.class) {
            return tag.m_128445_(key);
        } else if (type == boolean.class || type == Boolean.class) {
            return tag.m_128471_(key);
        } else if (type == String.class) {
            return tag.m_128461_(key);
        } else if (type == UUID.class) {
            // Reads the int-array form that the UUID writer in serialize produces.
            return tag.m_128342_(key);
        } else if (type.isEnum()) {
            // An unknown or empty enum name makes valueOf throw IllegalArgumentException, which
            // the caller's catch handles.
            return Enum.valueOf((Class<? extends Enum>) type, tag.m_128461_(key));
        } else if (type == BlockPos.class) {
            return BlockPos.m_122022_(tag.m_128454_(key));
        } else if (type == ChunkPos.class) {
            return new ChunkPos(tag.m_128454_(key));
        }
        // Null tells the caller to go on to collection, map or object handling.
        return null;
    }


    /**
     * Returns the first type argument, or null when the declared type is raw or the argument is
     * not a plain class, because any cast failure is caught.
     */
    private static Class<?> getGenericMapKeyType(Field field) {
        try {
            return (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the second type argument only when it is a plain class. For Map<String,
     * List<Integer>> that argument is itself parameterized, so this yields null and the map is
     * left empty.
     */
    private static Class<?> getGenericMapValueType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) type;
            Type[] actualTypeArguments = paramType.getActualTypeArguments();
            if (actualTypeArguments.length > 1) {
                Type valueTypeArgument = actualTypeArguments[1];
                if (valueTypeArgument instanceof Class<?>) {
                    return (Class<?>) valueTypeArgument;
                }
            }
        }
        return null;
    }

    /**
     * Does the same lookup for the first type argument, used for collection elements; List<?> or a
     * raw List gives null.
     */
    private static Class<?> getGenericComponentType(Field field) {
        Type type = field.getGenericType();
        if (type instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) type;
            Type[] actualTypeArguments = paramType.getActualTypeArguments();
            if (actualTypeArguments.length > 0) {
                Type componentTypeArgument = actualTypeArguments[0];
                if (componentTypeArgument instanceof Class<?>) {
                    return (Class<?>) componentTypeArgument;
                }
            }
        }
        return null;
    }

}
