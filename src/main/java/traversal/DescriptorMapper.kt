package traversal

import ra.k_2

/**
 * Stateless singleton, so one shared instance can serve every caller.
 */
object DescriptorMapper : (k_2) -> Any? {
    override fun invoke(descriptor: k_2): Any? = descriptor.c()
}
