package app.ads

/**
 * Receives the outcome of showing a full-screen ad: ShowSucceed once it is dismissed, ShowFailed
 * when it could not be shown.
 */
typealias AdCallback = (AdResult) -> Unit
