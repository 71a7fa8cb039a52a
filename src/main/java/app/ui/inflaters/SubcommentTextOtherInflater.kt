/*
 * Exposes the generated inflate function of ItemSubcommentTextMineUnderOtherBinding as a reusable
 * function value.
 */
package app.ui.inflaters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemSubcommentTextMineUnderOtherBinding

val SubcommentTextOtherInflater: (LayoutInflater, ViewGroup, Boolean) -> ItemSubcommentTextMineUnderOtherBinding = ItemSubcommentTextMineUnderOtherBinding::inflate
