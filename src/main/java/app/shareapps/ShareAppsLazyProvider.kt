/*
 * Supplies values on demand for the share dialog, chosen by kind. Kind 0 builds the apps adapter
 * from the dialog's holder creators, and kinds 1 to 4 return the dialog's current selectedCount.
 * Kind 5 builds four holder creators, each pairing a click handler with a provider of kinds 1 to
 * 4. Kinds 6, 7 and any other kind return the hosting activity's view model store, default
 * creation extras and default factory.
 */
package app.shareapps

import app.adapters.creators.HolderCreator
import adapters.ShareAppsAdapter
import app.shareapps.holders.ShareAppsHolderCreator
import com.torribex.live.presentation.fragments.share_content.share_apps.base.ShareAppsDialog

class ShareAppsLazyProvider(private val dialog: ShareAppsDialog, private val kind: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val items = dialog.emptyStateHolder
                // emptyStateHolder must really be an Array<HolderCreator> for the spread, or the
                // cast throws.
                ShareAppsAdapter(*items as Array<HolderCreator>)
            }
            // Read at each call, so holders see whatever the layout listener last stored.
            1, 2, 3, 4 -> dialog.selectedCount
            // One holder creator per share item kind, each reading the current item width.
            5 -> arrayOf<HolderCreator>(
                ShareAppsHolderCreator(dialog.primaryClickHandler, ShareAppsLazyProvider(dialog, 1)),
                ShareAppsHolderCreator(dialog.secondaryClickHandler, ShareAppsLazyProvider(dialog, 2), 0.toByte()),
                ShareAppsHolderCreator(dialog.tertiaryClickHandler, ShareAppsLazyProvider(dialog, 3), '\u0000'),
                ShareAppsHolderCreator(dialog.quaternaryClickHandler, ShareAppsLazyProvider(dialog, 4), 0)
            )
            // requireActivity throws if the dialog is not attached.
            6 -> dialog.requireActivity().viewModelStore
            7 -> dialog.requireActivity().defaultViewModelCreationExtras
            else -> dialog.requireActivity().defaultViewModelProviderFactory
        }
    }
}
