/*
 * Media filter for the picker; the enum name travels in the intent, and value is the numeric code
 * used inside.
 */
package com.rallevex.media

/**
 * What the picker lists, passed by name in the "mediaType" extra. value is the code the picker
 * and the loader work with: 4 images, 3 videos, 0 both (capture then asks which).
 */
enum class MediaType(val value: Int) {
    IMAGE(4),
    VIDEO(3),
    ALL(0)
}
