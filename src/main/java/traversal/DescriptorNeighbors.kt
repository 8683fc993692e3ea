package traversal

import nc.a_2.c_2
import ra.b_2

/**
 * Selects the neighbours of descriptor.a() when includeOverridden is set, otherwise of descriptor
 * itself.
 */
class DescriptorNeighbors<N>(private val includeOverridden: Boolean) : c_2<b_2?> {
    override fun a(descriptor: b_2?): Iterable<b_2?> {
        val current = if (includeOverridden) {
            descriptor?.a()
        } else {
            descriptor
        }

        // A null descriptor, or a null a() result, yields an empty list.
        return current?.g() ?: listOf()
    }
}
