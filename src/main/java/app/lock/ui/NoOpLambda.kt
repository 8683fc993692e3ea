/*
 * A completion callback that does nothing, passed to refreshLockedApps.
 */
package app.lock.ui

object NoOpLambda : Function0<Unit> {

    override fun invoke() {}
}
