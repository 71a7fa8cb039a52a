/*
 * Adapts one of eight list item kinds to a view holder, chosen once by the constructor overload
 * used. Each constructor stores a variant number plus two untyped values, listener and extra, and
 * the three override methods all branch on that variant. isForViewType decides which items belong
 * to this delegate, getItemViewType gives their view type, and createViewHolder inflates the
 * layout and casts listener and extra back to the types its constructor accepted. Because of these
 * casts, each variant must only ever see the values its own constructor stored.
 */
package app.adapter2

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import account.AccountUiModel
import accounts.ui.AccountsDialogHolder
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import android.media.MediaPlayer
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.appinfo.AlwaysEqualItemCallback
import app.appinfo.AppInfoUiModel
import app.appinfo.FirstTypeItemCallback
import app.appinfo.SecondTypeItemCallback
import app.common.binding.inflateBinding
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import app.comments6.CallbackDispatcher
import app.comments6.CommentsFunctionAdapter
import app.ui.binding.ConstraintTextBinding
import app.ui.binding.ItemProfileBinding
import databinding.ItemShareAppBinding
import app.ui.binding.LabeledViewsBinding
import app.ui.binding.ShareSubscriptionBinding
import app.ui.binding.SimpleRowBinding
import app.ui.binding.TwoImageBinding
import ui.adapters.AdapterDelegate
import app.albevik.MixedItemAdapter
import postlist.ActionItemListener
import app.postlist.NewSubscriptionGroup
import app.postlist.SingleItemViewHolder
import app.shareapps.ShareAppsClickHandler
import app.shareapps.ShareAppsLazyProvider
import app.data.sources.EventSink
import app.data.sources.StickerUiModel
import app.data.sources.StickerViewHolder
import app.comment.child.SubcommentHeaderItem
import subscriptions.SubscriptionItemListener
import app.ui.binding.ButtonBinding
class ShareItemDelegate : AdapterDelegate {
    // Selects which item type, layout and view holder this delegate handles.
    val variant: Int
    /**
     * Declared as Any? so that one class can hold any constructor's arguments; createViewHolder
     * casts listener and extra back by variant, so the pairing set in each constructor must match
     * the casts there.
     */
    val listener: Any?
    val extra: Any?

    constructor(listener: EventSink, player: MediaPlayer?) : super() {
        // Variant 4 keeps the player as extra, and it may be null; createViewHolder passes it on
        // with a nullable cast.
        variant = 4
        this.listener = listener
        extra = player
    }

    constructor(listener: AccountsDialogHolder, activeUserUuid: String) : super() {
        variant = 5
        this.listener = listener
        extra = activeUserUuid
    }

    constructor(listener: ShareAppsClickHandler, withEmojis: ShareAppsLazyProvider?) : super() {
        variant = 0
        this.listener = listener
        extra = withEmojis
    }

    /**
     * The third parameter's type (Byte here, Char and Int below) is what selects this overload and
     * so variant 1; its value is not stored.
     */
    constructor(listener: ShareAppsClickHandler, withEmojis: ShareAppsLazyProvider?, marker: Byte) : super() {
        variant = 1
        this.listener = listener
        extra = withEmojis
    }

    constructor(listener: ShareAppsClickHandler, withEmojis: ShareAppsLazyProvider?, marker: Char) : super() {
        variant = 2
        this.listener = listener
        extra = withEmojis
    }

    constructor(listener: ShareAppsClickHandler, withEmojis: ShareAppsLazyProvider?, marker: Int) : super() {
        variant = 3
        this.listener = listener
        extra = withEmojis
    }

    /**
     * Both arguments may be null, and createViewHolder forwards them with nullable casts, so a
     * null here does not fail when the view holder is created.
     */
    constructor(listener: CallbackDispatcher?, callbackBinder: CommentsFunctionAdapter?) : super() {
        variant = 7
        this.listener = listener
        extra = callbackBinder
    }

    constructor(subscriptionItemListener: SubscriptionItemListener, actionItemListener: ActionItemListener) : super() {
        variant = 6
        listener = subscriptionItemListener
        extra = actionItemListener
    }

    /**
     * Variants 0 to 3 share one inflated binding and differ only in the fourth MixedItemAdapter
     * argument; the other variants inflate a layout by resource id and look up each required child
     * by id, throwing NullPointerException that names the first child not found.
     */
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        when (variant) {
            0 -> {
                val binding = parent.inflateBinding(ItemShareAppBinding::inflate)
                // The provider is invoked once per created view holder, not once per delegate. The
                // constructors accept a null provider, but this cast needs a non-null one, so
                // variants 0 to 3 must be given one before any holder is created.
                val count = (extra as ShareAppsLazyProvider)()
                return MixedItemAdapter(listener as ShareAppsClickHandler, binding, count)
            }
            1 -> {
                val binding = parent.inflateBinding(ItemShareAppBinding::inflate)
                val count = (extra as ShareAppsLazyProvider)()
                return MixedItemAdapter(listener as ShareAppsClickHandler, binding, count, 0.toByte())
            }
            2 -> {
                val binding = parent.inflateBinding(ItemShareAppBinding::inflate)
                val count = (extra as ShareAppsLazyProvider)()
                return MixedItemAdapter(listener as ShareAppsClickHandler, binding, count, '\u0000')
            }
            3 -> {
                val binding = parent.inflateBinding(ItemShareAppBinding::inflate)
                val count = (extra as ShareAppsLazyProvider)()
                return MixedItemAdapter(listener as ShareAppsClickHandler, binding, count, 0)
            }
            4 -> {
                // Passing parent with attachToRoot false gives the view the parent's layout params
                // without adding it; the RecyclerView adds it later.
                val view = LayoutInflater.from(parent.context).inflate(2131558682, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The inflated root is itself the ImageView, so the same view is passed both as
                // the binding root and as its image.
                val imageView = view as ImageView
                val binding = TwoImageBinding(imageView, imageView)
                return StickerViewHolder(listener as EventSink, extra as MediaPlayer?, binding)
            }
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558572, parent, false)
                // missingId is set to each id just before that child is looked up, so the
                // exception at the end names the first one absent. For example, if the frame and
                // avatar are found but the badge is not, the message names 2131362485.
                var missingId = 2131362352
                val frame = ViewBindings.findChildViewById<View>(view, 2131362352) as FrameLayout?
                if (frame != null) {
                    missingId = 2131362481
                    val avatar = ViewBindings.findChildViewById<View>(view, 2131362481) as ShapeableImageView?
                    if (avatar != null) {
                        missingId = 2131362485
                        val badge = ViewBindings.findChildViewById<View>(view, 2131362485) as ImageView?
                        if (badge != null) {
                            missingId = 2131363244
                            val name = ViewBindings.findChildViewById<View>(view, 2131363244) as TextView?
                            if (name != null) {
                                // This cast throws ClassCastException if the layout root is not a
                                // ConstraintLayout, which is a different failure from the
                                // missing-child exception.
                                val root = view as ConstraintLayout
                                val binding = ShareSubscriptionBinding(root, frame, avatar, badge, name)
                                return StickerViewHolder(listener as AccountsDialogHolder, extra as String, binding)
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558581, parent, false)
                val content = ViewBindings.findChildViewById<View>(view, 2131362451)
                if (content == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131362451)
                    )
                }
                // The found child is bound by LabeledViewsBinding.bind, so its own children are
                // looked up there, not in this method.
                val contentBinding = LabeledViewsBinding.bind(content)
                val root = view as LinearLayout
                val binding = SimpleRowBinding(root, contentBinding)
                // Only extra, the ActionItemListener, reaches the view holder here.
                return SingleItemViewHolder(binding, extra as ActionItemListener)
            }
            else -> {
                // Any variant not matched above lands here; since the constructors only set 0 to
                // 7, that means variant 7.
                val view = LayoutInflater.from(parent.context).inflate(2131558691, parent, false)
                var missingId = 2131362134
                val text = ViewBindings.findChildViewById<View>(view, 2131362134) as TextView?
                if (text != null) {
                    val root = view as ConstraintLayout
                    missingId = 2131362537
                    val avatarView = ViewBindings.findChildViewById<View>(view, 2131362537)
                    if (avatarView != null) {
                        val avatar = avatarView as ShapeableImageView
                        // The same ShapeableImageView serves as both root and image of this nested
                        // binding.
                        val avatarBinding = ButtonBinding(avatar, avatar, 3)
                        missingId = 2131362539
                        val profileView = ViewBindings.findChildViewById<View>(view, 2131362539)
                        if (profileView != null) {
                            val profileBinding = ItemProfileBinding.bind(profileView)
                            missingId = 2131363176
                            // The divider only has to be present; it is checked but not kept in
                            // the binding.
                            if ((ViewBindings.findChildViewById<View>(view, 2131363176) as MaterialDivider?) != null) {
                                missingId = 2131363201
                                val secondText = ViewBindings.findChildViewById<View>(view, 2131363201) as TextView?
                                if (secondText != null) {
                                    val binding = ConstraintTextBinding(root, text, avatarBinding, profileBinding, secondText)
                                    return StickerViewHolder(
                                        binding,
                                        listener as CallbackDispatcher?,
                                        extra as CommentsFunctionAdapter?
                                    )
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    /**
     * For variants 4, 5 and 6 this matches the layout id inflated in createViewHolder. Variants 0
     * to 3 inflate the same binding but each returns its own value, so their view holders are kept
     * apart.
     */
    override fun getItemViewType(): Int {
        return when (variant) {
            0 -> 2131558678
            1 -> 2131558679
            2 -> 2131558681
            3 -> 2131558680
            4 -> 2131558682
            5 -> 2131558572
            6 -> 2131558581
            else -> 2131558608
        }
    }

    /**
     * The `is` checks also accept subclasses, and a null item fails every branch, so null is never
     * claimed by this delegate.
     */
    override fun isForViewType(item: DiffComparable?): Boolean {
        return when (variant) {
            0 -> item is AppInfoUiModel
            1 -> item is AlwaysEqualItemCallback
            2 -> item is FirstTypeItemCallback
            3 -> item is SecondTypeItemCallback
            4 -> item is StickerUiModel
            5 -> item is AccountUiModel
            6 -> item is NewSubscriptionGroup
            else -> item is SubcommentHeaderItem
        }
    }
}
