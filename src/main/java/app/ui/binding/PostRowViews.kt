package app.ui.binding

import android.view.TextureView
import android.widget.FrameLayout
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

/** The video rows' sections: actions row, media block, text block and author row. */
val TabsContentBinding.actions: ItemFooterBinding get() = cardsSection
val TabsContentBinding.media: VideoOverlayBinding get() = overlaySection
val TabsContentBinding.content: AudioRecordBinding get() = audioSection
val TabsContentBinding.header: ItemProfileBinding get() = footer
val ItemPostVideoMineBinding.actions: ItemFooterBinding get() = bindButtons
val ItemPostVideoMineBinding.media: VideoOverlayBinding get() = bindVideos
val ItemPostVideoMineBinding.content: AudioRecordBinding get() = bindReceipet
val ItemPostVideoMineBinding.header: ItemProfileBinding get() = bindUsername
val ItemPublicationFlipsMineBinding.actions: ItemFooterBinding get() = bindButtons
val ItemPublicationFlipsMineBinding.media: VideoFrameBinding get() = bindImage
val ItemPublicationFlipsMineBinding.content: AudioRecordBinding get() = bindReceipet
val ItemPublicationFlipsMineBinding.header: ItemProfileBinding get() = bindUsername
/** item_post_content_overlay: its own field named header is the actions row, its author row is player. */
val ContentOverlayBinding.actions: ItemFooterBinding get() = header
val ContentOverlayBinding.media: VideoFrameBinding get() = title
val ContentOverlayBinding.content: AudioRecordBinding get() = footer

/** The video block (VideoOverlayBinding.bindFrameLayout, variant 0). */
val VideoOverlayBinding.flShowHumanTagsButtonContainer: FrameLayout get() = panel as FrameLayout
val VideoOverlayBinding.flVolumeButtonContainer: FrameLayout get() = spacer as FrameLayout
val VideoOverlayBinding.ivContentType: ImageView get() = imageTop
val VideoOverlayBinding.ivPreview: ImageView get() = imageBottom
val VideoOverlayBinding.ivVolume: ImageView get() = imageMain
val VideoOverlayBinding.pvPlayer: TextureView get() = divider as TextureView
val VideoOverlayBinding.rlHumanTags: RelativeLayout get() = footer as RelativeLayout
val VideoOverlayBinding.tvTimeDuration: TextView get() = caption

/** The same video block without the duration label (VideoFrameBinding.bind). */
val VideoFrameBinding.flShowHumanTagsButtonContainer: FrameLayout get() = frameTop
val VideoFrameBinding.flVolumeButtonContainer: FrameLayout get() = frameBottom
val VideoFrameBinding.ivContentType: ImageView get() = imageA
val VideoFrameBinding.ivPreview: ImageView get() = imageB
val VideoFrameBinding.ivVolume: ImageView get() = imageC
val VideoFrameBinding.pvPlayer: TextureView get() = textureView
val VideoFrameBinding.rlHumanTags: RelativeLayout get() = overlay
