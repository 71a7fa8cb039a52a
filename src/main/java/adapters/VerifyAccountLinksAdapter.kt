/*
 * Shows document images from the list given to submitDocuments, each in a 72dp square, and reports
 * the tapped document's string to onDelete. Each submission replaces the whole list and redraws
 * all rows.
 */
package adapters

import app.common.binding.loadImageDefault
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The documents added to a verification request, one image each; tapping one hands it to
 * onDelete.
 */
class VerifyAccountLinksAdapter(private val onDelete: (String) -> Unit) :
    RecyclerView.Adapter<VerifyAccountLinksAdapter.DocumentHolder>() {

    private var documents: List<String> = emptyList()

    class DocumentHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun submitDocuments(documents: List<*>) {
        // Entries are converted with toString, so a null entry becomes the text null.
        this.documents = documents.map { it.toString() }
        notifyDataSetChanged()
    }

    override fun getItemCount() = documents.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentHolder {
        // 72dp converted to pixels: at density 2.0 this gives 144, and toInt truncates any
        // fraction.
        val size = (parent.resources.displayMetrics.density * 72).toInt()
        val image = ImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(size, size)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        return DocumentHolder(image)
    }

    override fun onBindViewHolder(holder: DocumentHolder, position: Int) {
        val document = documents[position]
        holder.image.loadImageDefault(document)
        // The document is captured on each bind so that a recycled view reports its current
        // document.
        holder.image.setOnClickListener { onDelete(document) }
    }
}
