/*
 * Holds the text suppliers and click handlers that PrivacyDialogFragment reads through its
 * callbacks property; each starts as null.
 */
package app.dialogs

class PrivacyCallbacks {
    var titleSupplier: (() -> String)? = null
    var contentSupplier: (() -> String)? = null
    var textsSupplier: (() -> Array<String>)? = null
    var onAgreementClick: (() -> Unit)? = null
    var onPolicyClick: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    var onDecline: (() -> Unit)? = null
    var onAccept: (() -> Unit)? = null
}
