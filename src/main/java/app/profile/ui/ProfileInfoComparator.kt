/*
 * Reports whether two DataState values carry equal ProfileInfo. Any state that is not Received
 * counts as null, so two such states compare equal.
 */
package app.profile.ui

import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.presentation.viewmodels.common.DataState

object ProfileInfoComparator : (DataState<*>, DataState<*>) -> Boolean {

    override fun invoke(old: DataState<*>, new: DataState<*>): Boolean {
        // Throws ClassCastException if a Received state holds data other than ProfileInfo.
        val oldItem = (old as? DataState.Received<*>)?.data as ProfileInfo?
        val newItem = (new as? DataState.Received<*>)?.data as ProfileInfo?
        return oldItem == newItem
    }
}
