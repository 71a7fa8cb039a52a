/*
 * Creates view holders for four layouts from one adapter delegate class. The constructor stores
 * three untyped values plus viewType, and createViewHolder, getItemViewType and isForViewType each
 * switch on viewType. The stored values are cast to different types in each branch, so what a
 * caller passes must match the branch its viewType selects. Branches other than 0 bind their views
 * by id in place and throw when a required view is missing.
 */
package app.common.adapter

import android.view.View
import androidx.viewbinding.ViewBindings
import account.AccountUiModel
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.cache.CacheDataSourceFactory
import app.comment.CommentHeaderItem
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.data.sources.StickerViewHolder
import ui.adapters.AdapterDelegate
import app.flips.viewing.CompatWrapper
import app.fragments.FragmentHolder
import login.LoginDependencyProvider
import app.postlist.SubscriptionRequestItem
import app.postlist.SubscriptionViewHolder
import app.ui.binding.ButtonBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.torribex.live.R
import app.ui.binding.AvatarTextBinding
import com.torribex.live.databinding.IncludedLayoutBinding
import com.torribex.live.databinding.SubscriptionCardBinding
import com.torribex.live.databinding.SubscriptionRequestBinding

// One delegate class serves several item types; viewType selects layout, holder and item check.
class ViewHolderFactory(
        private val listener: Any?,
        private val activeUserUuid: Any?,
        private val dependencyProvider: Any?,
        private val viewType: Int
) : AdapterDelegate() {

    /**
     * Typed entry for viewType 1. Its three arguments are the ones branch 1 casts back to
     * FragmentHolder, String and LoginDependencyProvider.
     */
    constructor(
            listener: FragmentHolder,
            activeUserUuid: String,
            dependencyProvider: LoginDependencyProvider
    ) : this(listener, activeUserUuid, dependencyProvider, 1)

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        return when (viewType) {
            0-> {
                val binding = parent.inflateBinding(MineDetailedFlipsInflater.inflater)

                // For viewType 0, the stored values must be a CompatWrapper, a
                // CacheDataSourceFactory and a SessionRepository, in that order; any other class
                // throws ClassCastException here.
                FlipViewHolder(
                        binding,
                        listener as CompatWrapper,
                        activeUserUuid as CacheDataSourceFactory,
                        dependencyProvider as SessionRepository
                )
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_avatar_medium, parent, false)
                // viewId holds the id being looked up so the exception below can name it. The same
                // two ids are looked up again in branch 2.
                var viewId = 2131362481
                val avatar = ViewBindings.findChildViewById<View>(view, viewId) as ShapeableImageView?
                if (avatar != null) {
                    viewId = 2131363244
                    val name = ViewBindings.findChildViewById<View>(view, viewId) as TextView?
                    if (name != null) {
                        val root = view as ConstraintLayout
                        val binding1 = AvatarTextBinding(name, root, avatar)
                        // The root's width comes from invoking the dependency provider. Its result
                        // must be a Number, and toInt truncates, so 120.7 gives a width of 120
                        // pixels.
                        binding1.root.updateLayoutParams {
                            width = ((this@ViewHolderFactory.dependencyProvider as LoginDependencyProvider).invoke() as Number)
                                    .toInt()
                        }

                        return StickerViewHolder(
                                this@ViewHolderFactory.listener as FragmentHolder,
                                this@ViewHolderFactory.activeUserUuid as String,
                                binding1
                        )
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subscription_request, parent, false)
                // Four children are required here, checked in this order: two MaterialButtons, the
                // avatar and the name.
                var viewId = 2131362028
                val firstButton = ViewBindings.findChildViewById<View>(view, viewId) as MaterialButton?
                if (firstButton != null) {
                    viewId = 2131362050
                    val secondButton = ViewBindings.findChildViewById<View>(view, viewId) as MaterialButton?
                    if (secondButton != null) {
                        viewId = 2131362481
                        val avatar = ViewBindings.findChildViewById<View>(view, viewId) as ShapeableImageView?
                        if (avatar != null) {
                            viewId = 2131363244
                            val name = ViewBindings.findChildViewById<View>(view, viewId) as TextView?
                            if (name != null) {
                                val binding = SubscriptionRequestBinding(
                                        view as LinearLayout,
                                        firstButton,
                                        secondButton,
                                        avatar,
                                        name
                                )
                                // Function types are erased, so these casts check only that each
                                // value is a Function1 or Function2. A mismatched parameter type
                                // fails later, when the callback is invoked.
                                return SubscriptionViewHolder(
                                        binding,
                                        listener as Function1<SubscriptionRequestItem, Unit>,
                                        activeUserUuid as Function1<SubscriptionRequestItem, Unit>,
                                        dependencyProvider as Function2<String, Int, Unit>
                                )
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subscription, parent, false)
                // The root is cast before any lookup, so a layout whose root is not a
                // ConstraintLayout fails with ClassCastException, not with the missing-view
                // message.
                val root = view as ConstraintLayout
                var viewId = 2131362533
                val avatarView = ViewBindings.findChildViewById<View>(view, viewId)
                if (avatarView != null) {
                    val avatar = avatarView as ShapeableImageView
                    val avatarBinding = ButtonBinding(avatar, avatar, 3)
                    viewId = 2131362535
                    val includedView = ViewBindings.findChildViewById<View>(view, viewId)
                    if (includedView != null) {
                        // The included view is bound through its own generated binding class
                        // rather than looked up child by child here.
                        val includedBinding = IncludedLayoutBinding.bind(includedView)
                        viewId = 2131363176
                        // The divider must exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<View>(view, viewId) as MaterialDivider? != null) {
                            viewId = 2131363201
                            val title = ViewBindings.findChildViewById<View>(view, viewId) as TextView?
                            if (title != null) {
                                val binding = SubscriptionCardBinding(root, avatarBinding, includedBinding, title)

                                // Here the three stored values must be callbacks taking an
                                // AccountUiModel: the first takes nothing else, and the other two
                                // also take an Int.
                                return SubscriptionViewHolder(
                                        binding,
                                        listener as Function1<AccountUiModel, Unit>,
                                        activeUserUuid as Function2<AccountUiModel, Int, Unit>,
                                        dependencyProvider as Function2<AccountUiModel, Int, Unit>
                                )
                            }
                        }
                    }
                }
                // This covers all four lookups of this branch; the message names whichever id was
                // last assigned to viewId.
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(viewId)))
            }
        }
    }
    /**
     * Returns a layout id as the view type, so each branch gets a value distinct from the others
     * as long as the layouts differ.
     */
    override fun getItemViewType(): Int {
        return when (viewType) {
            0 -> R.layout.item_mine_detailed_flips
            1 -> R.layout.item_avatar_medium
            2 -> R.layout.item_subscription_request
            else -> R.layout.item_subscription
        }
    }

    /**
     * viewType 1 and every value above 2 both accept AccountUiModel, so an instance's viewType
     * alone decides which layout such an item gets from it.
     */
    override fun isForViewType(item: DiffComparable): Boolean {
        return when (viewType) {
            0-> item is MinePost
            1-> item is AccountUiModel
            2-> item is SubscriptionRequestItem
            else -> item is AccountUiModel
        }
    }
    /**
     * Untyped entry for the subscription card; viewType 3 falls to the else branch of all three
     * switches.
     */
    constructor(function: Function1<Any?, Unit>, function1: Function2<Any?, Any?, Unit>, function2: Function2<Any?, Any?, Unit>) : this(function, function1, function2, 3)
}
