/*
 * Callback that, when invoked, always reports success by passing true.
 */
package app.lock.agreement

class AgreeAction(val callback: (success: Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(true)
    }
}
