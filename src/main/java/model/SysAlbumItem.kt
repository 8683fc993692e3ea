package model

/**
 * One album of the media store: bucket id, bucket name, newest item's uri as cover, item count.
 */
data class SysAlbumItem(val id: Long, val name: String, val cover: String, val count: Int)
