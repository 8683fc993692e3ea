/*
 * Adapts BiometricPrompt's three outcomes to two lambdas. Each override calls super first and then
 * the callback, and onFail can run several times for rejected tries before a success or an error
 * ends the prompt.
 */
package app.biometric

import androidx.biometric.BiometricPrompt

/**
 * Hands the outcome of a biometric prompt to two plain callbacks: onSuccess when a sensor accepts
 * the user, onFail when a try is rejected or the prompt ends with an error (cancel included).
 */
class BiometricCallback(
    private val onSuccess: () -> Unit,
    private val onFail: () -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        onSuccess()
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        onFail()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        onFail()
    }
}
