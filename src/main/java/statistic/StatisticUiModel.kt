package statistic

import app.adapters.DiffItem

/**
 * A row of a statistics list: a [text] and its [amount], such as [LinkUiModel] or
 * [DefaultActionUiModel].
 */
interface StatisticUiModel : UiModel {
    val amount: Int
    val text: String

    /**
     * The number the row shows.
     */
    fun count(): Int = amount
}
