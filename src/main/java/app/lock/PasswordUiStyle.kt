/*
 * Groups the resource ids that style the PIN screen and its keypad.
 */
package app.lock

data class PasswordUiStyle(
    val layout: Int,
    val logo: Int,
    val tipColor: Int,
    val keyboardIcons: List<Int>,
    val keyboardColor: Int,
    val uiExample: Int
)
