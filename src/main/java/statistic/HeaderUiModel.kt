package statistic

import androidx.annotation.StringRes
import app.adapters.DiffItem

/**
 * The header of a statistics list: a [title] string resource and the total [amount], such as
 * [HeaderLinkUiModel] or [HeaderDefaultActionUiModel].
 */
interface HeaderUiModel : UiModel {
    val amount: Int

    @get:StringRes
    val title: Int

    /**
     * The number the header shows.
     */
    fun count(): Int = amount
}
