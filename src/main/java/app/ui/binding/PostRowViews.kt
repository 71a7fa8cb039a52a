package app.ui.binding

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.torribex.live.presentation.views.EllipsizedTextView
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView

// The post rows' names for the views of the shared section bindings (one binding class serves
// several layouts, its fields are named generally). Which field holds which view follows the
// section's bind method: the ids are looked up in the order of their names.

/** The actions row (ItemFooterBinding.bindButtons). */
val ItemFooterBinding.cbBookmark: MaterialButton get() = firstView as MaterialButton
val ItemFooterBinding.cbLike: MaterialCheckBox get() = label as MaterialCheckBox
val ItemFooterBinding.ibAddComment: MaterialButton get() = value as MaterialButton
val ItemFooterBinding.ibShare: MaterialButton get() = caption as MaterialButton
val ItemFooterBinding.ibStatistick: MaterialButton get() = divider as MaterialButton

/** The text block under the media (AudioRecordBinding.bind). */
val AudioRecordBinding.audioRecordView: SimpleAudioRecordView get() = audioWave
val AudioRecordBinding.etvDescription: EllipsizedTextView get() = ellipsizedText
val AudioRecordBinding.tvDate: TextView get() = titleText
val AudioRecordBinding.tvFirstComment: TextView get() = subtitleText
val AudioRecordBinding.tvLikeLable: TextView get() = timeText
val AudioRecordBinding.tvPeopleLiked: TextView get() = statusText
val AudioRecordBinding.tvSecondComment: TextView get() = durationText
val AudioRecordBinding.tvSeeAllComments: TextView get() = countText
val AudioRecordBinding.tvTags: TextView get() = hintText

/** The author row (ItemProfileBinding.bindButton). */
val ItemProfileBinding.ibActionMore: ImageButton get() = accessoryView as ImageButton
val ItemProfileBinding.ivConfirmedIcon: ImageView get() = image
val ItemProfileBinding.sivUserAvatar: ShapeableImageView get() = trailingView as ShapeableImageView
val ItemProfileBinding.tvNickname: TextView get() = label as TextView

/** The images pager (MultiLayoutBinding.bindPager). */
val MultiLayoutBinding.rlHumanTags: RelativeLayout get() = bottomView as RelativeLayout
val MultiLayoutBinding.vpImages: ViewPager2 get() = topView as ViewPager2

/** The pager's page dots. */
val TabsScreenBinding.tabDots: TabLayout get() = tabs
val TabsPanelBinding.tabDots: TabLayout get() = tabs

/** The single image with its human tags (LabeledViewsBinding.bindButtonAndImage). */
val LabeledViewsBinding.ibShowHumanTags: ImageButton get() = leftView as ImageButton
val LabeledViewsBinding.ivImage: ImageView get() = middleView as ImageView
val LabeledViewsBinding.rlHumanTags: RelativeLayout get() = rightView as RelativeLayout
