package progress

import android.view.ViewGroup
import android.widget.LinearLayout

/** Layout params of LivesVideoProgressView's children: bars share the width, spacers keep a gap. */
object BarLayoutParams {
    val barParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
    val spacerParams = LinearLayout.LayoutParams(5, ViewGroup.LayoutParams.MATCH_PARENT)
}
