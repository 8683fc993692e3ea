/*
 * Dialog result callback that ignores every action it receives.
 */
package com.rallevex.media

import action.ActionType

/**
 * 无任何操作
 */
object NoopDialogCallback : (ActionType) -> Unit {
    override fun invoke(action: ActionType) {

    }
}
