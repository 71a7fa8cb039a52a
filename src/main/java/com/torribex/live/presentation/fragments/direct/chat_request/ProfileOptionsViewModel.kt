package com.torribex.live.presentation.fragments.direct.chat_request

import app.profile.other.events.ProfileOtherStatus
import app.profileoptions.fetchResult
import app.profileoptions.loadList
import app.repository.ProfileRepository
import app.stories2.BaseViewModel
import app.stories2.ScreenCallbacks
import app.subscription.SubscriptionRepository
import chat.dialogs.ReportReasonItem
import com.torribex.live.domain.models.Restrictions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The options of another user's profile (app.profileoptions): block ([reportUser]), the greylist's
 * restrictions (updateRestrictions), a report with one of the server's reasons, the profile's link.
 * [selectedReason] is that user's uuid, set by the screen before an option runs.
 */
class ProfileOptionsViewModel(
    val blockRepository: SubscriptionRepository,
    val userRepository: SubscriptionRepository,
    val chatRepository: SubscriptionRepository,
    val analytics: ProfileRepository,
    val navigator: ProfileRepository,
) : BaseViewModel(), ScreenCallbacks {

    var selectedReason: String = ""

    /** The complaint reasons (loadList), the report dialog's items. */
    val reasonsState = MutableStateFlow<List<String>>(emptyList())
    override val state: StateFlow<List<*>> = reasonsState

    /** The server's answer to a report (fetchResult). */
    val reportEvents = MutableSharedFlow<Any>()
    val reportsFlow = reportEvents.asSharedFlow()

    /** The user's restrictions as loaded, for the restrictions sheet (loadRestrictions). */
    val dismissEvents = MutableSharedFlow<Restrictions>()
    val dismissFlow = dismissEvents.asSharedFlow()

    /** What of the user's is hidden or shown after a restrictions change (updateRestrictions). */
    val muteEvents = MutableSharedFlow<ProfileOtherStatus>()
    val muteFlow = muteEvents.asSharedFlow()

    val blockEvents = MutableSharedFlow<String>()
    val blockFlow = blockEvents.asSharedFlow()

    val unblockEvents = MutableSharedFlow<String>()
    val unblockFlow = unblockEvents.asSharedFlow()

    init {
        launchSafeWithoutLoading { loadList() }
    }

    /** The confirmed block: the user goes on the server's blacklist. */
    suspend fun reportUser() {
        blockRepository.addToBlackList(selectedReason)
    }

    /** ScreenCallbacks.showDialog: sends the complaint about the user with the chosen reason. */
    override fun showDialog(screenCallback: ReportReasonItem, controllerTag: String, overlayTag: String?) {
        launchSafeWithoutLoading { fetchResult(screenCallback, controllerTag, overlayTag) }
    }
}
