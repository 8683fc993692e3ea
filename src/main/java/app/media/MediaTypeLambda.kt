/*
 * Maps an action type to a capture request: the image type launches capture with 4, and any other
 * type launches it with 3.
 */
package app.media

import action.ActionType

class MediaTypeLambda(private val activity: SysMediaActivity) :
    (ActionType) -> Unit {
    override fun invoke(type: ActionType) {
        if (type === ActionType.IMAGE) {
            activity.launchCapture(4)
        } else {
            activity.launchCapture(3)
        }
    }
}
