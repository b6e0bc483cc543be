package app.ui.listeners

/**
 * Times in milliseconds as hours, minutes, seconds and milliseconds ("00:01:05.250"), as ffmpeg
 * reads them too.
 */
object TimeFormatter {
    fun format(millis: Int): String =
        String.format("%02d:%02d:%02d.%03d", millis / 3_600_000, millis / 60_000 % 60, millis / 1000 % 60, millis % 1000)
}
