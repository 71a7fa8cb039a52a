/*
 * Shows a full-screen menu with the bottom bar visible. Three buttons go through
 * AddContentClickListener with the codes 0, 1 and 2, and a tap on the root calls viewModel.back.
 * Events from the view model's eventsFlow are mapped either to navigating up or to one of three
 * navigation destinations. navigate(action) wraps the given action with this fragment in
 * AddContentPermissionResult and hands it to the request method of a lazily built
 * PermissionManager.
 */
package com.torribex.live.presentation.fragments.content

import app.media4.AddContentAction
import app.common.binding.PermissionManager
import app.common.binding.setOnClickAction
import app.common.binding.setupBlurViewForFragment
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.content.AddContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import app.ui.binding.FragmentAddContentBinding
import content.AddContentClickListener
import content.AddContentLazy
import content.AddContentPermissionResult

@AndroidEntryPoint
class AddContentFragment : Hilt_AddContentFragment<AddContentViewModel, FragmentAddContentBinding>() {

    override val viewModel by viewModels<AddContentViewModel>({ this })

    override val showsBottomBar: Boolean
        get() = true

    override val isFullScreen: Boolean
        get() = true

    /**
     * The fragment is held through a WeakReference, so this helper does not by itself keep the
     * fragment alive.
     */
    val navigationHelper = PermissionManager(WeakReference(this), null)

    /**
     * Built on the first navigate call; the result of AddContentLazy must be a PermissionManager,
     * or the cast throws ClassCastException.
     */
    private val navigationDispatcher: Lazy<PermissionManager> = lazy { AddContentLazy(this, 0)() as PermissionManager }

    fun navigate(action: () -> Unit) {
        navigationDispatcher.value.request(AddContentPermissionResult(action, this))
    }

    private fun onNavigation(navigation: AddContentAction) {
        when (navigation) {
            AddContentAction.CLOSE -> navigateUp()
            AddContentAction.CREATE_POST -> navigateTo(ActionOnlyNavDirections(R.id.toAddPhoto))
            AddContentAction.CREATE_STORY -> navigateTo(ActionOnlyNavDirections(R.id.toAddStory))
            AddContentAction.CREATE_FLIPS -> navigateTo(ActionOnlyNavDirections(R.id.toAddFlips))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every event is cast to AddContentAction; any other type throws ClassCastException.
        viewModel.eventsFlow.collectSuspend { onNavigation(it as AddContentAction) }
        with(binding) {
            this@AddContentFragment.setupBlurViewForFragment(closeButton)

            root.setOnClickAction(viewModel::back)
            btnCreatePost.setOnClickListener(AddContentClickListener(this@AddContentFragment, 0))
            btnCreateMessage.setOnClickListener(AddContentClickListener(this@AddContentFragment, 1))
            btnCreateFlips.setOnClickListener(AddContentClickListener(this@AddContentFragment, 2))
        }
    }
}
