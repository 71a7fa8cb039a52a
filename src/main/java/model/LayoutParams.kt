package model

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A SpannedGridLayoutManager child's layout params: the spans it was last laid out with. */
class LayoutParams : RecyclerView.LayoutParams {
    var columnSpan = 1
    var rowSpan = 1

    constructor(width: Int, height: Int) : super(width, height)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(source: ViewGroup.MarginLayoutParams) : super(source)

    constructor(source: ViewGroup.LayoutParams) : super(source)
}
