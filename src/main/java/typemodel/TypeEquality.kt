package typemodel

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker as SimpleType

/**
 * Determines if two types are equal.
 */
interface TypeEquality {
    /**
     * Determines if [a] is `equal` to [b].
     */
    fun equalTypes(a: SimpleType, b: SimpleType): Boolean
}
