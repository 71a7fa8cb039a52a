package app.comment.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemCommentAudioMineUnderOtherBinding

// Inflates item_comment_audio_mine_under_other through its generated view binding.
val AudioMineUnderOtherInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemCommentAudioMineUnderOtherBinding =
    ItemCommentAudioMineUnderOtherBinding::inflate
