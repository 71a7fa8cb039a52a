/*
 * Shows a "user is typing" row whose three dots pulse in turn, driven by the holder lifecycle
 * rather than by bind. A long-click callback starts a repeating-style sequence in which each step
 * grows one dot while its highlight colour moves there from the previous dot. Click and removal
 * callbacks stop the running set and restore every dot to minimum size and base colour.
 * animatorSet holds the only running sequence, so each start first tears down the previous one.
 */
package app.direct

import adapter.BaseViewHolder
import app.adapters.DiffItem
import adapter.ListItem
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import bindings.LayoutBinding
import com.torribex.live.R
import databinding.ItemChatUserTypingBinding
import lifecycle.HolderLifecycle
import typing.TypingItem
import app.common.binding.AnimatorCallback
import utils.ViewUtils

class TypingIndicatorViewHolder : BaseViewHolder, HolderLifecycle {
    /**
     * Null whenever no sequence is running, which lets the teardown calls run safely on an idle
     * holder.
     */
    private var animatorSet: AnimatorSet? = null

    constructor(binding: LayoutBinding) : super(binding)

    /**
     * bind and applyUpdates only check the item type and throw ClassCastException for anything
     * other than a TypingItem. The view itself has no item data to show.
     */
    override fun bind(item: ListItem) {
        item as TypingItem
    }

    override fun applyUpdates(item: DiffItem, payloads: List<Any?>) {
        item as TypingItem
    }

    private fun createPulseAnimator(fromDot: View, toDot: View): AnimatorSet {
        val animatorSet = AnimatorSet()
        val minDotSize = ViewUtils.context(this).resources.getDimensionPixelSize(R.dimen.typing_indicator_dot_min_size)
        val maxDotSize = ViewUtils.context(this).resources.getDimensionPixelSize(R.dimen.typing_indicator_dot_max_size)
        val baseColor = ViewUtils.context(this).getColor(R.color.light_gray)
        val highlightColor = ViewUtils.context(this).getColor(R.color.chat_item_typing_indicator_dot_highlight)

        val sizeAnimator = ValueAnimator.ofInt(minDotSize, maxDotSize)
        sizeAnimator.addUpdateListener(DotSizeUpdateListener(toDot, fromDot, minDotSize, maxDotSize))

        val highlightAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), baseColor, highlightColor)
        highlightAnimator.addUpdateListener(DotAnimationUpdateListener(toDot, 0))

        val baseColorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), highlightColor, baseColor)
        baseColorAnimator.addUpdateListener(DotAnimationUpdateListener(fromDot, 1))

        animatorSet.playTogether(sizeAnimator, highlightAnimator, baseColorAnimator)

        return animatorSet
    }

    /**
     * Reassigning layoutParams makes the new width and height take effect. Without this, a
     * cancelled pulse would leave a dot stuck at an intermediate size or colour.
     */
    private fun resetDots() {
        val dotSize = ViewUtils.context(this).resources.getDimensionPixelSize(R.dimen.typing_indicator_dot_min_size)
        val baseColor = ViewUtils.context(this).getColor(R.color.light_gray)
        val typingBinding = viewBinding as ItemChatUserTypingBinding
        listOf(typingBinding.dotLeft, typingBinding.dotCenter, typingBinding.dotRight).forEach {
            val layoutParams = it.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            layoutParams.width = dotSize
            layoutParams.height = dotSize
            it.layoutParams = layoutParams
            it.backgroundTintList = ColorStateList.valueOf(baseColor)
        }
    }

    override fun onItemClicked() {
        // Listeners are removed before cancel, so the AnimatorCallback never receives the cancel
        // and end events that cancel would deliver.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        resetDots()
        animatorSet = null
    }

    override fun onItemLongClicked() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        resetDots()
        val typingBinding = viewBinding as ItemChatUserTypingBinding
        // Steps run right→left, left→center, center→right, so the highlight travels left, center,
        // right. It starts from the right dot, which ended the previous pass highlighted.
        val pulseRightLeft = createPulseAnimator(typingBinding.dotRight, typingBinding.dotLeft)
        val pulseLeftCenter = createPulseAnimator(typingBinding.dotLeft, typingBinding.dotCenter)
        val pulseCenterRight = createPulseAnimator(typingBinding.dotCenter, typingBinding.dotRight)
        val sequenceAnimatorSet = AnimatorSet().apply {
            // An AnimatorSet duration is applied to each child. Each pulse therefore lasts 500 ms,
            // and a full pass takes 1500 ms.
            duration = 500L
            playSequentially(pulseRightLeft, pulseLeftCenter, pulseCenterRight)
            addListener(AnimatorCallback(1, this))
        }
        sequenceAnimatorSet.start()
        animatorSet = sequenceAnimatorSet
    }

    /**
     * Same teardown as onItemClicked, so a recycled or removed holder leaves no running animation
     * or enlarged dots.
     */
    override fun onItemRemoved() {
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        resetDots()
        animatorSet = null
    }
}
