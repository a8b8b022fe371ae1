// Stand-in for DataFixerUpper's Type: only named by BlockEntityType.Builder.build, always given null.
package com.mojang.datafixers.types;

/**
 * No members here, unlike DataFixerUpper's Type.
 */
public abstract class Type<A> {
}
