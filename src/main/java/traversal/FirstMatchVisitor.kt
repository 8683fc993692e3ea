/*
 * DFS node handler that stores the first descriptor matching predicate in the shared result ref.
 * The match is tested after a node's children, so nodes reached below it are tested first. Once
 * result is set, beforeChildren returns false and no further children are entered.
 */
package traversal

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

class FirstMatchVisitor(
    private val result: Ref.ObjectRef<CallableMemberDescriptor?>,
    private val predicate: (CallableMemberDescriptor) -> Boolean
) : DFS.AbstractNodeHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {
    override fun result(): CallableMemberDescriptor? = result.element

    override fun afterChildren(current: CallableMemberDescriptor) {
        if (result.element == null && predicate(current)) {
            result.element = current
        }
    }

    override fun beforeChildren(current: CallableMemberDescriptor): Boolean {
        return result.element == null
    }
}
