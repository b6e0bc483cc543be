package com.valmenix.memegenerator.ui.export

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.background.PreviewFragment
import app.background.RotateFragment
import app.background.ToolListFragment
import app.ui.listeners2.ExportNavigationClickListener
import app.ui.listeners2.ExportObserver
import app.ui.listeners2.PreviewClickListener
import com.valmenix.memegenerator.R
import databinding.ActivityExportBinding
import media.MediaType
import viewmodel.EditorViewModel

/**
 * The editor: the preview of the picked media (the intent's data) above the tool strip, or above
 * the panel of the tool that is open, with its apply and back controls.
 */
class ExportActivity : AppCompatActivity() {

    lateinit var binding: ActivityExportBinding
    lateinit var previewFragment: PreviewFragment

    /** The screens that the pager holds, by fragmentId: the tool strip (0), then each panel. */
    @JvmField
    val screens = listOf(0, 3)

    @JvmField
    var currentScreen = 0

    fun getViewModel(): EditorViewModel = ViewModelProvider(this)[EditorViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val viewModel = getViewModel()
        val mediaType = intent.getSerializableExtra("extra_target_type") as? MediaType ?: MediaType.MEDIA_INVALID
        viewModel.mediaType = mediaType

        binding.pager.isUserInputEnabled = false
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = screens.size

            override fun createFragment(position: Int): Fragment =
                if (screens[position] == 3) RotateFragment() else ToolListFragment()
        }
        previewFragment = PreviewFragment().apply {
            arguments = Bundle().apply { putSerializable("extra_source_type", mediaType) }
        }
        supportFragmentManager.beginTransaction().replace(R.id.previewContainer, previewFragment).commitNow()

        binding.backButton.setOnClickListener(ExportNavigationClickListener(this, 0))
        binding.screenBackButton.setOnClickListener(ExportNavigationClickListener(this, 0))
        binding.applyButton.setOnClickListener(PreviewClickListener(this, 0))
        viewModel.screen.observe(this, ExportObserver(this, 0))
        viewModel.screen.value = 0
        val source = intent.data
        if (source != null) viewModel.mediaUri.value = source else viewModel.sourceType.value = null
    }
}
