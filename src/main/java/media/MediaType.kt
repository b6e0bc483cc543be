/*
 * Kinds of media: video, photo, GIF, and one for none of these.
 */
package media

enum class MediaType { MEDIA_VIDEO, MEDIA_PHOTO, MEDIA_GIF, MEDIA_INVALID }
