/*
 * Drives the header of another user's profile from flows handed in by its creator. The constructor
 * disables the counter cards, wires back, posts, avatar and the stories list, then launches
 * collectors on its own main-thread scope. Profile emissions fill login, name, avatar, counters,
 * description and links. A combined flow of list emptiness, visibility and profile decides the
 * banner, overlay, divider and which counter cards can be tapped. Subclasses decide what story
 * state, profile existence and seen state do.
 */
package app.profile.other

import kotlinx.coroutines.flow.StateFlow
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import stories.ProfileTabsListener as AppBridge
import app.common.binding.addItemDivider as addDivider
import app.common.binding.context
import app.common.binding.createLinkSpan
import app.common.binding.loadAvatar
import app.common.binding.setOnClickAction as setClickAction
import stories.StoriesAdapter
import kotlinx.coroutines.flow.Flow as ValueFlow
import app.fragments.BaseFragmentHolder
import app.support.AppUtils as NumberUtils
import com.torribex.live.presentation.views.ExpandableTextView
import app.support.highlightMentions
import com.torribex.live.R
import app.ui.binding.ItemDetailBinding as ItemOtherProfileHeaderBinding
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.presentation.viewmodels.common.DataState
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.adapters.ScopeHolder

abstract class OtherProfileBaseFragment(
    headerBinding: ItemOtherProfileHeaderBinding,
    appBridge: AppBridge,
    val navigator: BaseFragmentHolder,
    doesProfileExist: ValueFlow<Boolean>,
    canSeeProfileFlow: StateFlow<Boolean?>,
    isUserSeen: StateFlow<Boolean>,
    profileFlow: ValueFlow<OtherProfileInfo>,
    stories: StateFlow<DataState<*>>,
    isEmptyFlow: StateFlow<Boolean>
) : ListUpdate(headerBinding), ScopeHolder {

    /**
     * Main.immediate runs collectors without re-dispatching when already on the main thread, and
     * SupervisorJob keeps one failing collector from cancelling the others.
     */
    override val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    val storiesAdapter = StoriesAdapter(appBridge)

    init {
        // Cards stay disabled until a combined emission with a known visibility enables them, so
        // they can't be tapped before counts arrive.
        headerBinding.secondCard.isEnabled = false
        headerBinding.thirdCard.isEnabled = false
        val llPosts = headerBinding.firstCard
        llPosts.isEnabled = false
        // Action code 0 navigates up, and code 1 on the posts card scrolls the list past this
        // header.
        headerBinding.backButton.setOnClickListener(OtherProfileClickListener(this, 0))
        llPosts.setOnClickListener(OtherProfileClickListener(this, 1))
        headerBinding.avatarImage.setClickAction(navigator::openStories)
        val rvStories = headerBinding.listView
        rvStories.adapter = storiesAdapter
        rvStories.addDivider(R.drawable.divider_horizontal_12, 0)

        // scope is declared above init, so it exists before these collectors launch. When this
        // object is built on the main thread, a StateFlow's current value can be delivered right
        // here, so subclass overrides may run before the subclass's own properties are set.
        profileFlow.collectFlow(::onProfileCollect)
        stories.collectFlow(::onStoriesCollect)
        doesProfileExist.collectFlow(::onProfileExist)

        // header state depends on whether the posts list is empty, the profile is visible and its counters
        combine(isEmptyFlow, canSeeProfileFlow, profileFlow) { isEmpty, canSeeProfile, profile ->
            Triple(isEmpty, canSeeProfile, profile.profileInfo)
        }.cancellable().onEach { (isEmpty, canSeeProfile, info) ->
            if (canSeeProfile != null) {
                with(binding as ItemOtherProfileHeaderBinding) {
                    bannerBinding.root.visibility = if (isEmpty && canSeeProfile) View.VISIBLE else View.GONE
                    overlayBinding.root.visibility = if (!canSeeProfile) View.VISIBLE else View.GONE
                    secondCard.isEnabled = info.subscribersNumber > 0L && canSeeProfile
                    thirdCard.isEnabled = info.subscriptionsNumber > 0L && canSeeProfile
                    firstCard.isEnabled = info.postsNumber > 0L && canSeeProfile
                    dividerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
                }
            }
        }.launchIn(scope)

        isUserSeen.collectFlow(::onStorySeenCollect)
    }

    /**
     * Both are no-ops: header content comes only from the flows collected in init, not from the
     * bound item.
     */
    override fun bind(item: DiffItem) {

    }

    override fun applyUpdates(item: DiffItem, payloads: List<Any>) {

    }

    @Throws(IOException::class)
    open fun onProfileCollect(profileInfo: OtherProfileInfo) {
        with(binding as ItemOtherProfileHeaderBinding) {
            val info = profileInfo.profileInfo
            val tvDescription = expandableText
            val tvLinks = statusText

            iconImage.visibility = if (info.isApply) View.VISIBLE else View.GONE

            // When block is 1 the login line is blank, and the name line below shows the
            // blocked-profile message instead.
            countText.text = if (info.block != 1L) context.getString(R.string.user_name_message, info.login) else ""

            avatarImage.loadAvatar(info.avatar)

            setCount(titleText, info.postsNumber)

            setCount(subtitleText, info.subscribersNumber)

            setCount(dateText, info.subscriptionsNumber)

            timeText.text = if (info.block != 1L) info.fullName else context.getString(
                R.string.profile_blocked_message
            )

            // Mentions become spans that call the navigator on tap. An empty description skips
            // this and only hides the view, leaving its previous text in place.
            if (info.description.length > 0) {
                val mSpanned = info.description.highlightMentions(context) {
                    navigator.onMentionClick(it)
                }

                val bufferType = TextView.BufferType.SPANNABLE

                tvDescription.originalText = mSpanned

                tvDescription.bufferType = bufferType

                tvDescription.setText(mSpanned, bufferType)

                tvDescription.invalidate()

                // Refresh waits for the next pre-draw pass, after the new text has been laid out.
                tvDescription.doOnPreDraw {
                    ExpandableTextView.refresh(tvDescription)
                }
            }

            tvDescription.visibility = if (info.description.length > 0) View.VISIBLE else View.GONE

            // Lets clickable spans in this text receive taps.
            tvLinks.movementMethod = LinkMovementMethod.getInstance()

            val links = info.links

            val maxLines = tvLinks.maxLines

            tvLinks.text = SpannableStringBuilder().apply {
                for (link in links.take(maxLines)) {
                    val link2 = link.removePrefix("https://")
                        .removePrefix("http://")

                    val linkSpan = createLinkSpan(
                        ContextCompat.getColor(context, R.color.colorAccent),
                        link2,
                        navigator::onLink
                    )

                    append(linkSpan)

                    append('\n')

                }
            }

            tvLinks.visibility =
                if (info.links.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Emissions are handled one at a time in order, so a slow suspending action delays later ones.
     * Collection ends when scope is cancelled.
     */
    fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) {
        cancellable().onEach { action(it) }.launchIn(scope)
    }

    abstract fun onStoriesCollect(storyState: DataState<*>)

    abstract fun onProfileExist(exists: Boolean)

    abstract fun onStorySeenCollect(isSeen: Boolean)

    companion object {
        // Zero or negative counts use the secondary text colour and positive ones the primary: 0
        // gets secondary and 12 gets primary.
        fun setCount(tvCount: TextView, count: Long) {
            tvCount.text = NumberUtils.formatCount(count)

            val colorId = if (count <= 0L) R.color.textColorSecondary else R.color.textColorPrimary

            tvCount.setTextColor(ContextCompat.getColor(tvCount.context, colorId))
        }
    }
}
