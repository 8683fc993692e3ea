/*
 * A stateless singleton, so one instance can be passed to every tip dialog; it only writes the
 * closing action to the debug log.
 */
package fragments

import android.util.Log
import action.ActionType

/**
 * Result handler of the shortcut-permission tip dialog. The dialog closes itself on every button
 * (DONE1) and on an outside tap (DISMISS); a handler must be set, or the dialog closes as soon as
 * its view is created, so this one only records how the tip was left.
 */
object ShowOperationCancelTip : (ActionType) -> Unit {
    override fun invoke(action: ActionType) {
        Log.d("IconReplacement", "shortcut permission tip closed: $action")
    }
}
