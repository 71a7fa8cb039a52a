/*
 * Inflates the flips description screen and builds its view binding. Each child view is looked up
 * by id, and any id that is not found is recorded. If one or more are missing, the code throws a
 * NullPointerException that names the first missing id. The root layout is passed to the binding
 * twice: once as its root and once as its layout field.
 */
package app.flips2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputLayout
import com.torribex.live.R
import app.ui.binding.FragmentFlipsDescriptionBinding
import com.torribex.live.presentation.views.InputTagsView
import com.torribex.live.presentation.views.LivesTagPickerView
import com.torribex.live.presentation.views.LockableScrollView
import com.torribex.live.presentation.views.SelectionEditText
import com.torribex.live.presentation.views.TagProfilesHorizontalListView

/**
 * The lambda takes an inflater, an optional parent and an attach flag. JvmField exposes it as a
 * static field so Java callers can use it directly.
 */
object FlipsDescriptionBindingInflater { @JvmField val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentFlipsDescriptionBinding = { li, vg, attach ->
    val rootView = li.inflate(R.layout.fragment_flips_description, vg, false)
    if (attach) vg?.addView(rootView)
    val brokenImages = arrayListOf<Int>()
    val backButton = rootView.findViewById<MaterialButton>(R.id.back_button).let { ret -> if (ret == null) { brokenImages.add(R.id.back_button)
            null
        } else ret }
    val cancelButton = rootView.findViewById<ImageButton>(R.id.cancel).let { ret -> if (ret == null) { brokenImages.add(R.id.cancel)
            null
        } else ret }
    val constraintLayout = rootView as ConstraintLayout
    val contentDuration = rootView.findViewById<ConstraintLayout>(R.id.content_duration).let { ret -> if (ret == null) { brokenImages.add(R.id.content_duration)
            null
        } else ret }
    val downloadProgress = rootView.findViewById<CircularProgressIndicator>(R.id.download_progress).let { ret -> if (ret == null) { brokenImages.add(R.id.download_progress)
            null
        } else ret }
    val durationLimit = rootView.findViewById<TextInputLayout>(R.id.duration_limit).let { ret -> if (ret == null) { brokenImages.add(R.id.duration_limit)
            null
        } else ret }
    val editTextDescription = rootView.findViewById<SelectionEditText>(R.id.edit_text_description).let { ret -> if (ret == null) { brokenImages.add(R.id.edit_text_description)
            null
        } else ret }
    val inputTagsContainer = rootView.findViewById<FrameLayout>(R.id.inputTagsContainer).let { ret -> if (ret == null) { brokenImages.add(R.id.inputTagsContainer)
            null
        } else ret }
    val inputTagsView = rootView.findViewById<InputTagsView>(R.id.input_tags_view).let { ret -> if (ret == null) { brokenImages.add(R.id.input_tags_view)
            null
        } else ret }
    val isRoot = rootView.findViewById<ImageView>(R.id.is_roots).let { ret -> if (ret == null) { brokenImages.add(R.id.is_roots)
            null
        } else ret }
    val isRootImage = rootView.findViewById<ShapeableImageView>(R.id.is_roots_image).let { ret -> if (ret == null) { brokenImages.add(R.id.is_roots_image)
            null
        } else ret }
    val isRootLabel = rootView.findViewById<ImageView>(R.id.is_roots_label).let { ret -> if (ret == null) { brokenImages.add(R.id.is_roots_label)
            null
        } else ret }
    val livesTagPicker = rootView.findViewById<LivesTagPickerView>(R.id.lives_tag_picker).let { ret -> if (ret == null) { brokenImages.add(R.id.lives_tag_picker)
            null
        } else ret }
    val recyclerFriendsTags = rootView.findViewById<RecyclerView>(R.id.recyclerFriendsTags).let { ret -> if (ret == null) { brokenImages.add(R.id.recyclerFriendsTags)
            null
        } else ret }
    val recyclerTagProfiles = rootView.findViewById<MaterialButton>(R.id.recycler).let { ret -> if (ret == null) { brokenImages.add(R.id.recycler)
            null
        } else ret }
    val scrollView = rootView.findViewById<LockableScrollView>(R.id.scroll_view).let { ret -> if (ret == null) { brokenImages.add(R.id.scroll_view)
            null
        } else ret }
    val taglist = rootView.findViewById<TagProfilesHorizontalListView>(R.id.taglist).let { ret -> if (ret == null) { brokenImages.add(R.id.taglist)
            null
        } else ret }
    val textInputRecyclerView = rootView.findViewById<TextInputLayout>(R.id.textInputRecyclerView).let { ret -> if (ret == null) { brokenImages.add(R.id.textInputRecyclerView)
            null
        } else ret }
    val textViewAddATag = rootView.findViewById<TextView>(R.id.text_view_add_a_tag).let { ret -> if (ret == null) { brokenImages.add(R.id.text_view_add_a_tag)
            null
        } else ret }
    val textViewShareWithContact = rootView.findViewById<TextView>(R.id.share_with_contact).let { ret -> if (ret == null) { brokenImages.add(R.id.share_with_contact)
            null
        } else ret }
    if (brokenImages.isNotEmpty()) {
        // getResourceName returns the full package:type/entry form of the id, which makes the
        // message easy to trace back to the layout.
        val missingId = rootView.resources.getResourceName(brokenImages[0])
        // Once this check passes, every looked-up view is non-null, so the !! assertions in the
        // constructor call below cannot throw.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    FragmentFlipsDescriptionBinding(constraintLayout, backButton!!, cancelButton!!, constraintLayout, editTextDescription!!, inputTagsView!!, isRootImage!!, isRootLabel!!, livesTagPicker!!, recyclerFriendsTags!!, recyclerTagProfiles!!, scrollView!!, taglist!!, textViewAddATag!!, textViewShareWithContact!!)
}
}
