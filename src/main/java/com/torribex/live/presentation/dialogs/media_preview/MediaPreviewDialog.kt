/*
 * Shows a list of media paths full-screen in a swipeable pager. One control closes the dialog, and
 * the other loads the file for the page currently shown through Glide into a MediaPreviewCallback.
 * The view binding is assembled by hand in onCreateView and released in onDestroyView. Paths are
 * stored in the fragment arguments and read back on every use, so they survive the fragment being
 * recreated.
 */
package com.torribex.live.presentation.dialogs.media_preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ViewMediaPreviewBinding
import app.image.PhotoPreviewAdapter
import app.image.PreviewItem
import kotlinx.coroutines.launch
import mediapreview.MediaPreviewCallback
import media.preview.runMediaPreviewLifecycleJob

@AndroidEntryPoint
class MediaPreviewDialog() : Hilt_MediaPreviewDialog(), View.OnClickListener {
    /** The paths ride in the arguments, so a fragment rebuilt from its class keeps them. */
    constructor(paths: List<String>) : this() {
        arguments = bundleOf("paths" to ArrayList(paths))
    }

    /**
     * Returns an empty list when the key is absent. It throws if the fragment has no arguments at
     * all, as when the no-argument constructor is used on its own.
     */
    private val paths: List<String>
        get() = requireArguments().getStringArrayList("paths").orEmpty()
    private var _binding: ViewMediaPreviewBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView. Outside that window requireNotNull throws
     * IllegalArgumentException.
     */
    val binding: ViewMediaPreviewBinding
        get() {
            requireNotNull(_binding) { "You should call binding only after onCreateView() method has been called" }
            return _binding!!
        }

    private val pagerAdapter: PhotoPreviewAdapter by lazy { PhotoPreviewAdapter() }
    val viewModel: MediaPreviewViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each successful lookup advances missingId before the next one. For example, if the
        // middle view is absent, missingId already holds the middle view's id when the error is
        // thrown.
        val view = inflater.inflate(R.layout.dialog_media_preview, container, false)
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.mediaPreviewDialogLeftView
        val leftView = ViewBindings.findChildViewById<ImageView>(view, R.id.mediaPreviewDialogLeftView)
        if (leftView != null) {
            missingId = R.id.mediaPreviewDialogMiddleView
            val middleView = ViewBindings.findChildViewById<TextView>(view, R.id.mediaPreviewDialogMiddleView)
            if (middleView != null) {
                missingId = R.id.mediaPreviewDialogRightView
                val rightView = ViewBindings.findChildViewById<ViewPager2>(view, R.id.mediaPreviewDialogRightView)
                if (rightView != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // throws ClassCastException.
                    _binding = ViewMediaPreviewBinding(view as ConstraintLayout, leftView, middleView, rightView)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference stops the destroyed view tree from being kept alive while the
        // fragment instance lingers.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rightView.adapter = pagerAdapter
        // Pages keep the same order as paths, so the pager index doubles as the paths index that
        // onClick relies on.
        pagerAdapter.submitList(paths.map(::PreviewItem))
        binding.leftView.setOnClickListener(this)
        binding.middleView.setOnClickListener(this)
        // Launched in the view's lifecycle scope, so the job is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { runMediaPreviewLifecycleJob() }
    }

    override fun onClick(view: View) {
        // Clicks are matched by view identity, and only the left and middle views have this
        // listener registered.
        when (view) {
            binding.middleView -> dismiss()
            binding.leftView -> {
                // If the second page is showing, position is 1 and paths[1] is the file that gets
                // loaded.
                val position = binding.rightView.currentItem
                // Glide.with(this) ties the request to this fragment's lifecycle. asFile delivers
                // the loaded resource as a File to the callback.
                Glide.with(this)
                    .asFile()
                    .load(paths[position])
                    .into(MediaPreviewCallback(this))
            }
        }
    }

}
