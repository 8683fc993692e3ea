/*
 * Supplies the controller's current uiStyle() each time it is invoked.
 */
package app.lock

internal class UiStyleGetter(private val receiver: PasswordViewController) : () -> PasswordUiStyle {
    override fun invoke(): PasswordUiStyle = receiver.uiStyle()
}
