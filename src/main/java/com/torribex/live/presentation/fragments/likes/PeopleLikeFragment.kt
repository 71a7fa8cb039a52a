package com.torribex.live.presentation.fragments.likes

import app.arrays.ItemArrayHolder
import app.nav.profile.PeopleLikeAdapterProvider
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListScreenBinding

@AndroidEntryPoint
class PeopleLikeFragment : BaseFragment<PeopleLikeViewModel, ListScreenBinding>(ListScreenBinding::inflate) {

    /**
     * Created once for each fragment instance and reused when the view is recreated.
     */
    private val adapterLazy = lazy { PeopleLikeAdapterProvider(this, 0)() as ItemArrayHolder }

    /**
     * Scoped to the parent fragment, so this screen shares the parent's ViewModel and its state.
     */
    override val viewModel: PeopleLikeViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.apply {
            adapter = adapterLazy.value
        }

        binding.actionButton.setOnClickListener { viewModel.getBack() }

        collectLatestSuspend(viewModel.likeEvents, adapterLazy.value::submitData)
        viewModel.likeState.collectSuspend(::onNavigation)
    }

    /**
     * ToNext opens the given destination. ToBack pops this screen off the back stack.
     */
    private fun onNavigation(navigation: PeopleLikeViewModel.Navigation) {
        when (navigation) {
            is PeopleLikeViewModel.Navigation.ToNext -> findNavController().navigate(navigation.directions)
            PeopleLikeViewModel.Navigation.ToBack -> findNavController().popBackStack()
        }
    }
}
