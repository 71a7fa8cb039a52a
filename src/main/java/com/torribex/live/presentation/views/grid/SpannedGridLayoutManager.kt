/*
 * Arranges RecyclerView items on a grid of equal columns and fixed-height rows, where each item
 * covers a block of columns and rows. Every onLayoutChildren pass rebuilds the whole map: column
 * edges, row height, a SpanInfo per position and the position that starts each row. It then fills
 * the screen row by row through layoutRow. scrollVerticallyBy adds at most one row at the revealed
 * edge and recycles at most one at the other edge per call. Children are attached in adapter order
 * from firstVisibleRow, and findViewByPosition and recycleRow compute child indexes from that.
 */
package com.torribex.live.presentation.views.grid

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import model.LayoutParams
import model.PlaybackController
import model.SpanInfo
import scroll.RowSmoothScroller
import app.navigation2.StyleableAttrs
import grid.Orientation
import android.graphics.PointF
import layout.SpanSizeLookupAdapter
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Lays items out in spanCount columns of rows that are spanSize pixels tall. Items may span
 * several columns and rows, and are packed in adapter order.
 *
 * Built in code, it has [spans] columns of square cells and takes each item's spans from
 * [spanSizeLookup]; rows always run top to bottom ([Orientation.VERTICAL]).
 */
class SpannedGridLayoutManager(
  @Suppress("UNUSED_PARAMETER") orientation: Orientation = Orientation.VERTICAL,
  spans: Int = 3,
) : RecyclerView.LayoutManager() {
  /**
   * Asked for each item's spans during onLayoutChildren. When it is null, or a position has no
   * post-layout index, the spans come from an attached child's LayoutParams, else
   * PlaybackController.DEFAULT.
   */
  var spanSizeLookup: SpanSizeLookupAdapter? = null
  private val cachedDecorRect: Rect = Rect()
  /**
   * Height of one row in pixels, derived from the column width and aspectRatio. It is 0 before the
   * first layout and after an adapter change.
   */
  private var spanSize: Int = 0
  private var spanCount = 1
  private var aspectRatio = 1f
  /**
   * Keyed by adapter position 0 until itemCount - 1. It is null until the first layout, which is
   * how scrollToPosition knows to defer.
   */
  private var spanInfo: SparseArray<SpanInfo>? = null
  /**
   * Holds spanCount + 1 x coordinates: column i runs from entry i to entry i + 1, and the last
   * entry is the right content edge.
   */
  private var columnOffsets = IntArray(0)
  // Adapter position that starts each row; rows covered by a taller item repeat it
  private var rowStartPositions: ArrayList<Int>? = null
  private var maxRowCount = 0
  /**
   * Holds the adapter position of child 0, not a row index.
   */
  private var firstVisibleRow = 0
  /**
   * Holds the row index of the first laid-out row; that index times spanSize is the row's distance
   * from the top of the content.
   */
  private var firstVisiblePosition = 0
  private var lastVisibleRow = 0
  private var lastVisiblePosition = 0
  /**
   * Set by a jump; it makes the next onLayoutChildren put firstVisiblePosition at the top instead
   * of keeping the current child offset, and that pass clears it.
   */
  private var pendingScroll = false
  // Position requested by scrollToPosition before the first layout, resolved by onLayoutChildren
  private var pendingScrollPosition = RecyclerView.NO_POSITION

  init {
    this.spanCount = spans
    this.isAutoMeasureEnabled = true
  }

  /** Inflated from XML: the span count and the cells' "width:height" ratio come from the attributes. */
  @Keep constructor(context: Context, attributeSet: AttributeSet?, n: Int, n2: Int) : this() {
    val obtainStyledAttributes = context.obtainStyledAttributes(
      attributeSet,
      StyleableAttrs.switchAttrs, n, n2
    )
    this.spanCount = obtainStyledAttributes.getInt(2, 1)
    val string = obtainStyledAttributes.getString(1)
    // The aspect ratio is given as "width:height"
    var parsed = false
    // Only the first ':' splits the text, so "4:3" gives 1.333. A missing attribute, "4", ":3",
    // "0:3" and "4:3:2" all end in the IllegalArgumentException below.
    if (string != null) {
      val index = string.indexOf(':')
      if (index >= 0 && index < string.length - 1) {
        val substring = string.substring(0, index)
        val substring2 = string.substring(index + 1)
        if (substring.isNotEmpty() && substring2.isNotEmpty()) {
          try {
            val float1 = substring.toFloat()
            val float2 = substring2.toFloat()
            if (float1 > 0.0f && float2 > 0.0f) {
              this.aspectRatio = abs(float1 / float2)
              parsed = true
            }
          } catch (exception: NumberFormatException) {
            // reported by the exception below
          }
        }
      }
    }
    if (!parsed) {
      throw IllegalArgumentException("Could not parse aspect ratio: '$string'")
    }
    obtainStyledAttributes.getInt(0, 1)
    obtainStyledAttributes.recycle()
    this.isAutoMeasureEnabled = true
  }

  override fun canScrollVertically(): Boolean {
    return true
  }

  /**
   * Returning false for other types makes RecyclerView convert them through generateLayoutParams,
   * so the casts to LayoutParams in onLayoutChildren and layoutRow hold.
   */
  override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
    return lp is LayoutParams
  }

  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    val width = width - paddingLeft - paddingRight
    val spanCount = spanCount
    // Example: 100 px of content in 3 columns with a 4:3 ratio gives n = 33 and spanSize =
    // floor(33 * 0.75) = 24.
    val n = width / spanCount
    spanSize = floor((n.toFloat() * (1.0f / aspectRatio)).toDouble()).toInt()
    columnOffsets = IntArray(spanCount + 1)
    columnOffsets[0] = paddingLeft
    val width2 = this.width - paddingLeft - paddingRight
    val n2 = width2 / spanCount
    val n3 = width2 % spanCount
    var i = 0
    var n4 = 0
    var n5 = paddingLeft
    // Spread the remainder of the width over the columns
    while (i < spanCount) {
      // With 100 px and 3 columns, n2 = 33 and n3 = 1. The accumulator reaches the column count
      // only on the third pass, so the offsets become padding +0, +33, +66 and +100, and the last
      // column takes the spare pixel.
      n4 += n3
      var n6 = 0
      if (n4 > 0 && spanCount - n4 < n3) {
        n4 -= spanCount
        n6 = 1
      }
      n5 += n2 + n6
      columnOffsets[i + 1] = n5
      ++i
    }
    val itemCount = state.itemCount
    spanInfo = SparseArray(itemCount)
    rowStartPositions = ArrayList()
    addRowStartPosition(0, 0)
    // Next free row of every column
    val array = IntArray(spanCount)
    var j = 0
    // n7 is the column cursor within the current row n8. j advances only once an item is placed,
    // so the inner loop can retry the same item at later columns.
    var n7 = 0
    var n8 = 0
    while (j < itemCount) {
      val adapterPosition = recycler.convertPreLayoutPositionToPostLayout(j)
      val lookedUp = if (adapterPosition != RecyclerView.NO_POSITION) spanSizeLookup?.getSpanSize(adapterPosition) else null
      val childCount = childCount
      var n9 = 0
      var playbackController: PlaybackController
      // Spans come from spanSizeLookup, else from a child already attached at position j. Items with no view fall back
      // to PlaybackController.DEFAULT.
      while (true) {
        if (lookedUp != null) {
          playbackController = lookedUp
          break
        }
        if (n9 >= childCount) {
          playbackController = PlaybackController.DEFAULT
          break
        }
        val childAt = getChildAt(n9)!!
        if (j != getPosition(childAt)) {
          ++n9
          continue
        }
        val layoutParams = childAt.layoutParams as LayoutParams
        playbackController = PlaybackController(layoutParams.columnSpan, layoutParams.rowSpan)
        break
      }
      // A span wider than the grid is cut to spanCount, so every item fits in one row.
      if (playbackController.columnSpan > spanCount) {
        playbackController.columnSpan = spanCount
      }
      if (playbackController.columnSpan + n7 > spanCount) {
        n7 = 0
        addRowStartPosition(++n8, j)
      }
      while (true) {
        // A column is still blocked while its next free row lies beyond n8. The cursor then steps
        // one column right, wrapping to a new row, until columnSpan free columns line up.
        if ((0 until playbackController.columnSpan).any { array[n7 + it] > n8 }) {
          if (playbackController.columnSpan + ++n7 > spanCount) {
            n7 = 0
            addRowStartPosition(++n8, j)
          }
          continue
        }
        val rowSpan = playbackController.rowSpan
        spanInfo!!.put(
          j,
          SpanInfo(
            n8,
            rowSpan,
            n7,
            playbackController.columnSpan
          )
        )
        for (k in 0 until playbackController.columnSpan) {
          array[n7 + k] = n8 + rowSpan
        }
        // Example with 3 columns: a 2x2 item, then three 1x1 items. The first 1x1 takes row 0
        // column 2. The second is pushed to row 1 column 2, since columns 0 and 1 are blocked
        // until row 2. The third opens row 2, so rowStartPositions ends as [0, 0, 3].
        if (rowSpan > 1) {
          // Covered rows inherit the start position of the row where the tall item begins, so
          // layoutRow and recycleRow treat them as one block.
          val l = getRowStartPosition(n8)
          for (index in 1 until rowSpan) {
            addRowStartPosition(n8 + index, l)
          }
        }
        n7 += playbackController.columnSpan
        ++j
        break
      }
    }
    maxRowCount = array[0]
    for (m in 1 until spanCount) {
      if (array[m] > maxRowCount) {
        maxRowCount = array[m]
      }
    }
    if (state.itemCount == 0) {
      detachAndScrapAttachedViews(recycler)
      firstVisiblePosition = 0
      updateVisibleRange()
      return
    }
    // Clamps a deferred target to the last item and turns it into a row. updateVisibleRange may
    // pull that row back so the screen stays filled, and pendingScroll then puts it at the top.
    if (pendingScrollPosition != RecyclerView.NO_POSITION) {
      val target = if (pendingScrollPosition >= itemCount) itemCount - 1 else pendingScrollPosition
      pendingScrollPosition = RecyclerView.NO_POSITION
      firstVisiblePosition = getRowOfPosition(target)
      updateVisibleRange()
      pendingScroll = true
    }
    var topDecorationHeight = 0
    var n11: Int
    // n11 is the y of row 0's top, and row r is drawn at r * spanSize + n11. A jump puts
    // firstVisiblePosition at y 0, while a relayout with children keeps the first child's current
    // top, so the scroll position survives.
    if (pendingScroll) {
      n11 = -(firstVisiblePosition * spanSize)
      pendingScroll = false
    } else if (childCount != 0) {
      topDecorationHeight = getDecoratedTop(getChildAt(0)!!)
      n11 = topDecorationHeight - firstVisiblePosition * spanSize
      updateVisibleRange()
    } else {
      n11 = paddingTop
    }
    detachAndScrapAttachedViews(recycler)
    var firstVisiblePosition = this.firstVisiblePosition
    var n13 = height - topDecorationHeight
    val n14 = state.itemCount - 1
    while (n13 > 0 && firstVisiblePosition < rowStartPositions!!.size) {
      val layoutRow = layoutRow(firstVisiblePosition, n11, recycler, state)
      val rowStartPosition = getRowStartPosition(firstVisiblePosition)
      // Rows repeating the same start position were already laid out as part of that block, so
      // they are skipped.
      while (true) {
        ++firstVisiblePosition
        if (firstVisiblePosition >= rowStartPositions!!.size || getRowStartPosition(firstVisiblePosition) != rowStartPosition) {
          break
        }
      }
      // layoutRow returns 0 for a block holding a removed item, so such blocks use none of the
      // budget and further rows get laid out.
      n13 -= layoutRow
    }
  }

  override fun computeVerticalScrollExtent(state: RecyclerView.State): Int {
    return height
  }

  /**
   * Example: row 5, spanSize 24 and the first child's top at -10 give paddingTop + 120 + 10.
   */
  override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
    return if (childCount == 0) {
      0
    } else paddingTop + firstVisiblePosition * spanSize - getDecoratedTop(
      getChildAt(
        0
      )!!
    )
  }

  override fun computeVerticalScrollRange(state: RecyclerView.State): Int {
    return paddingTop + rowStartPositions!!.size * spanSize + paddingBottom
  }

  /**
   * n is an adapter position; only positions from firstVisibleRow to lastVisibleRow are attached.
   */
  override fun findViewByPosition(n: Int): View? {
    return if (n < firstVisibleRow || n > lastVisibleRow) null else getChildAt(n - firstVisibleRow)
  }

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
    return LayoutParams(-2, -2)
  }

  override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
    return LayoutParams(c, attrs)
  }

  override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
    return if (lp is ViewGroup.MarginLayoutParams) LayoutParams(
      lp
    ) else LayoutParams(
      lp
    )
  }

  /**
   * Before the first layout there is no span map, so the target waits for onLayoutChildren.
   * Afterwards the row is computed at once, all views are dropped and the next layout rebuilds
   * from that row.
   */
  override fun scrollToPosition(n: Int) {
    if (itemCount == 0) {
      return
    }
    if (spanInfo == null) {
      pendingScrollPosition = n
      requestLayout()
      return
    }
    var n2 = n
    if (n >= itemCount) {
      n2 = itemCount - 1
    }
    firstVisiblePosition = getRowOfPosition(n2)
    updateVisibleRange()
    pendingScroll = true
    removeAllViews()
    requestLayout()
  }

  /**
   * A negative shift reveals content above and a positive one reveals content below.
   */
  override fun scrollVerticallyBy(shift: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
    var finalShift = shift
    if (childCount != 0) {
      if (finalShift == 0) {
        return 0
      }
      val view = getChildAt(0)!!
      val topDecorationHeight = getDecoratedTop(view)
      if (finalShift < 0) {
        // At the first row the shift is limited to the gap above the first child: top -20, padding
        // 0 and shift -30 give -20.
        if (firstVisiblePosition == 0) {
          finalShift = (-(paddingTop - topDecorationHeight)).coerceAtLeast(finalShift)
        }
        // The offset passed is the y of row 0, so the row above is drawn flush against the current
        // first row.
        if (
          topDecorationHeight - finalShift >= 0 && firstVisiblePosition - 1 >= 0
        ) {
          layoutRow(
            firstVisiblePosition - 1,
            topDecorationHeight - firstVisiblePosition * spanSize,
            recycler, state
          )
        }
        val lastRowFirstChild = getChildAt(
          getRowStartPosition(lastVisiblePosition) - firstVisibleRow
        )!!
        if (getDecoratedTop(lastRowFirstChild) - finalShift > height) {
          recycleRow(lastVisiblePosition, recycler, state)
        }
      } else {
        val decoratedBottom = getDecoratedBottom(getChildAt(childCount - 1)!!)
        // Once the last item is attached, the shift stops at the bottom edge: bottom 1100, height
        // 1000, padding 0 and shift 150 give 100, and a bottom already inside gives 0.
        if (lastVisibleRow == itemCount - 1) {
          finalShift = finalShift.coerceAtMost(
            (decoratedBottom - height + paddingBottom).coerceAtLeast(0)
          )
        }
        if (decoratedBottom - finalShift < height && lastVisiblePosition + 1 < rowStartPositions!!.size) {
          layoutRow(
            lastVisiblePosition + 1,
            topDecorationHeight - firstVisiblePosition * spanSize,
            recycler, state
          )
        }
        val firstRowLastChild = getChildAt(
          getRowEndPosition(firstVisiblePosition, state) - firstVisibleRow
        )!!
        // The first row is recycled once its last item's bottom would go above 0.
        if (getDecoratedBottom(firstRowLastChild) - finalShift < 0) {
          recycleRow(firstVisiblePosition, recycler, state)
        }
      }
      offsetChildrenVertical(-finalShift)
      return finalShift
    }
    return 0
  }

  override fun smoothScrollToPosition(
    recyclerView: RecyclerView,
    state: RecyclerView.State,
    n: Int
  ) {
    var n2 = n
    if (n >= itemCount) {
      n2 = itemCount - 1
    }
    val context = recyclerView.context
    val rowSmoothScroller = RowSmoothScroller(this, context, 3)
    rowSmoothScroller.targetPosition = n2
    startSmoothScroll(rowSmoothScroller)
  }

  /** The adapter position of the first laid-out child (see firstVisibleRow). */
  fun findFirstVisiblePosition(): Int = firstVisibleRow

  /** Scroll direction and distance to [position]'s row, for RowSmoothScroller. */
  internal fun scrollVectorTo(position: Int): PointF =
    PointF(0f, ((getRowOfPosition(position) - firstVisiblePosition) * spanSize).toFloat())

  private fun getRowStartPosition(row: Int): Int {
    return rowStartPositions!![row]
  }

  /**
   * Walks past rows sharing this row's start position; the block ends one before the next start,
   * or at the last item. With [0, 0, 3] and four items, row 0 gives 2 and row 2 gives 3.
   */
  private fun getRowEndPosition(row: Int, state: RecyclerView.State): Int {
    val rowStartPosition: Int = getRowStartPosition(row)
    var n = row
    do {
      ++n
    } while (n < rowStartPositions!!.size && getRowStartPosition(n) == rowStartPosition)
    return (if (n == rowStartPositions!!.size) state.itemCount else getRowStartPosition(n)) - 1
  }

  /**
   * Returns -1 past the last entry; every position from 0 until itemCount is stored, so the size
   * equals the item count.
   */
  private fun getRowOfPosition(position: Int): Int {
    return if (position < spanInfo!!.size()) spanInfo!![position].row else -1
  }

  /**
   * Attaches, measures and places every item of a row block, with offset as the y of row 0. It
   * returns the pixels from the top of the first item's row to the bottom of the last item's row.
   */
  private fun layoutRow(row: Int, offset: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
    val rowStartPosition = getRowStartPosition(row)
    val rowEndPosition = getRowEndPosition(row, state)
    var n3 = 0
    // A block above the first laid-out row is inserted from child index 0 upward, and any other
    // block is appended, which keeps children in adapter order.
    if (row >= firstVisiblePosition) {
      n3 = childCount
    }
    var b = false
    var n4 = rowStartPosition
    while (n4 <= rowEndPosition) {
      val viewForPosition = recycler.getViewForPosition(n4)
      val layoutParams = viewForPosition.layoutParams as LayoutParams
      b = (b or layoutParams.isItemRemoved)
      val spanInfo = spanInfo!![n4]
      addView(viewForPosition, n3)
      // The width is the span of the covered columns and the height is spanSize * rowSpan. Both
      // then lose the decoration insets and margins through shrinkMeasureSpec.
      val childMeasureSpec =
        getChildMeasureSpec(
          columnOffsets[spanInfo.column + spanInfo.columnSpan] - columnOffsets[spanInfo.column],
          1073741824, 0,
          layoutParams.width,
          false
        )
      val childMeasureSpec2 = getChildMeasureSpec(
        spanSize * spanInfo.rowSpan, 1073741824, 0,
        layoutParams.height,
        true
      )
      val rect: Rect = this.cachedDecorRect
      calculateItemDecorationsForChild(viewForPosition, rect)
      val layoutParams2 = viewForPosition.layoutParams as RecyclerView.LayoutParams
      viewForPosition.measure(
        shrinkMeasureSpec(childMeasureSpec,
          rect.left + layoutParams2.leftMargin,
          rect.right + layoutParams2.rightMargin
        ),
        shrinkMeasureSpec(childMeasureSpec2,
          rect.top + layoutParams2.topMargin,
          rect.bottom + layoutParams2.bottomMargin
        )
      )
      val n5: Int = columnOffsets[spanInfo.column] + layoutParams.leftMargin
      val n6: Int = spanInfo.row * spanSize + offset + layoutParams.topMargin
      layoutDecorated(
        viewForPosition,
        n5,
        n6,
        getDecoratedMeasuredWidth(viewForPosition) + n5,
        getDecoratedMeasuredHeight(viewForPosition) + n6
      )
      // Writing the spans back lets the next onLayoutChildren read them from this attached child
      // when spanSizeLookup gives none.
      layoutParams.columnSpan = spanInfo.columnSpan
      layoutParams.rowSpan = spanInfo.rowSpan
      ++n4
      ++n3
    }
    if (rowStartPosition < firstVisibleRow) {
      firstVisiblePosition = getRowOfPosition(rowStartPosition.also { firstVisibleRow = it })
    }
    if (rowEndPosition > lastVisibleRow) {
      lastVisiblePosition = getRowOfPosition(rowEndPosition.also { lastVisibleRow = it })
    }
    if (b) {
      return 0
    }
    val spanInfo2 = spanInfo!![rowStartPosition]
    val spanInfo3 = spanInfo!![rowEndPosition]
    // Example: a block of positions 0..2 whose first item is at row 0 and whose last is at row 1
    // with rowSpan 1 gives (1 + 1 - 0) * spanSize.
    return (spanInfo3.row + spanInfo3.rowSpan - spanInfo2.row) * spanSize
  }

  /**
   * Appends only when row n has no entry yet, so the first position recorded for a row wins. The
   * value always goes to the end, so rows must be requested in increasing order.
   */
  private fun addRowStartPosition(n: Int, n2: Int) {
    if (rowStartPositions!!.size < n + 1) {
      rowStartPositions!!.add(n2)
    }
  }

  /**
   * Removes from the block's last position back to its first, so the indexes of the children still
   * to remove stay valid. It then moves the visible boundary past the block at whichever edge it
   * sat.
   */
  private fun recycleRow(n: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    val rowStartPosition: Int = getRowStartPosition(n)
    val rowEndPosition: Int = getRowEndPosition(
      n,
      state
    )
    var n2 = rowEndPosition
    while (n2 >= rowStartPosition) {
      removeAndRecycleViewAt(n2 - firstVisibleRow, recycler)
      --n2
    }
    if (n == firstVisiblePosition) {
      firstVisibleRow = rowEndPosition + 1
      firstVisiblePosition = getRowOfPosition(firstVisibleRow)
    }
    if (n == lastVisiblePosition) {
      lastVisibleRow = rowStartPosition - 1
      lastVisiblePosition = getRowOfPosition(lastVisibleRow)
    }
  }

  // Keeps the first row low enough for the rows below it to fill the screen
  private fun updateVisibleRange() {
    // ceil(height / spanSize) + 1 rows fit the screen; height 1000 and spanSize 240 give 6. With
    // 10 rows, the first row is capped at where row 4's block begins, which is above row 4 when a
    // tall item covers it.
    val column = if (maxRowCount < ceil((height.toFloat() / spanSize).toDouble()).toInt() + 1) {
      0
    } else getRowOfPosition(
      getRowStartPosition(
        maxRowCount - (ceil((height.toFloat() / spanSize).toDouble()).toInt() + 1)
      )
    )
    if (firstVisiblePosition > column) {
      firstVisiblePosition = column
    }
    firstVisibleRow = getRowStartPosition(firstVisiblePosition)
    lastVisiblePosition = firstVisiblePosition
    lastVisibleRow = firstVisibleRow
  }

  /**
   * Clears the span map so the next scrollToPosition defers and the next layout rebuilds
   * everything for the new adapter.
   */
  override fun onAdapterChanged(oldAdapter: RecyclerView.Adapter<*>?, newAdapter: RecyclerView.Adapter<*>?) {
    removeAllViews()
    spanInfo = null
    rowStartPositions = null
    firstVisibleRow = 0
    firstVisiblePosition = 0
    lastVisibleRow = 0
    lastVisiblePosition = 0
    spanSize = 0
    pendingScroll = false
  }

  companion object {
    /**
     * Subtracts both insets from the size of a spec in either mode tested here. A spec in any
     * other mode, or with both insets 0, is returned unchanged.
     */
    private fun shrinkMeasureSpec(n: Int, n2: Int, n3: Int): Int {
      if (n2 == 0 && n3 == 0) {
        return n
      }
      val mode = View.MeasureSpec.getMode(n)
      return if (mode == Integer.MIN_VALUE || mode == 1073741824) {
        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(n) - n2 - n3, mode)
      } else n
    }
  }
}
