/*
 * Plays the intent's video in an ExoPlayer. On the first ready state it sizes the range slider to
 * the duration in milliseconds and fills a horizontal list with frame thumbnails. Slider changes
 * come back through onRangeChanged, which updates the time texts and seeks the player. The action
 * runs a VideoExportTask on a new thread; its listener hops to the main thread to drive a
 * ProgressDialog and then either returns the output uri as the result or opens ExportActivity.
 * Fields are nullable, and methods return early when binding or player is missing.
 */
package com.valmenix.memegenerator.ui.videocutter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.BitmapCacheTask
import app.media.TaskListener
import app.media.VideoExportTask
import app.ui.adapter.MediaFrameDelegate
import app.ui.listeners.PlaybackControlClickListener
import app.ui.listeners.ToolbarActionClickListener
import app.ui.listeners.TrackAutoClickListener
import app.ui.listeners.TimeFormatter
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.media.PickerType
import com.valmenix.memegenerator.model.ItemFrame
import com.valmenix.memegenerator.ui.export.ExportActivity
import com.valmenix.memegenerator.widget.HorizontalScrollBarView
import com.valmenix.memegenerator.widget.VideoRangeSlider
import dialogs.ProgressDialog
import frames.VideoInput
import viewbinding.EditorBinding
import kotlin.concurrent.thread

/**
 * Cuts a range out of a video (the intent's data): it plays with its frames under a range slider
 * and the range's times. The action button cuts the range into a new video of the media store and
 * opens the editor with it; picked to add to a GIF ("extra_picker_type" GIF_APPEND), it hands the
 * new video back instead.
 */
class ActivityVideoCutter : AppCompatActivity(), VideoRangeSlider.RangeChangeListener {

    @JvmField
    var binding: EditorBinding? = null

    @JvmField
    var player: Player? = null
    private val frames = MediaFrameDelegate()
    private var task: VideoExportTask? = null
    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_cutter)
        val root = findViewById<LinearLayout>(R.id.cutterRoot)
        val binding = EditorBinding(root, findViewById<AppCompatImageView>(R.id.backButton),
            findViewById<AppCompatImageView>(R.id.undoButton), findViewById<AppCompatImageView>(R.id.redoButton),
            findViewById<FrameLayout>(R.id.previewFrame), findViewById<RecyclerView>(R.id.frameList),
            findViewById<HorizontalScrollBarView>(R.id.scrollBar), findViewById<PlayerView>(R.id.playerView),
            findViewById<RecyclerView>(R.id.thumbnailList), findViewById<VideoRangeSlider>(R.id.rangeSlider),
            findViewById<AppCompatTextView>(R.id.startText), findViewById<AppCompatTextView>(R.id.endText),
            findViewById<AppCompatTextView>(R.id.durationText), findViewById<AppCompatTextView>(R.id.currentText))
        this.binding = binding
        // Without a data uri the activity finishes before any player is built, so player stays
        // null and later calls return early.
        val uri = intent.data ?: return finish()
        val player = ExoPlayer.Builder(this).build()
        this.player = player
        binding.playerView.player = player
        player.addListener(object : Player.Listener {
            // STATE_READY can come again, for example after a seek; end is 0 only before showVideo
            // has run for a video with a nonzero length, so setup happens once.
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The first time the length is known, the range is all of it.
                if (playbackState == Player.STATE_READY && binding.rangeSlider.end == 0) showVideo(uri, player.duration.toInt())
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The redo button acts as the play control here (its listener is a
                // PlaybackControlClickListener), so it hides while playing.
                binding.redoButton.visibility = if (isPlaying) View.GONE else View.VISIBLE
                // The current time is refreshed only when playing starts or stops, not while the
                // video runs.
                binding.currentText.text = TimeFormatter.format(player.currentPosition.toInt())
            }
        })
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        // Playback starts at once; the slider reads 0..0 until the player is ready.
        player.play()
        binding.frameList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.frameList.adapter = frames
        // With the activity as listener, onRangeChanged runs on every drag step and on the
        // notifying setRange in showVideo.
        binding.rangeSlider.setRangeChangeListener(this)
        binding.backButton.setOnClickListener(ToolbarActionClickListener(this, 3))
        binding.redoButton.setOnClickListener(PlaybackControlClickListener(this, 3))
        binding.undoButton.setOnClickListener(TrackAutoClickListener(this, 1))
    }

    /** Shows ten frames of the video, evenly spread, under a range of all of it. */
    private fun showVideo(uri: Uri, duration: Int) {
        val binding = binding ?: return
        // Ticks are milliseconds: a 12,345 ms video gives 12,345 ticks.
        binding.rangeSlider.setTickCount(duration)
        // notify true calls onRangeChanged(0, duration), which fills the texts and seeks to 0.
        binding.rangeSlider.setRange(0, duration, true)
        // Each frame is a tenth of the list's width in pixels; the list must already be laid out,
        // or the width is 0.
        val width = binding.frameList.width / FRAMES
        // Positions use integer division: for 12,345 ms the frames sit at 0, 1234, 2469 and so on
        // up to 11110.
        frames.setItems((0 until FRAMES).map { i ->
            ItemFrame().apply { vUri = uri; position = duration * i / FRAMES; this.width = width }
        })
    }

    override fun onRangeChanged(start: Int, end: Int) {
        val binding = binding ?: return
        binding.startText.text = TimeFormatter.format(start)
        binding.endText.text = TimeFormatter.format(end)
        binding.durationText.text = TimeFormatter.format(end - start)
        // Every change seeks to the start, even when only the end handle moved.
        player?.seekTo(start.toLong())
    }

    /** Playing goes on from the range's start when the player stands outside the range. */
    fun onPlaybackResumed() {
        val player = player ?: return
        val slider = binding?.rangeSlider ?: return
        // For a range of 2000..5000, a position of 6100 jumps back to 2000, while 3000 plays on.
        if (player.currentPosition !in slider.start..slider.end) player.seekTo(slider.start.toLong())
    }

    /** Cuts the range into a new video, showing the progress with a cancel button. */
    fun onActionButtonClicked() {
        val binding = binding ?: return
        val uri = intent.data ?: return
        player?.pause()
        val video = player?.videoSize
        // A missing video size becomes 0 by 0; start and end are slider ticks, that is
        // milliseconds.
        val input = VideoInput(uri, video?.width ?: 0, video?.height ?: 0, binding.rangeSlider.start, binding.rangeSlider.end)
        val cut = VideoExportTask(false)
        // The task is kept so onComplete can read its output.
        task = cut
        progress = ProgressDialog().also {
            it.listener = object : ProgressDialog.CancelListener {
                // The dialog's cancel button calls cancel on this very task.
                override fun onCancel() = cut.cancel()
            }
            it.show(supportFragmentManager, "progress")
        }
        // The listener is set before the thread starts, so no callback can be missed.
        cut.listener = cutListener
        // process runs on a plain new thread that the activity's lifecycle does not stop.
        thread { cut.process(input) }
    }

    /** Hears the cut, on its own thread, and answers on the main one. */
    private val cutListener = object : TaskListener {
        override fun onStart() {}

        override fun onProgress(progress: Int) {
            // The parameter shadows the progress field, hence the qualified this.
            runOnUiThread { this@ActivityVideoCutter.progress?.setProgress(progress) }
        }

        override fun onCancel() {
            runOnUiThread { progress?.dismissAllowingStateLoss() }
        }

        override fun onFailed() {
            runOnUiThread {
                progress?.dismissAllowingStateLoss()
                Toast.makeText(this@ActivityVideoCutter, R.string.unknown_error, Toast.LENGTH_SHORT).show()
            }
        }

        override fun onComplete() {
            // A video to add to a GIF gives the GIF its frames first.
            val cut = task?.getOutput() as? Uri
            val range = binding?.rangeSlider
            if (cut != null && range != null && intent.getSerializableExtra("extra_picker_type") == PickerType.GIF_APPEND) {
                // This append runs on the cut's thread before the hop to the main thread; the new
                // video starts at 0 and lasts end minus start, so 2000..5000 gives 0..3000.
                BitmapCacheTask.append(VideoInput(cut, 0, 0, 0, range.end - range.start))
            }
            runOnUiThread {
                progress?.dismissAllowingStateLoss()
                // The output is read again on the main thread; without one, the dialog closes and
                // nothing else happens.
                val output = task?.getOutput() as? Uri ?: return@runOnUiThread
                // For a GIF append the uri goes back as an OK result and the cutter closes;
                // otherwise the editor opens with the target type passed on.
                if (intent.getSerializableExtra("extra_picker_type") == PickerType.GIF_APPEND) {
                    setResult(RESULT_OK, Intent().setData(output))
                    finish()
                } else {
                    startActivity(Intent(this@ActivityVideoCutter, ExportActivity::class.java).setData(output)
                        .putExtra("extra_target_type", intent.getSerializableExtra("extra_target_type")))
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the player after release makes later calls such as onRangeChanged skip their
        // seek.
        player?.release()
        player = null
    }

    companion object {
        private const val FRAMES = 10
    }
}
