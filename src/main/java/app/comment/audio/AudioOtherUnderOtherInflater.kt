package app.comment.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemCommentAudioOtherUnderOtherBinding

// Inflates item_comment_audio_other_under_other through its generated view binding.
val AudioOtherUnderOtherInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentAudioOtherUnderOtherBinding =
    ItemCommentAudioOtherUnderOtherBinding::inflate
