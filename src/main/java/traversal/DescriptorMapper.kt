/*
 * Function object that maps a descriptor to its containingDeclaration, typed as nullable Any.
 */
package traversal

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object DescriptorMapper : (DeclarationDescriptor) -> Any? {
    override fun invoke(descriptor: DeclarationDescriptor): Any? = descriptor.containingDeclaration
}
