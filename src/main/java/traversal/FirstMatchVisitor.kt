package traversal

import kotlin.jvm.internal.Ref

class FirstMatchVisitor(
    private val result: Ref.ObjectRef<ra.b_2?>,
    private val predicate: (ra.b_2) -> Boolean
) : nc.a_2.b_2<ra.b_2>() {
    override fun a(): ra.b_2? = result.element

    override fun b(current: ra.b_2) {
        // Only the first match is kept; later matches are ignored.
        if (result.element == null && predicate(current)) {
            result.element = current
        }
    }

    /**
     * Reports false once a match is stored.
     */
    override fun c(current: ra.b_2): Boolean {
        return result.element == null
    }
}
