/*
 * Adapts one of many item kinds to a list, with the kind fixed by the integer viewType given at
 * construction. The three overrides all switch on that value: isForViewType picks the ItemModel
 * subclass this delegate claims, itemViewType reports a layout id to the adapter, and
 * createViewHolder inflates a layout, checks its required children, wraps them in a binding and
 * builds a holder around the listener cast to the type that branch expects. The secondary
 * constructors pair each listener type with its viewType so those casts line up. Types 8, 9, 10,
 * 11, 13, 14, 17, 18, 20 and 22 have no such constructor and must use the primary one, where a
 * mismatched listener fails with ClassCastException at holder creation.
 */
package app.albevik

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.presentation.fragments.content.post.SelectProfileFragment
import com.torribex.live.presentation.fragments.profile.SubscribersFragment
import com.torribex.live.presentation.fragments.profile.SubscriptionsFragment
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import com.torribex.live.presentation.views.SquareConstraintLayout
import com.torribex.live.presentation.views.SquareFrameLayout
import app.adapters.BindingViewHolder
import ui.adapters.ItemModel
import app.adapters.ItemViewHolder
import app.actionitem.ActionItemListener
import app.callbacks2.ActionCallback
import app.callbacks2.ResultCallback
import app.chat.photo.PhotoContentListener
import app.chat.photo.PhotoContentItem
import app.chat.photo.PhotoContentViewHolder
import app.chat2.ChatMessageHandler
import app.common.binding.SwitchLambda
import app.common.binding.inflateBinding
import app.content.ContentItemListener
import app.dialogs.DialogActionListener
import app.dialogs.DialogItemListener
import app.favorites.DetailedPostsListFunction
import app.favorites.FavoritePostItem
import app.favorites.ItemFavoritePostBindingInflater
import app.flips.items.FlipCarouselInflater
import app.flips.items.FlipUiItem
import app.holders.AlwaysSameContentItem
import app.holders.PhotoContentItem as HoldersPhotoContentItem
import app.holders.VideoContentItem
import app.media3.MultiRoleDelegate
import app.navigation3.ViewClickListener
import app.navigation5.FragmentCallbackAdapter
import app.postlist.ActionItemViewHolder
import app.postlist.StoryMentionGroup
import app.profile.other.ProfileHeaderItem
import app.profile.other.ProfilePublicationItem
import app.profile.other.StatusChangedListener
import app.profile.ProfileStoryItem
import app.profile2.ProfileStoryListener
import app.profile3.ProfileListItem
import app.profile3.UserInfoFooterItem
import app.search2.PlaceholderItem as SearchPlaceholderItem
import app.search2.SearchDialogItem
import app.settings.ConstraintAvatarBindingInflater
import app.settings2.SettingsSpacerItem
import app.settings2.SupportLinkBindingInflater
import app.settings3.DelegatingAdapter
import app.stories6.FeedStoryUserUiItem
import app.startscreen.StartScreenValueSupplier
import app.subscribe.SubscriberItemViewHolder
import app.subscribers.SubscriberItem
import app.subscription2.SubscriptionItem
import subscriptions.SubscriptionDialog
import app.coroutines.TaggedProfileInfo
import app.ui.adapters.CommentViewHolder
import app.ui.adapters.DialogRequestViewHolder
import app.ui.adapters.HighlightViewHolder
import app.ui.binding.ActionItemBinding
import app.ui.binding.ActionItemContentBinding
import app.ui.binding.AvatarFrameBinding
import app.ui.binding.ButtonAvatarBinding
import app.ui.binding.ChipPairBinding
import app.ui.binding.ChipPairBinding2
import app.ui.binding.ConstraintAvatarBinding
import app.ui.binding.ConstraintBinding
import app.ui.binding.ConstraintProfileBinding
import app.ui.binding.ConstraintTextPairBinding
import app.ui.binding.ConstraintTwoAvatarBinding
import app.ui.binding.DualImageBinding
import app.ui.binding.FavoritePostBinding
import app.ui.binding.FlipCarouselBinding
import app.ui.binding.FrameMediaBinding
import app.ui.binding.ImageTextPlainBinding
import app.ui.binding.ItemFavoritePostBinding
import app.ui.binding.LinearFourFieldBinding
import app.ui.binding.MediaItemBinding
import app.ui.binding.ProfileActionBinding
import app.ui.binding.SelectProfileBinding
import app.ui.binding.SingleLinearBinding
import app.ui.binding.SquareImageCaptionBinding
import app.ui.binding.SquareImageTextBinding
import app.ui.binding.SquareThreeImageBinding
import app.ui.binding.SwipeCommentBinding
import app.ui.binding.VideoOverlayBinding
import app.ui.items.FriendTagItem
import app.ui.items.LiveTagItem
import app.ui.items.PlaceholderItem
import app.drawable.DrawableItem
import app.comments6.CommentsFunctionAdapter
import app.comments6.ReceiverActionInvoker
import app.post.content.ContentCallbackHandler
import app.api.StreamSource
import app.snapshot.DocumentItem
import dialog.models.DialogSelectableUiModel
import dialog.models.DialogWithFlagsUiModel
import account.AlwaysSameComparator
import accounts.ui.AccountsDialogHolder
import chat.adapter.ChatEntryHolder
import ui.adapters.AdapterDelegate

// viewType selects which of the item kinds below this delegate handles; listener is cast to the matching type.
class ItemDelegate(
    val viewType: Int,
    val listener: Any?
) :
    AdapterDelegate() {

    /**
     * Called whenever the adapter needs a new holder for this delegate's type, so listener casts
     * and child-view checks happen per holder, not per bind. Most hand-bound branches share one
     * pattern: missingId is set to each child id just before its lookup, and the nested ifs stop
     * at the first null, so the thrown NullPointerException names the id that failed via
     * getResourceName. A branch returns early on success, which is why the throw sits after the
     * nested ifs.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558619, parent, false)
                // Example: if the first avatar is found but the second is not, missingId was
                // already moved to 2131362854, so that id is the one the message reports.
                var missingId = 2131362447
                val firstAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362447)
                if (firstAvatar != null) {
                    missingId = 2131362854
                    val secondAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362854)
                    if (secondAvatar != null) {
                        missingId = 2131362856
                        // This text child is only checked for presence and is not kept in the
                        // binding, yet the layout must still contain it or creation throws.
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362856) != null) {
                            val binding = ConstraintTwoAvatarBinding(view as ConstraintLayout, firstAvatar, secondAvatar)
                            return PhotoContentViewHolder(listener as PhotoContentListener, binding)
                        }
                    }
                }
                // Reached only when some lookup above returned null; missingId holds that lookup's
                // id.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558656, parent, false)
                var missingId = 2131362512
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362512)
                if (firstImage != null) {
                    missingId = 2131362739
                    val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362739)
                    if (secondImage != null) {
                        missingId = 2131363313
                        val thirdImage = ViewBindings.findChildViewById<ImageView>(view, 2131363313)
                        if (thirdImage != null) {
                            val binding = SquareThreeImageBinding(
                                view as SquareConstraintLayout, firstImage, secondImage, thirdImage
                            )
                            // Both MixedItemAdapter argument orders appear in this method:
                            // (listener, binding) here, and (binding, listener, Int) in later
                            // branches. The trailing Int differs per branch and is passed as
                            // given.
                            return MixedItemAdapter(listener as StatusChangedListener, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558657, parent, false)
                // With attachToRoot false, inflate returns the layout root itself. This layout has
                // no children to look up, so the root is the only view checked.
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root is cast directly, so the layout's root element must be a
                // ShapeableImageView or this throws ClassCastException. The same view fills both
                // binding slots.
                val image = view as ShapeableImageView
                val binding = DualImageBinding(image, image)
                MixedItemAdapter(listener as ProfileStoryListener, binding)
            }

            8 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558584, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The root of this layout is the Chip itself; the same instance is passed twice,
                // as in type 7.
                val chip = view as Chip
                val binding = ChipPairBinding2(chip, chip)
                MixedItemAdapter(binding, listener as ReceiverActionInvoker, 7)
            }

            9 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558630, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val chip = view as Chip
                // Same shape as type 8 but with a different binding class, listener type and
                // trailing Int (8 instead of 7).
                val binding = ChipPairBinding(chip, chip)
                MixedItemAdapter(binding, listener as CommentsFunctionAdapter, 8)
            }

            10 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558702, parent, false)
                var missingId = 2131362623
                // The divider must exist but is not stored; only the two text views reach the
                // binding.
                if (ViewBindings.findChildViewById<MaterialDivider>(view, 2131362623) != null) {
                    missingId = 2131363287
                    val title = ViewBindings.findChildViewById<TextView>(view, 2131363287)
                    if (title != null) {
                        missingId = 2131363288
                        val value = ViewBindings.findChildViewById<TextView>(view, 2131363288)
                        if (value != null) {
                            val binding = ConstraintTextPairBinding(view as ConstraintLayout, title, value)
                            return MixedItemAdapter(binding, listener as ContentCallbackHandler, 9)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            11 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558673, parent, false)
                var missingId = 2131362942
                val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362942)
                if (firstText != null) {
                    missingId = 2131363039
                    val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363039)
                    if (secondText != null) {
                        missingId = 2131363041
                        // This LinearLayout is required but not stored; the binding keeps two
                        // texts and the avatar.
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131363041) != null) {
                            missingId = 2131363335
                            val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131363335)
                            if (avatar != null) {
                                val binding = SelectProfileBinding(view as ConstraintLayout, firstText, secondText, avatar)
                                return MixedItemAdapter(binding, listener as SelectProfileFragment, 10)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            13 -> {
                // The root's width is set once at creation from the supplier's current value.
                // Going through Number lets Int, Long, Float or Double results work. toInt
                // truncates, so 120.7 becomes 120.
                val binding =
                    inflateBinding(parent, ConstraintAvatarBindingInflater) as ConstraintAvatarBinding
                val params = binding.root.layoutParams
                params.width = ((listener as StartScreenValueSupplier).invoke() as Number).toInt()
                // Writing layoutParams back, not only mutating the object, makes the view request
                // a new layout with the new width.
                binding.root.layoutParams = params
                ItemViewHolder(binding, 5)
            }

            14 -> {
                val binding = inflateBinding(parent, FlipCarouselInflater) as FlipCarouselBinding
                val params = binding.root.layoutParams
                // Same as type 13, but here the supplier's value sets the height rather than the
                // width.
                params.height = ((listener as StartScreenValueSupplier).invoke() as Number).toInt()
                binding.root.layoutParams = params
                ItemViewHolder(binding, 6)
            }

            15 -> {
                // Types 15 and 17 inflate the same binding and report the same itemViewType id.
                // They differ only in which fragment type the listener is cast to.
                val binding = MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                MixedItemAdapter(listener as SubscribersFragment, binding)
            }

            16 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558601, parent, false)
                var missingId = 2131362481
                val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362481)
                if (avatar != null) {
                    missingId = 2131363246
                    val firstText = ViewBindings.findChildViewById<TextView>(view, 2131363246)
                    if (firstText != null) {
                        missingId = 2131363278
                        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131363278)
                        if (secondText != null) {
                            missingId = 2131363281
                            val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131363281)
                            if (thirdText != null) {
                                val binding = LinearFourFieldBinding(
                                    view as LinearLayout, avatar, firstText, secondText, thirdText
                                )
                                return ChatEntryHolder(binding, listener as ChatMessageHandler)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            17 -> {
                val binding = MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                MixedItemAdapter(listener as SubscriptionsFragment, binding)
            }

            18 -> {
                val binding =
                    inflateBinding(parent, ItemFavoritePostBindingInflater) as ItemFavoritePostBinding
                // The inflater object is passed into the shared inflateBinding helper, and its
                // result is cast to the concrete binding class.
                MixedItemAdapter(binding, listener as DetailedPostsListFunction, 18)
            }

            19 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558703, parent, false)
                var missingId = 2131362029
                val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362029)
                // Children are checked in the order button, avatar, name, and missingId follows
                // that order.
                if (button != null) {
                    missingId = 2131362481
                    val avatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362481)
                    if (avatar != null) {
                        missingId = 2131363246
                        val name = ViewBindings.findChildViewById<TextView>(view, 2131363246)
                        if (name != null) {
                            val binding = ButtonAvatarBinding(view as LinearLayout, button, avatar, name)
                            return SubscriberItemViewHolder(binding, listener as SubscriptionDialog)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            20 -> {
                (listener as ProfileFragment).headerViewHolder
            }

            21 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558582, parent, false)
                var missingId = 2131362481
                // The avatar and text are checked but not passed on; SingleLinearBinding receives
                // only the root and 0.
                if (ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362481) != null) {
                    missingId = 2131363244
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363244) != null) {
                        val binding = SingleLinearBinding(view as LinearLayout, 0)
                        return MixedItemAdapter(listener as AccountsDialogHolder, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            22 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558624, parent, false)
                var missingId = 2131362420
                val button = ViewBindings.findChildViewById<ImageButton>(view, 2131362420)
                if (button != null) {
                    missingId = 2131362878
                    val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362878)
                    if (image != null) {
                        val binding = AvatarFrameBinding(view as FrameLayout, button, image)
                        // SwitchLambda is cast here and handed to MixedItemAdapter together with
                        // the trailing Int 20.
                        return MixedItemAdapter(binding, listener as SwitchLambda, 20)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            23 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558580, parent, false)
                var missingId = 2131362451
                // The content child is bound through its own ActionItemContentBinding.bind, which
                // applies that binding's own child checks.
                val contentView = ViewBindings.findChildViewById<View>(view, 2131362451)
                if (contentView != null) {
                    val contentBinding = ActionItemContentBinding.bind(contentView)
                    val image = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362495)
                    if (image != null) {
                        val binding = ActionItemBinding(view as LinearLayout, contentBinding, image)
                        return ActionItemViewHolder(binding, listener as ActionItemListener)
                    }
                    // Unlike the other branches, missingId moves to the image id only after its
                    // lookup fails. A missing content child therefore reports 2131362451, and a
                    // missing image reports 2131362495.
                    missingId = 2131362495
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            25 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558632, parent, false)
                var missingId = 2131362204
                if (ViewBindings.findChildViewById<MaterialDivider>(view, 2131362204) != null) {
                    missingId = 2131363186
                    if (ViewBindings.findChildViewById<TextView>(view, 2131363186) != null) {
                        missingId = 2131363269
                        val icon = ViewBindings.findChildViewById<TextView>(view, 2131363269)
                        if (icon != null) {
                            // Of the three checked children, only the last TextView is stored in
                            // the binding.
                            val binding = ConstraintBinding(view as ConstraintLayout, icon)
                            val dialogListener = listener as DialogItemListener
                            val viewHolder = ItemViewHolder(binding, 9)
                            // The click listener is attached once, at creation, and carries the
                            // constant 25 with the dialog listener. Binding new data into this
                            // holder later does not replace it.
                            icon.setOnClickListener(ViewClickListener(25, dialogListener))
                            return viewHolder
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            26 -> {
                val binding = FavoritePostBinding.inflate(LayoutInflater.from(parent.context), parent)
                listener as DialogActionListener
                val viewHolder = ItemViewHolder(binding, 10)
                // The second icon starts hidden in every holder created for this type.
                binding.secondIcon.visibility = View.GONE
                viewHolder
            }

            27 -> {
                // Types 27 and 28 inflate the same SwipeCommentBinding and report the same layout
                // id 2131558623. They differ in the holder class and listener type.
                val binding = SwipeCommentBinding.inflate(LayoutInflater.from(parent.context), parent)
                CommentViewHolder(listener as StreamSource, binding)
            }

            28 -> {
                val binding = SwipeCommentBinding.inflate(LayoutInflater.from(parent.context), parent)
                DialogRequestViewHolder(listener as MultiRoleDelegate, binding)
            }

            else -> {
                // Handles every viewType not listed above, including 29 from the
                // (DialogItemListener, Byte) constructor.
                val view = LayoutInflater.from(parent.context).inflate(2131558627, parent, false)
                val overlayView = ViewBindings.findChildViewById<View>(view, 2131362142)
                if (overlayView == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362142)
                    )
                }
                // The overlay child gets its own nested binding. HighlightViewHolder receives both
                // the outer FrameMediaBinding and that overlay binding.
                val overlayBinding = VideoOverlayBinding.bind(overlayView)
                val binding = FrameMediaBinding(view as FrameLayout, overlayBinding)
                HighlightViewHolder(binding, overlayBinding, listener as DialogItemListener)
            }
        }
    }

    /**
     * Each viewType claims exactly one item class through an is-check, so subclasses of that class
     * are claimed too. For 26 the result is false for every item. Any unlisted type, such as 29,
     * claims SearchDialogItem.
     */
    override fun isForViewType(item: ItemModel): Boolean {
        return when (viewType) {
            // This is app.chat.photo.PhotoContentItem; the app.holders class of the same name is
            // imported under the alias HoldersPhotoContentItem.
            2 -> item is PhotoContentItem
            6 -> item is ProfilePublicationItem
            7 -> item is ProfileStoryItem
            // This is ui.items PlaceholderItem, a different class from the app.search2 one that
            // type 25 checks under the SearchPlaceholderItem alias.
            8 -> item is PlaceholderItem
            9 -> item is FriendTagItem
            10 -> item is LiveTagItem
            11 -> item is ProfileListItem
            13 -> item is FeedStoryUserUiItem
            14 -> item is FlipUiItem
            15 -> item is SubscriberItem
            16 -> item is UserInfoFooterItem
            17 -> item is SubscriptionItem
            18 -> item is FavoritePostItem
            19 -> item is TaggedProfileInfo
            20 -> item is ProfileHeaderItem
            21 -> item is AlwaysSameComparator
            22 -> item is DocumentItem
            23 -> item is StoryMentionGroup
            25 -> item is SearchPlaceholderItem
            26 -> false
            27 -> item is DialogSelectableUiModel
            28 -> item is DialogWithFlagsUiModel
            else -> item is SearchDialogItem
        }
    }

    /**
     * For the branches that inflate through LayoutInflater, this value is the same id passed there, so view type
     * and inflated layout match. Change both together.
     */
    override val itemViewType: Int
        get() = when (viewType) {
            // Several ids repeat across types: 15 and 17 share one, and 27 and 28 share another,
            // so the adapter receives the same view type for each pair.
            2 -> 2131558619
            6 -> 2131558656
            7 -> 2131558657
            8 -> 2131558584
            9 -> 2131558630
            10 -> 2131558702
            11 -> 2131558673
            // For 13, 14, 18 and 26 the layout comes from an inflater object or a generated
            // inflate call, and for 20 no layout is inflated. Nothing in this class ties these
            // numbers to those layouts.
            13 -> 2131558626
            14 -> 2131558628
            15 -> 2131558700
            16 -> 2131558601
            17 -> 2131558700
            18 -> 2131558625
            19 -> 2131558703
            20 -> 2131558654
            21 -> 2131558582
            22 -> 2131558624
            23 -> 2131558580
            25 -> 2131558632
            26 -> 2131558704
            27 -> 2131558623
            28 -> 2131558623
            else -> 2131558627
        }

    /**
     * Each secondary constructor fixes viewType from the listener's static type, so Kotlin
     * overload resolution chooses the delegate kind.
     */
    constructor(listener: PhotoContentListener) : this(2, listener)
    constructor(listener: ChatMessageHandler) : this(16, listener)
    constructor(listener: MultiRoleDelegate) : this(28, listener)
    constructor(listener: StatusChangedListener) : this(
        6,
        listener
    )

    constructor(listener: ProfileStoryListener) : this(7, listener)
    constructor(listener: DialogItemListener) : this(25, listener)
    /**
     * Both this constructor and the one above take a DialogItemListener, so the unused Byte
     * parameter is what makes the two signatures differ. This one yields type 29, which falls into
     * every else branch: SearchDialogItem, layout 2131558627 and HighlightViewHolder.
     */
    constructor(
        listener: DialogItemListener,
        dummy: Byte
    ) : this(29, listener)

    /**
     * Type 26 casts this listener in createViewHolder but does not pass it to the holder it
     * builds.
     */
    constructor(listener: DialogActionListener) : this(26, listener)
    constructor(listener: SubscribersFragment) : this(15, listener)
    constructor(listener: AccountsDialogHolder) : this(21, listener)
    /**
     * The ActionItemListener becomes the listener that type 23 casts and hands to
     * ActionItemViewHolder.
     */
    constructor(actionItemListener: ActionItemListener) : this(23, actionItemListener)
    constructor(listener: StreamSource) : this(27, listener)
    /**
     * The SubscriptionDialog is cast back in type 19 and handed to SubscriberItemViewHolder along
     * with the button-avatar binding.
     */
    constructor(subsriberItemListener: SubscriptionDialog) : this(19, subsriberItemListener)
}
