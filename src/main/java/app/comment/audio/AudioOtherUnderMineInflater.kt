package app.comment.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemCommentAudioOtherUnderMineBinding

// Inflates item_comment_audio_other_under_mine through its generated view binding.
val AudioOtherUnderMineInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentAudioOtherUnderMineBinding =
    ItemCommentAudioOtherUnderMineBinding::inflate
