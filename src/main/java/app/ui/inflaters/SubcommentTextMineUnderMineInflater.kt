/*
 * Exposes the generated inflate function of the mine-under-mine subcomment binding as a reusable
 * function value.
 */
package app.ui.inflaters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torribex.live.databinding.ItemSubcommentTextMineUnderMineBinding

val SubcommentTextMineUnderMineInflater: (LayoutInflater, ViewGroup, Boolean) -> ItemSubcommentTextMineUnderMineBinding = ItemSubcommentTextMineUnderMineBinding::inflate
