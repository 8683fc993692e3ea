/*
 * Supplies the activity's current uiStyle, read anew on every call.
 */
package app.lock

import com.wt.applocker.ui.password.PasswordActivity

class UiStyleReference(private val activity : PasswordActivity) :
    () -> PasswordUiStyle {
    override fun invoke(): PasswordUiStyle {
        return activity.uiStyle
    }
}
