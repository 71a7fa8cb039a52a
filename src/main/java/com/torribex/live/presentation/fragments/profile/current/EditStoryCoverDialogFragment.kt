/*
 * Lets the user pick a story cover. Close leaves, and a chosen cover opens the resize screen for
 * this story. When a result arrives under RESULT_KEY, it is passed on under
 * PROFILE_CHANGED_RESULT_KEY and the dialog closes.
 */
package com.torribex.live.presentation.fragments.profile.current

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChatListBinding
import profile.Close
import app.cover.CoverDone
import app.profile.ui.FlowMarkerInterface
import app.profile.ui.ToEditResizeStoryCoverAction

@AndroidEntryPoint
class EditStoryCoverDialogFragment : Hilt_EditStoryCoverDialogFragment<EditStoryCoverViewModel>() {
    override val viewModel: EditStoryCoverViewModel by viewModels()

    /**
     * A selection of any other FlowMarkerInterface type does nothing.
     */
    override fun onCoverSelected(navigation: FlowMarkerInterface) {
        when (navigation) {
            is Close -> navigateUp()
            is CoverDone -> {
                val vm = viewModel
                navigateTo(ToEditResizeStoryCoverAction(vm.storyUuid, navigation.cover))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate, so the listener is in place for the fragment's whole lifetime,
        // before the resize screen can return.
        setFragmentResultListener(RESULT_KEY) { _, data ->
            // The new cover is stored: the profile syncs its stories again and this dialog closes.
            setFragmentResult("PROFILE_CHANGED_RESULT_KEY", data)
            navigateUp()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the base class's binding is not a ChatListBinding; once it succeeds,
        // the shared action button is relabelled Done.
        val b = binding!! as ChatListBinding
        b.actionButton.setText(R.string.Done)
    }

    companion object {
        /**
         * The listener fires only for results set under this exact key.
         */
        private const val RESULT_KEY = "EditResizeStoryCoverDialog"
    }
}
