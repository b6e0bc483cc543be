package com.valmenix.memegenerator.ui.mediaviewer

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.ui.export.ExportActivity
import media.MediaType

/**
 * Shows a picked item ("SHARE_MEDIA_TYPE" says its kind) with its details; Next opens the editor
 * with it for the meme of "extra_target_type".
 */
class ActivityMediaViewerEx : ActivityMediaViewer() {

    override fun mediaType() = intent.getSerializableExtra("SHARE_MEDIA_TYPE") as? MediaType ?: MediaType.MEDIA_INVALID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.deleteButton).visibility = View.GONE
        findViewById<View>(R.id.nextButton).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                startActivity(Intent(this@ActivityMediaViewerEx, ExportActivity::class.java).setData(intent.data)
                    .putExtra("extra_target_type", intent.getSerializableExtra("extra_target_type")))
            }
        }
    }
}
