/*
 * Shows the home screen: a vertical list of three meme kinds and a horizontal row with one tool. A
 * tap on a meme kind opens the gallery with two extras, the kind of media to list and the kind of
 * meme to make; the studio tool opens the studio. Each host reads the tapped tile back from its
 * own adapter by position. Items and hosts are set in onCreate before the lists are attached.
 */
package com.valmenix.memegenerator.ui.home

import android.content.Intent
import android.os.Bundle
import app.dragadapter.ItemHost
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.HomeFeatureDelegate
import app.ui.adapter.HomeToolDelegate
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.model.home.ItemHomeFeature
import com.valmenix.memegenerator.model.home.ItemHomeTool
import com.valmenix.memegenerator.ui.gallery.ActivityGallery
import com.valmenix.memegenerator.ui.studio.ActivityStudio
import com.valmenix.memegenerator.model.home.HomeIds.FeatureId
import com.valmenix.memegenerator.model.home.HomeIds.ToolId
import media.MediaType

/**
 * The home: a tile for each kind of meme, and a row of tools.
 */
class ActivityHome : AppCompatActivity() {

    /**
     * Built at construction; items and click hosts are given in onCreate before the lists use
     * them.
     */
    val featureAdapter = HomeFeatureDelegate()
    val toolAdapter = HomeToolDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        featureAdapter.setItems(listOf(
            ItemHomeFeature(FeatureId.PHOTO, getString(R.string.feature_photo), R.drawable.ic_photo, R.drawable.bg_feature_photo),
            ItemHomeFeature(FeatureId.VIDEO, getString(R.string.feature_video), R.drawable.ic_video, R.drawable.bg_feature_video),
            ItemHomeFeature(FeatureId.GIF, getString(R.string.feature_gif), R.drawable.ic_gif, R.drawable.bg_feature_gif)))
        featureAdapter.host = object : ItemHost() {
            override fun onItemClick(pos: Int) {
                val feature = featureAdapter.getItem(pos) as ItemHomeFeature
                // A GIF meme is made from a video clip; the gallery also offers ready GIFs.
                val (mediaType, targetType) = when (feature.toolId) {
                    // The when has no else, so a new FeatureId does not compile until it is given
                    // a pair here.
                    FeatureId.PHOTO -> MediaType.MEDIA_PHOTO to MediaType.MEDIA_PHOTO
                    FeatureId.VIDEO -> MediaType.MEDIA_VIDEO to MediaType.MEDIA_VIDEO
                    FeatureId.GIF -> MediaType.MEDIA_VIDEO to MediaType.MEDIA_GIF
                }
                // The gallery reads both extras and routes the picked item by them.
                startActivity(Intent(this@ActivityHome, ActivityGallery::class.java)
                    .putExtra(ActivityGallery.EXTRA_MEDIA_TYPE, mediaType)
                    .putExtra(ActivityGallery.EXTRA_TARGET_TYPE, targetType))
            }
        }
        toolAdapter.host = object : ItemHost() {
            override fun onItemClick(pos: Int) {
                // The cast expects every tile in this adapter to be an ItemHomeTool.
                when ((toolAdapter.getItem(pos) as ItemHomeTool).toolId) {
                    ToolId.STUDIO -> startActivity(Intent(this@ActivityHome, ActivityStudio::class.java))
                }
            }
        }
        // One tool, the studio, so the row has a single tile.
        toolAdapter.setItems(listOf(ItemHomeTool(ToolId.STUDIO, R.drawable.ic_studio)))
        findViewById<RecyclerView>(R.id.featureList).apply {
            layoutManager = LinearLayoutManager(this@ActivityHome)
            adapter = featureAdapter
        }
        findViewById<RecyclerView>(R.id.toolList).apply {
            layoutManager = LinearLayoutManager(this@ActivityHome, RecyclerView.HORIZONTAL, false)
            adapter = toolAdapter
        }
    }
}
