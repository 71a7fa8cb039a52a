/*
 * Binds many kinds of list rows with one view holder class, where the integer `type` fixed by the
 * chosen constructor decides which item class and binding class are cast and which helper fills
 * the views. `bind` does the full first-time binding for each type. `applyUpdates` handles partial
 * diff updates: some types rebind fully, types 6 and 22 apply only their matching payloads, and
 * the rest only check the item's class. Clicks are wired to dispatcher objects built from this
 * holder, a numeric action code and often the item, so the code chosen here is what tells the
 * receiving side which row and action was hit. The typed constructors also do one-time view setup,
 * such as sizing thumbnails or attaching a fixed click handler.
 */
package app.albevik

import androidx.core.content.ContextCompat
import account.AlwaysSameComparator
import accounts.ui.AccountsDialogHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.appinfo.AlwaysEqualItemCallback
import app.appinfo.AppInfoUiModel
import app.appinfo.FirstTypeItemCallback
import app.appinfo.SecondTypeItemCallback
import app.callbacks2.ActionCallback
import app.callbacks2.LongClickListener
import app.callbacks2.ResultCallback
import app.common.binding.applyViewedState
import app.common.binding.getItemContext
import app.common.binding.hide
import app.common.binding.loadAvatar
import app.common.binding.loadImageDefault
import app.common.binding.loadScaledImage
import app.common.binding.loadThumbnail
import app.common.binding.setOptionalEndIcon
import app.common.binding.setVisibleOrGone
import app.common.binding.show
import app.common.binding.updateSubscribeButton
import app.comments.actions.ClickDispatcher as CommentsClickDispatcher
import app.content.ClickDispatcher
import app.drawable.DrawableUserClickListener
import app.drawable.DrawableUserItem
import app.favorites.FavoritePostItem
import app.favorites.FavoriteType
import app.feed.stories.FeedStoryOpener
import app.holders.AlwaysSameContentItem
import app.holders.IntHolder
import app.holders.ObjectHolder
import app.holders.PhotoContentItem
import app.holders.VideoContentItem
import app.navigation3.ViewClickListener
import app.profile.ProfileStoryClickListener
import app.profile.ProfileStoryItem
import app.profile.ProfileStoryPayload
import app.profile.other.ProfilePublicationItem
import app.profile.other.StatusChangedListener
import app.profiles.ProfileListItem
import app.settings2.SettingsSpacerItem
import app.shareapps.ShareAppsClickHandler
import app.snapshot.DocumentItem
import app.spans.appendColoredText
import app.stories6.FeedStoryUserUiItem
import app.subscribers.SubscribeState2
import app.subscribers.SubscriberItem
import app.subscription2.SubscriptionClickListener
import app.subscription2.SubscriptionItem
import app.ui.binding.AvatarFrameBinding
import app.ui.binding.AvatarNameRowBinding
import app.ui.binding.AvatarRowBinding
import app.ui.binding.ChipPairBinding
import app.ui.binding.ChipPairBinding2
import app.ui.binding.ConstraintBinding
import app.ui.binding.ConstraintTextAvatarBinding
import app.ui.binding.ConstraintTextPairBinding
import app.ui.binding.DualImageBinding
import app.ui.binding.FavoriteRowBinding
import app.ui.binding.FrameWithLabelsBinding
import app.ui.binding.ImageTextPlainBinding
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.MediaItemBinding
import app.ui.binding.ProfileItemBinding
import app.ui.binding.PublicationBinding
import app.ui.binding.SetNotificationsContinuation
import app.ui.binding.SingleLinearBinding
import app.ui.binding.SquareImageCaptionBinding
import app.ui.binding.SquareImageTextBinding
import app.ui.delegates.CommentClickListener
import app.ui.dispatch.DispatchAction
import app.ui.items.FriendTagItem
import app.ui.items.LiveTagItem
import app.ui.items.PlaceholderItem
import app.ui.listeners.ClickListener
import com.bumptech.glide.Glide
import com.torribex.live.R
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.presentation.fragments.profile.SubscribersFragment
import com.torribex.live.presentation.fragments.profile.SubscriptionsFragment
import content.PrivacyPolicyEventMapping
import lanrirex.LanriRexListener
import lanrirex.UserSelectionPayload
import lanrirex.UserUiModel
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import kotlin.math.floor

/**
 * Универсальный ViewHolder для элементов разных типов (mixed список)
 *
 * Способ привязки данных определяется полем [type]
 */
class MixedItemAdapter : ListUpdate {

    /**
     * Picks both the item class and the binding class that bind and applyUpdates cast to. A type
     * paired with another binding or item class throws ClassCastException on first bind. Codes 0,
     * 7 to 11, 18, 20 and 21 come only through the generic constructor. Code 23, and any code
     * not listed in the when, falls to the else branch and binds a FeedStoryUserUiItem.
     */
    val type: Int
    /**
     * Holds whatever object the chosen constructor received, stored as Any?, so code that reads it
     * back must cast it to the listener type that matches `type`.
     */
    val listener: Any?

    constructor(_binding: androidx.viewbinding.ViewBinding, listener: Any?, type: Int) : super(_binding) {
        this.type = type
        this.listener = listener
    }

    /**
     * Publication grid cells; bind and applyUpdates both route type 5 to bindPublication, which
     * expects a PublicationBinding.
     */
    constructor(listener: StatusChangedListener, _binding: PublicationBinding) : super(_binding) {
        this.type = 5
        this.listener = listener
    }

    /**
     * Story preview cells; the DualImageBinding supplies imageA for clicks and imageB as the Glide
     * target in loadStoryPreview.
     */
    constructor(listener: ProfileStoryClickListener, _binding: DualImageBinding) : super(_binding) {
        this.type = 6
        this.listener = listener
    }

    /**
     * Type 23 has no branch of its own in bind or applyUpdates, so this row always goes through
     * the else branch that binds a FeedStoryUserUiItem.
     */
    constructor(listener: FeedStoryOpener, _binding: ConstraintTextAvatarBinding) : super(_binding) {
        this.type = 23
        this.listener = listener
    }

    /**
     * Types 16 and 17 share MediaItemBinding but are bound by different helpers, bindSubscriber
     * and bindSubscription.
     */
    constructor(listener: SubscribersFragment, _binding: MediaItemBinding) : super(_binding) {
        this.type = 16
        this.listener = listener
    }

    /**
     * Unlike the subscribers constructor, this one accepts a null listener.
     */
    constructor(listener: SubscriptionsFragment?, _binding: MediaItemBinding) : super(_binding) {
        this.type = 17
        this.listener = listener
    }

    /**
     * For type 19, bind only casts the item, so this handler set once here is the only click
     * wiring the row ever gets; it sends code 11 with this holder and no item.
     */
    constructor(listener: AccountsDialogHolder, _binding: SingleLinearBinding) : super(_binding) {
        this.type = 19
        this.listener = listener
        _binding.layout.setOnClickListener(ViewClickListener(11, this))
    }

    /**
     * Types 12 to 15 share a row layout and differ only in the trailing parameter, which is never
     * read and serves only to pick the overload: none for 12, Byte for 13, Char for 14, Int for
     * 15.
     */
    constructor(listener: ShareAppsClickHandler, _binding: ImageTextRowBinding, thumbnailSize: Int) : super(_binding) {
        this.type = 12
        this.listener = listener
        // Makes the thumbnail a square of thumbnailSize pixels on each side, so a size of 48 gives
        // 48 by 48; assigning the params back makes the view pick up the new size on its next
        // layout.
        val layoutParams = _binding.thumbnail.layoutParams
        if (layoutParams != null) {
            layoutParams.width = thumbnailSize
            layoutParams.height = thumbnailSize
            _binding.thumbnail.layoutParams = layoutParams
        } else {
            // The thumbnail must already have layout params when the holder is built; if it has
            // none, construction fails with this exception instead of leaving the size unset.
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
    }

    /**
     * Same square-thumbnail setup as type 12; only the stored type differs.
     */
    constructor(listener: ShareAppsClickHandler, _binding: ImageTextRowBinding, thumbnailSize: Int, dummy: Byte) : super(_binding) {
        this.type = 13
        this.listener = listener
        val layoutParams = _binding.thumbnail.layoutParams
        if (layoutParams != null) {
            layoutParams.width = thumbnailSize
            layoutParams.height = thumbnailSize
            _binding.thumbnail.layoutParams = layoutParams
        } else {
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
    }

    /**
     * Same square-thumbnail setup as type 12; only the stored type differs.
     */
    constructor(listener: ShareAppsClickHandler, _binding: ImageTextRowBinding, thumbnailSize: Int, dummy: Char) : super(_binding) {
        this.type = 14
        this.listener = listener
        val layoutParams = _binding.thumbnail.layoutParams
        if (layoutParams != null) {
            layoutParams.width = thumbnailSize
            layoutParams.height = thumbnailSize
            _binding.thumbnail.layoutParams = layoutParams
        } else {
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
    }

    /**
     * Same square-thumbnail setup as type 12; only the stored type differs.
     */
    constructor(listener: ShareAppsClickHandler, _binding: ImageTextRowBinding, thumbnailSize: Int, dummy: Int) : super(_binding) {
        this.type = 15
        this.listener = listener
        val layoutParams = _binding.thumbnail.layoutParams
        if (layoutParams != null) {
            layoutParams.width = thumbnailSize
            layoutParams.height = thumbnailSize
            _binding.thumbnail.layoutParams = layoutParams
        } else {
            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        }
    }

    /**
     * Selectable user rows; setConfirmedIcon later casts the same binding as AvatarRowBinding.
     */
    constructor(listener: LanriRexListener, _binding: AvatarRowBinding) : super(_binding) {
        this.type = 22
        this.listener = listener
    }

    /**
     * Performs the full first-time binding; each branch casts the item and, where it touches
     * views, the binding to the classes tied to `type`, then sets content and click handlers.
     */
    override fun bind(item: DiffComparable) {
        val context = itemView.context

        when (type) {
            5 -> {
                val publicationItem = item as ProfilePublicationItem
                bindPublication(publicationItem)
            }
            6 -> {
                val storyItem = item as ProfileStoryItem
                val dualImageBinding = binding as DualImageBinding
                val evvoDor = storyItem.evvoDor
                
                // The story's own preview and lastModified are used here, while applyUpdates
                // passes the same values from a ProfileStoryPayload, so both paths end in one
                // loader.
                loadStoryPreview(evvoDor.lastModified, evvoDor.preview)
                
                // A tap on the main image dispatches code 11 with the story item.
                dualImageBinding.imageA.setOnClickListener(
                    ClickDispatcher(this, 11, storyItem)
                )
                
                // A long press uses a separate listener carrying code 1 for the same item.
                val longClickListener = LongClickListener(this, storyItem, 1)
                dualImageBinding.imageA.setOnLongClickListener(longClickListener)
            }
            // The placeholder item carries nothing to show, so binding only attaches code 14 to
            // the second chip.
            7 -> {
                item as PlaceholderItem
                val pairBinding = binding as ChipPairBinding2
                pairBinding.secondChip.setOnClickListener(
                    CommentsClickDispatcher(14, this)
                )
            }
            8 -> {
                val friendTagItem = item as FriendTagItem
                bindChip(friendTagItem)
            }
            9 -> {
                val liveTagItem = item as LiveTagItem
                bindSummary(liveTagItem)
            }
            10 -> {
                val profileListItem = item as ProfileListItem
                bindProfileItem(profileListItem)
            }
            // A tap anywhere on the row dispatches code 26 with the app model; the title is the
            // app name.
            12 -> {
                val appInfoUiModel = item as AppInfoUiModel
                val rowBinding = binding as ImageTextRowBinding
                
                rowBinding.rootLayout.setOnClickListener(
                    ClickDispatcher(this, 26, appInfoUiModel)
                )
                
                rowBinding.titleText.setText(appInfoUiModel.appName)
                
                AppInfoUiModel.messengerPackages
                // Only five package names have an icon; any other package throws
                // IllegalStateException, so the list fed to type 12 rows must contain nothing
                // else.
                val namesResId = when (appInfoUiModel.packageName) {
                    "org.telegram.messenger" -> R.drawable.icon_telegram
                    "com.whatsapp" -> R.drawable.ic_whatsapp
                    "com.vkontakte.android" -> R.drawable.icon_vk
                    "ru.ok.android" -> R.drawable.icon_ok
                    "com.instagram.android" -> R.drawable.icon_instagram
                    else -> throw IllegalStateException()
                }
                
                rowBinding.thumbnail.setImageResource(namesResId)
            }
            // Fixed SMS row: the item is cast only to fail early on a wrong item, and the label,
            // icon and code 21 never vary.
            13 -> {
                item as AlwaysEqualItemCallback
                val rowBinding = binding as ImageTextRowBinding
                
                rowBinding.rootLayout.setOnClickListener(
                    CommentsClickDispatcher(21, this)
                )
                
                rowBinding.titleText.setText(R.string.sms)
                rowBinding.thumbnail.setImageResource(R.drawable.icon_sms_chat)
            }
            // Fixed email row, wired to code 22.
            14 -> {
                item as FirstTypeItemCallback
                val rowBinding = binding as ImageTextRowBinding
                
                rowBinding.rootLayout.setOnClickListener(
                    CommentsClickDispatcher(22, this)
                )
                
                rowBinding.titleText.setText(R.string.email)
                rowBinding.thumbnail.setImageResource(R.drawable.icon_mail)
            }
            // Fixed messages row, wired to code 23.
            15 -> {
                item as SecondTypeItemCallback
                val rowBinding = binding as ImageTextRowBinding
                
                rowBinding.rootLayout.setOnClickListener(
                    CommentsClickDispatcher(23, this)
                )
                
                rowBinding.titleText.setText(R.string.messages)
                rowBinding.thumbnail.setImageResource(R.drawable.icon_messages)
            }
            16 -> {
                val subscriberItem = item as SubscriberItem
                bindSubscriber(subscriberItem)
            }
            17 -> {
                val subscriptionItem = item as SubscriptionItem
                bindSubscription(subscriptionItem)
            }
            // The favorite's image is loaded from contentUrl, and the button dispatches code 1.
            18 -> {
                val favoritePostItem = item as FavoritePostItem
                val favoriteBinding = binding as FavoriteRowBinding
                
                favoriteBinding.image.loadImageDefault(favoritePostItem.contentUrl, true)
                favoriteBinding.button.setOnClickListener(ViewClickListener(1, this))
                
                val iconView = favoriteBinding.icon
                val favoriteType = favoritePostItem.type
                // Image favorites hide the type icon; every other FavoriteType shows its own
                // iconRes, and the visibility is set in both branches so a reused view never keeps
                // a stale state.
                when (favoriteType) {
                    FavoriteType.Image -> {
                        iconView.setVisibility(View.GONE)
                    }
                    else -> {
                        iconView.setVisibility(View.VISIBLE)
                        iconView.setImageDrawable(ContextCompat.getDrawable(iconView.context, favoriteType.iconRes))
                    }
                }
            }
            // Nothing to bind: the click handler for this row was attached in its constructor.
            19 -> {
                item as AlwaysSameComparator
            }
            // The close button sends code 13 with the document item, and the preview is loaded
            // from the item's path.
            20 -> {
                val documentItem = item as DocumentItem
                val avatarFrameBinding = binding as AvatarFrameBinding
                
                avatarFrameBinding.closeButton.setOnClickListener(
                    ClickListener(this, 13, documentItem)
                )
                
                avatarFrameBinding.avatar.loadScaledImage(documentItem.path)
            }
            // The same listener, code 0 with the user model, serves both the second icon and the
            // whole row, so either tap has the same effect.
            22 -> {
                val userUiModel = item as UserUiModel
                val rowBinding = binding as AvatarRowBinding
                
                rowBinding.avatarImage.loadAvatar(userUiModel.userAvatar)
                
                rowBinding.nameText.setText(userUiModel.userNickname)
                
                val commentClickListener = CommentClickListener(this, 0, userUiModel)
                rowBinding.secondIcon.setOnClickListener(commentClickListener)
                rowBinding.root.setOnClickListener(commentClickListener)
                
                // The first icon appears only when the model's apply flag is true.
                rowBinding.firstIcon.setVisibility(
                    if (userUiModel.apply) View.VISIBLE else View.GONE
                )
                
                // Sets the selection mark; applyUpdates calls the same method when only the
                // selection changes.
                setConfirmedIcon(userUiModel.selected)
            }
            else -> {
                val storyUserItem = item as FeedStoryUserUiItem
                val storyBinding = binding as ConstraintTextAvatarBinding
                
                storyBinding.avatar.loadThumbnail(
                    storyUserItem.avatar,
                    R.drawable.icon_avatar_missing
                )
                
                storyBinding.titleText.setText(storyUserItem.login)
                storyBinding.avatar.applyViewedState(storyUserItem.seen)
                
                storyBinding.rootLayout.setOnClickListener(
                    CommentClickListener(this, 11, storyUserItem)
                )
            }
        }
    }

    /**
     * Handles diff updates where `actions` holds the change payloads; types 5, 8, 9, 10, 16 and 17
     * simply rebind everything, while types 7 and 20 redo what bind does.
     */
    override fun applyUpdates(item: DiffItem, actions: List<Any?>) {
        when (type) {
            5 -> {
                val publicationItem = item as ProfilePublicationItem
                bindPublication(publicationItem)
            }
            // Only ProfileStoryPayload entries are applied, in list order, so the last one wins;
            // an empty list changes nothing and the click handlers set in bind stay in place.
            6 -> {
                item as ProfileStoryItem
                for (action in actions) {
                    if (action is ProfileStoryPayload) {
                        loadStoryPreview(action.lastModified, action.preview)
                    }
                }
            }
            7 -> {
                item as PlaceholderItem
                val pairBinding = binding as ChipPairBinding2
                pairBinding.secondChip.setOnClickListener(
                    CommentsClickDispatcher(14, this)
                )
            }
            8 -> {
                val friendTagItem = item as FriendTagItem
                bindChip(friendTagItem)
            }
            9 -> {
                val liveTagItem = item as LiveTagItem
                bindSummary(liveTagItem)
            }
            10 -> {
                val profileListItem = item as ProfileListItem
                bindProfileItem(profileListItem)
            }
            // For types 12 to 15, 18, 19 and the else branch, an update only checks the item's
            // class and leaves the views as they are.
            12 -> {
                item as AppInfoUiModel
            }
            13 -> {
                item as AlwaysEqualItemCallback
            }
            14 -> {
                item as FirstTypeItemCallback
            }
            15 -> {
                item as SecondTypeItemCallback
            }
            16 -> {
                val subscriberItem = item as SubscriberItem
                bindSubscriber(subscriberItem)
            }
            17 -> {
                val subscriptionItem = item as SubscriptionItem
                bindSubscription(subscriptionItem)
            }
            18 -> {
                item as FavoritePostItem
            }
            19 -> {
                item as AlwaysSameComparator
            }
            20 -> {
                val documentItem = item as DocumentItem
                val avatarFrameBinding = binding as AvatarFrameBinding
                
                avatarFrameBinding.closeButton.setOnClickListener(
                    ClickListener(this, 13, documentItem)
                )
                
                avatarFrameBinding.avatar.loadScaledImage(documentItem.path)
            }
            // Only UserSelectionPayload entries change the view, and each one sets the check icon,
            // so with several payloads the last value is what stays shown.
            22 -> {
                item as UserUiModel
                for (action in actions) {
                    if (action is UserSelectionPayload) {
                        val isSelected = action.value
                        setConfirmedIcon(isSelected)
                    }
                }
            }
            else -> {
                item as FeedStoryUserUiItem
            }
        }
    }

    /**
     * Fills a publication cell: a thumbnail from the first media entry, a marker shown only for
     * pinned items, a type icon and a root click with code 9.
     */
    fun bindPublication(item: ProfilePublicationItem) {
        val publicationBinding = binding as PublicationBinding
        val media = item.media
        
        // An empty media list skips the thumbnail load; for a video the preview image is used,
        // since urlPath points to the video itself.
        val firstMedia = media.firstOrNull() as Media?
        firstMedia?.let { mediaItem ->
            val previewUrl = if (mediaItem.mediaType == MediaType.Video) {
                mediaItem.preview
            } else {
                mediaItem.urlPath
            }
            publicationBinding.image.loadThumbnail(previewUrl)
        }
        
        val imageCount = media.count { it.mediaType == MediaType.Image }
        val videoCount = media.count { it.mediaType == MediaType.Video }
        
        val pinnedVisibility = if (item.pinned) View.VISIBLE else View.GONE
        publicationBinding.container.setVisibility(pinnedVisibility)
        
        val iconView = publicationBinding.icon
        // Branch order sets precedence: with 2 images and 1 video the stars icon wins; with 1
        // image and 1 video a POST shows play and a FLIPS shows friends; a single image, or video
        // in any other publication type, clears the icon.
        when {
            imageCount > 1 -> {
                iconView.setImageResource(R.drawable.icon_stars)
            }
            videoCount > 0 && item.type == PublicationType.POST -> {
                iconView.setImageResource(R.drawable.pr_play_icon)
            }
            videoCount > 0 && item.type == PublicationType.FLIPS -> {
                iconView.setImageResource(R.drawable.icon_friends)
            }
            else -> {
                iconView.setImageDrawable(null)
            }
        }
        
        publicationBinding.root.setOnClickListener(
            ClickDispatcher(this, 9, item)
        )
    }

    /**
     * Puts the tag into the message format string and the count, turned into text, into the
     * recipients format string; a root click sends code 13 with the item.
     */
    fun bindSummary(item: LiveTagItem) {
        val constraintBinding = binding as ConstraintTextPairBinding
        val context = getItemContext()
        
        constraintBinding.secondaryText.setText(context.getString(R.string.message, item.tag))
        
        val primaryText = context.getString(R.string.recipients, item.count.toString())
        constraintBinding.primaryText.setText(primaryText)
        
        constraintBinding.root.setOnClickListener(
            ClickDispatcher(this, 13, item)
        )
    }

    /**
     * The button is shown only when the subscriber has a subscribe state, and the UI-side enum is
     * mapped one to one onto the domain SubscribeState that updateSubscribeButton expects.
     */
    fun bindSubscriber(item: SubscriberItem) {
        val mediaBinding = binding as MediaItemBinding
        
        mediaBinding.button.setVisibility(
            if (item.subscribeState != null) View.VISIBLE else View.GONE
        )
        
        item.subscribeState?.let { subscribeState ->
            val state = when (subscribeState) {
                SubscribeState2.Subscribed -> SubscribeState.Subscribed
                SubscribeState2.RequestSent -> SubscribeState.RequestSent
                SubscribeState2.Unsubscribed -> SubscribeState.Unsubscribed
                SubscribeState2.SubscribedToUs -> SubscribeState.SubscribedToUs
            }
            mediaBinding.button.updateSubscribeButton(state)
        }
        
        mediaBinding.subtitle.setText(item.login)
        mediaBinding.title.setText(item.fullName)
        mediaBinding.image.loadAvatar(item.avatar)
        // The icon appears only when isApply is true; a root click sends code 5 with the item.
        mediaBinding.icon.visibility = if (item.isApply) View.VISIBLE else View.GONE
        
        mediaBinding.root.setOnClickListener(
            ClickListener(this, 5, item)
        )
    }

    /**
     * Unlike bindSubscriber, this styles the button directly for each state, and the listener code
     * tells the handler which action applies: Subscribed 1, Unsubscribed 2, SubscribedToUs 3,
     * RequestSent 4.
     */
    fun bindSubscription(item: SubscriptionItem) {
        val mediaBinding = binding as MediaItemBinding
        
        mediaBinding.button.setVisibility(
            if (item.subscribeState != null) View.VISIBLE else View.GONE
        )
        
        // Оформление кнопки и действие зависят от состояния подписки
        when (item.subscribeState) {
            SubscribeState2.Subscribed -> {
                mediaBinding.button.setBackgroundResource(R.drawable.button_style_default)
                mediaBinding.button.setText(mediaBinding.button.context.getString(R.string.send_invites))
                mediaBinding.button.setTextColor(ContextCompat.getColor(mediaBinding.button.context, R.color.bg_toolbar))
                mediaBinding.button.setOnClickListener(
                    SubscriptionClickListener(this, item, 1)
                )
            }
            SubscribeState2.RequestSent -> {
                mediaBinding.button.setBackgroundResource(R.drawable.button_style_default)
                mediaBinding.button.setText(mediaBinding.button.context.getString(2132017801))
                mediaBinding.button.setTextColor(ContextCompat.getColor(mediaBinding.button.context, R.color.bg_toolbar))
                mediaBinding.button.setOnClickListener(
                    SubscriptionClickListener(this, item, 4)
                )
            }
            SubscribeState2.Unsubscribed -> {
                mediaBinding.button.setBackgroundResource(R.drawable.button_style_primary)
                mediaBinding.button.setText(mediaBinding.button.context.getString(R.string.sent_invites))
                mediaBinding.button.setTextColor(ContextCompat.getColor(mediaBinding.button.context, R.color.bp_button_label))
                mediaBinding.button.setOnClickListener(
                    SubscriptionClickListener(this, item, 2)
                )
            }
            SubscribeState2.SubscribedToUs -> {
                mediaBinding.button.setBackgroundResource(R.drawable.button_style_primary)
                mediaBinding.button.setText(mediaBinding.button.context.getString(R.string.invited))
                mediaBinding.button.setTextColor(ContextCompat.getColor(mediaBinding.button.context, R.color.bp_button_label))
                mediaBinding.button.setOnClickListener(
                    SubscriptionClickListener(this, item, 3)
                )
            }
            // With no state the button is already hidden above, so its styling and listener are
            // left as they are.
            null -> {
            }
        }
        
        mediaBinding.subtitle.setText(item.login)
        mediaBinding.title.setText(item.fullName)
        mediaBinding.image.loadAvatar(item.avatar)
        mediaBinding.icon.visibility = if (item.isApply) View.VISIBLE else View.GONE
        
        // A tap on the row itself carries code 0, kept apart from the button codes 1 to 4.
        mediaBinding.root.setOnClickListener(
            SubscriptionClickListener(this, item, 0)
        )
    }

    /**
     * Binds a profile row: avatar, login, a subtitle with the full name, and a root click with
     * code 24.
     */
    fun bindProfileItem(item: ProfileListItem) {
        val profileBinding = binding as ProfileItemBinding
        val profile = item.profile
        
        profileBinding.userImage.loadAvatar(profile.avatar)
        
        profileBinding.loginText.setText(profile.login)
        val fullName: CharSequence = profile.fullName
        val subtitle = profileBinding.subtitle
        // An empty full name hides the subtitle; otherwise it is filled and made visible again,
        // which matters when a reused view was hidden by an earlier empty name.
        if (fullName.length == 0) {
            subtitle.hide()
        } else {
            subtitle.setText(fullName)
            subtitle.show()
        }
        
        profileBinding.root.setOnClickListener(
            ClickDispatcher(this, 24, item)
        )
    }

    /**
     * Loads the story preview into the second image of the DualImageBinding, passing the timestamp
     * into the request chain; it is shared by the full bind and the payload path of type 6.
     */
    fun loadStoryPreview(timestamp: Long, previewUrl: String?) {
        val targetView = (binding as DualImageBinding).imageB
        
        Glide.with(targetView.context)
            .load(previewUrl)
            .i(2131231216)
            .y(Y2.d_2(timestamp))
            .into(targetView)
    }

    /**
     * A selected row gets the check icon in its own colors; an unselected row gets the empty icon
     * tinted with the divider color using SRC_IN.
     */
    fun setConfirmedIcon(isConfirmed: Boolean) {
        val rowBinding = binding as AvatarRowBinding
        
        val iconRes = if (isConfirmed) R.drawable.icon_check else R.drawable.icon_empty
        rowBinding.secondIcon.setImageResource(iconRes)
        
        val iconView = rowBinding.secondIcon
        // The filter is cleared for a selected row because a reused view may still carry the tint
        // from an earlier unselected state.
        if (isConfirmed) {
            iconView.clearColorFilter()
        } else {
            iconView.setColorFilter(
                ContextCompat.getColor(rowBinding.root.context, R.color.bg_list_divider),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Shows the friend's login through the site format string on the chip, and a chip tap
     * dispatches code 12 with the item.
     */
    fun bindChip(item: FriendTagItem) {
        val chipBinding = binding as ChipPairBinding
        val chip = chipBinding.chip
        
        chip.setText(chip.context.resources.getString(R.string.site, item.login))
        
        chip.setOnClickListener(
            ClickDispatcher(this, 12, item)
        )
    }
}
