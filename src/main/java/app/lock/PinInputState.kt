/*
 * Holds the digits of the PIN being typed and turns a full six-digit entry into a result code.
 * onKeyPressed edits the list in place and republishes it through LiveData. processAction then
 * checks the entry against the mode. Set-up modes 0–3 need the same PIN twice, remembered in
 * firstEntry, before hashing it into appContext.password. Modes 4 and 5 compare the entry's hash
 * with the stored one.
 */
package app.lock

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.di.AppContext

class PinInputState(val appContext: AppContext) {

    /**
     * The list is mutated in place; reassigning it to value is what notifies observers.
     */
    val digits = MutableLiveData<MutableList<String>>(ArrayList())
    var firstEntry = ""

    /**
     * "D" removes the last digit and any other key appends itself. Either case vibrates for 100 ms
     * instead when there is nothing to delete or six digits are already held.
     */
    fun onKeyPressed(view: View, key: String) {
        val currentDigits = digits.value!!
        when (key) {
            "D" -> {
                if (currentDigits.size > 0) {
                    currentDigits.removeLast()
                    digits.value = currentDigits
                } else {
                    val context = view.context
                    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                    } else {
                        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    vibrator.vibrate(100L)
                }
            }
            else -> {
                // The cap keeps the size from passing six, so processAction's size == 6 check is
                // reached exactly once per entry.
                if (currentDigits.size < 6) {
                    currentDigits.add(key)
                    digits.value = currentDigits
                } else {
                    val context = view.context
                    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                    } else {
                        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    vibrator.vibrate(100L)
                }
            }
        }
    }

    fun processAction(mode: Int): Int {
        val currentDigits = digits.value!!
        var result = 0

        if (currentDigits.size == 6) {
            // Digits are joined with the default ", " separator
            val passwordString = currentDigits.joinToString(transform = IdentityMapper)

            when (mode) {
                0, 1, 2, 3 -> {
                    // Example: 123456 typed first is stored, the digits are cleared and 3 is
                    // returned. Typing 123456 again matches and returns 1, while 654321 clears
                    // firstEntry and returns 2.
                    if (firstEntry.length == 0) {
                        firstEntry = passwordString
                        currentDigits.clear()
                        result = 3
                    } else if (firstEntry != passwordString) {
                        firstEntry = ""
                        currentDigits.clear()
                        result = 2
                    } else {
                        // The digits are not cleared on success. hashPassword gets true here but
                        // false in the verification below.
                        appContext.password = appContext.passwordEncoder.hashPassword(passwordString, true)
                        result = 1
                        successCount++
                    }
                }
                4, 5 -> {
                    // Verification hashes the entry the same way for modes 4 and 5 and compares it
                    // with the stored hash by string equality.
                    val authenticated = appContext.password == appContext.passwordEncoder.hashPassword(passwordString, false)
                    if (authenticated) {
                        result = 1
                    } else {
                        currentDigits.clear()
                        result = 4
                    }
                }
            }
        }

        // The list is republished only when the six-digit entry was acted on, not for a partial or
        // unhandled entry.
        if (result != 0) {
            digits.value = currentDigits
        }

        return result
    }

    /**
     * Passes each digit through unchanged as joinToString's transform.
     */
    object IdentityMapper : (String) -> String {
        override fun invoke(digit: String): String {
            return digit
        }
    }

    /**
     * The counter is shared by all instances and rises only on a confirmed set-up in modes 0–3.
     */
    companion object {
        @JvmField
        var successCount = 0
    }
}
