package typemodel

/**
 * Determines if two types are equal.
 */
interface TypeEquality {
    /**
     * Determines if [a] is `equal` to [b].
     */
    fun equalTypes(a: SimpleType, b: SimpleType): Boolean
}
