/*
 * Holds one keypad key label; equality and hashing compare only key.
 */
package app.lock

data class ButtonItem(val key: String)
