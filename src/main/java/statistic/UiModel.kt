package statistic

import app.adapters.DiffItem

/**
 * A row of a statistics list, header or entry: [HeaderUiModel] and [StatisticUiModel].
 */
interface UiModel : DiffItem
