// Stand-in for DataFixerUpper's Type: only passed around (as null) when block-entity types are built.
package com.mojang.datafixers.types;

/**
 * Empty, unlike DataFixerUpper's abstract Type.
 */
public abstract class Type<A> {
}
