package traversal

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

/**
 * Neighbours of descriptor.original when includeOverridden is set, otherwise of descriptor
 * itself.
 */
class DescriptorNeighbors<N>(private val includeOverridden: Boolean) : DFS.Neighbors<CallableMemberDescriptor?> {
    override fun getNeighbors(descriptor: CallableMemberDescriptor?): Iterable<CallableMemberDescriptor?> {
        val current = if (includeOverridden) {
            descriptor?.original
        } else {
            descriptor
        }

        // A null descriptor, or a null original, yields an empty list.
        return current?.overriddenDescriptors ?: listOf()
    }
}
