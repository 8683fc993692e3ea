/*
 * Contract for declarations that can name their enclosing one.
 */
package beltera

/**
 * A declaration nested in another; parent() is null for a top-level one.
 */
interface ParentDeclaration {
    fun parent(): Any?
}
