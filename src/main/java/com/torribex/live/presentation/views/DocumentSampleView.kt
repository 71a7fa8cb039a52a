package com.torribex.live.presentation.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torribex.live.R

/**
 * The verification form's document field: names the chosen document type (a server type id, 0 for
 * none) and, when tapped, lets the user add a photo of the document.
 */
class DocumentSampleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        setText(R.string.verify_account_document_sample)
    }

    fun setDocType(type: Int) {
        val names = resources.getStringArray(R.array.document_direction_types)
        val prompt = context.getString(R.string.verify_account_document_sample)
        text = if (type in 1..names.size) "$prompt: ${names[type - 1]}" else prompt
    }
}
