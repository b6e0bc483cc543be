/*
 * Tests ActivityGallery against the test media store. fillStore adds four images across two
 * albums, open builds the gallery and waits for its first load, and pickFirst lays out the media
 * list and clicks its first tile. The tests follow the home screen's tile into the gallery, switch
 * album through the dropdown, check what a pick starts in plain and sticker-picker mode, check the
 * empty state, and check the camera button's permission request before a video capture.
 */
package com.valmenix.memegenerator.ui.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valmenix.memegenerator.R
import com.valmenix.memegenerator.mediastore.media.PickerType
import com.valmenix.memegenerator.mediastore.media.SharedStorageAlbum
import com.valmenix.memegenerator.mediastore.media.SharedStorageMedia
import com.valmenix.memegenerator.testing.TestMediaStore
import com.valmenix.memegenerator.ui.export.ExportActivity
import com.valmenix.memegenerator.ui.home.ActivityHome
import media.MediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityGalleryTest {
    private lateinit var store: TestMediaStore
    private lateinit var holiday: Uri

    @Before
    fun setUp() {
        // Each test starts with an empty store; fillStore adds the four images for tests that need
        // them.
        store = TestMediaStore.install()
    }

    private fun fillStore() {
        // Holiday gets a PNG at dateAdded 30 and a JPEG at 20, Pets a PNG at 10 and a GIF at 40;
        // holiday keeps the Uri expected first.
        holiday = store.addImage(1, "Holiday", "image/png", dateAdded = 30)
        store.addImage(1, "Holiday", "image/jpeg", dateAdded = 20)
        store.addImage(2, "Pets", "image/png", dateAdded = 10)
        store.addImage(2, "Pets", "image/gif", dateAdded = 40)
    }

    private fun open(intent: Intent): ActivityGallery {
        val gallery = Robolectric.buildActivity(ActivityGallery::class.java, intent).setup().visible().get()
        // medias being set is taken as the gallery's first load having finished.
        TestMediaStore.waitFor { gallery.getViewModel().medias.value != null }
        return gallery
    }

    private fun photoGallery(picker: PickerType? = null) =
        Intent(RuntimeEnvironment.getApplication(), ActivityGallery::class.java)
            .putExtra("extra_media_type", MediaType.MEDIA_PHOTO).putExtra("extra_target_type", MediaType.MEDIA_PHOTO)
            .apply { if (picker != null) putExtra("extra_picker_type", picker) }

    private fun pickFirst(gallery: ActivityGallery) {
        val list = gallery.binding.mediaList
        // Measuring and laying out at 320x480 makes the list bind its first rows; without it the
        // view holder lookup gives null.
        list.measure(0, 0); list.layout(0, 0, 320, 480)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    @Test
    fun thePhotoTileOpensTheGalleryWithTheAlbumsAndTheirPhotos() {
        fillStore()
        val home = Robolectric.buildActivity(ActivityHome::class.java).setup().visible().get()
        home.findViewById<RecyclerView>(R.id.featureList).getChildAt(0).performClick()
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ActivityGallery::class.java.name, intent.component!!.className)

        val gallery = open(intent)
        val albums = gallery.getViewModel().albums.value!!.map { "${it.albumName} ${it.albumLength}" }
        // The GIF is left out of a photo gallery, so All counts 3, Holiday 2 and Pets 1.
        assertEquals(listOf("All 3", "Holiday 2", "Pets 1"), albums)
        assertEquals("All", gallery.binding.albumTitle.text.toString())
        val photos = gallery.mediaAdapter.items.map { (it as SharedStorageMedia).uri }
        assertEquals(3, photos.size)
        // With the GIF at 40 excluded, 30 is the latest dateAdded, so Holiday's PNG leads when
        // items run newest first.
        assertEquals(holiday, photos[0])
        assertEquals("3", gallery.binding.mediaCountText.text.toString())

        gallery.binding.albumButton.performClick()
        gallery.binding.albumDropdown.measure(0, 0); gallery.binding.albumDropdown.layout(0, 0, 320, 480)
        // Position 2 of the dropdown is Pets, after All and Holiday.
        gallery.binding.albumDropdown.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The album switch reloads asynchronously, so the test waits for Pets' single photo.
        TestMediaStore.waitFor { gallery.mediaAdapter.itemCount == 1 }
        assertEquals("Pets", gallery.binding.albumTitle.text.toString())
        assertTrue((gallery.getViewModel().currentAlbum as SharedStorageAlbum).selected)
    }

    @Test
    fun aPickedPhotoOpensTheEditor() {
        fillStore()
        val gallery = open(photoGallery())
        pickFirst(gallery)
        val editor = shadowOf(gallery).nextStartedActivity
        assertEquals(ExportActivity::class.java.name, editor.component!!.className)
        assertEquals(holiday, editor.data)
        assertEquals(MediaType.MEDIA_PHOTO, editor.getSerializableExtra("extra_target_type"))
    }

    @Test
    fun theStickerPickerHandsThePhotoBack() {
        fillStore()
        val gallery = open(photoGallery(PickerType.STICKER_PICKER))
        pickFirst(gallery)
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        assertEquals(holiday, shadowOf(gallery).resultIntent.data)
        // As a sticker picker the gallery returns the Uri as its result and finishes instead of
        // opening the editor.
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun anEmptyStoreShowsTheEmptyState() {
        // Without fillStore the store has no media.
        val gallery = open(photoGallery())
        assertEquals(View.VISIBLE, gallery.binding.emptyView.visibility)
        assertEquals(View.GONE, gallery.binding.selectionBar.visibility)
        assertEquals(View.GONE, gallery.binding.albumDropdown.visibility)
    }

    @Test
    fun theCameraButtonAsksForTheCameraAndThenStartsAVideoCapture() {
        val gallery = open(photoGallery())
        gallery.binding.cameraButton.performClick()
        // Without the permission the first click only asks for CAMERA.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(gallery).lastRequestedPermission.requestedPermissions.toList())
        // takeIf turns any started activity that is not a video capture into null, so only a
        // started capture would fail this.
        assertEquals(null, shadowOf(gallery).nextStartedActivity?.action?.takeIf { it == MediaStore.ACTION_VIDEO_CAPTURE })

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        gallery.binding.cameraButton.performClick()
        // Drains every recorded start until nextStartedActivity gives null; the capture must be
        // the last.
        val started = generateSequence { shadowOf(gallery).nextStartedActivity }.map { it.action }.toList()
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.last())
    }
}
