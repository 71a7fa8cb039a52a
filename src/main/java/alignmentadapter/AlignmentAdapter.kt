/*
 * Shows one fixed-width row per TextAlignment value, in the enum's declaration order. Every row
 * shows the same glyph, and the alignment's res, used as the row's gravity, places it differently
 * in each row. A tap passes that row's value to the callback.
 */
package alignmentadapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torribex.live.presentation.viewmodels.content.story.models.TextAlignment

/**
 * The three text alignments of the story editor's text tool, each a row aligned as it names;
 * tapping one hands it to [onAlignmentSelected].
 */
class AlignmentAdapter(
    private val onAlignmentSelected: (TextAlignment) -> Unit
) : RecyclerView.Adapter<AlignmentAdapter.AlignmentHolder>() {

    private val items = TextAlignment.values()

    class AlignmentHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlignmentHolder {
        val text = TextView(parent.context)
        // The 48 dp width is converted to pixels, so density 2.0 gives 96 px, truncated by toInt.
        text.layoutParams = RecyclerView.LayoutParams(
            (parent.resources.displayMetrics.density * 48).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        text.text = "≡"
        return AlignmentHolder(text)
    }

    override fun onBindViewHolder(holder: AlignmentHolder, position: Int) {
        val alignment = items[position]
        // Gravity is the only thing that tells the rows apart.
        holder.text.gravity = alignment.res
        // Rebinding replaces the listener, so a recycled row reports the alignment at its new
        // position.
        holder.text.setOnClickListener { onAlignmentSelected(alignment) }
    }
}
