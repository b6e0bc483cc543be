package com.valmenix.memegenerator.media.view

import android.widget.MediaController
import playback.VideoPlayer

/** A media view that playback controls drive. */
interface MediaControl : MediaController.MediaPlayerControl, VideoPlayer
