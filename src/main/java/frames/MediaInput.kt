package frames

/** What a media task works on. */
interface MediaInput
