/*
 * Finds what a pager's current page or a zoom view shows: the holder at the pager's current item,
 * cast to the wanted type, and the zoom view's current state gathered into one value.
 */
package app.common.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.comments.model.ZoomableImageView
import app.common.adapter.VideoPostViewHolder
import app.stories4.PagerAdapterSource

/**
 * When the subsampling value is null, i3.d_2.b is passed in place of its image info.
 */
fun ZoomableImageView.currentZoomState(): i3.c_2 {
    val contentSize = (zoomable.g.value as i3.d_2).a
    val imageInfo = subsampling.J.value as g3.h_2?
    return T3.a_2.J(
        a.a_2.f(
            contentSize,
            imageInfo?.a ?: i3.d_2.b,
            zoomable.j.value as n3.d_2,
            zoomable.k.value as n3.b_2,
            (zoomable.N.value as i3.l_2).c.toInt(),
            i3.i.b((zoomable.M.value as i3.l_2).a),
            (zoomable.M.value as i3.l_2).b
        )
    )
}

/**
 * Null when the current item's holder is not a VideoPostViewHolder.
 */
fun ViewPager2.getCurrentVideoPostHolder() =
    ((a5.o_2.o(this) as RecyclerView)
        .H(this.currentItem)) as? VideoPostViewHolder

fun ViewPager2.getCurrentPagerSourceHolder(): PagerAdapterSource? {
    return (a5.o_2.o(this) as RecyclerView)
        .H(this.currentItem) as? PagerAdapterSource
}
