package model

/**
 * One media-store row as the loader reads it. path is the content-uri string; mediaType is 3 for
 * a video and 4 for an image (6 marks the camera tile). Dates are in seconds, duration in ms.
 */
data class MediaEntity(
    val id: Long,
    val path: String,
    val bucketId: Long,
    val bucketName: String,
    val mediaType: Int,
    val dateAdded: Long,
    val size: Long,
    val duration: Long,
    val dateModified: Long = dateAdded
)
