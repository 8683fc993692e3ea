/*
 * A no-argument function that returns true on every call.
 */
package com.rallevex.media

object AlwaysTrueProvider : () -> Boolean {
    override fun invoke() = true
}
