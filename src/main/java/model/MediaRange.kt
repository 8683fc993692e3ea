/*
 * number reads the same value as order, so either name gives the 1-based selection number.
 */
package model

/**
 * A selected item's place: order is its 1-based selection number, position its index in the grid.
 */
data class MediaRange(val order: Int, val position: Int) {
    val number: Int get() = order
}
