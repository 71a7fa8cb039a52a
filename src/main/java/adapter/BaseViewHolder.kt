package adapter

import androidx.viewbinding.ViewBinding
import app.adapters.ListUpdate

/**
 * Base of the chat's message rows: a payload-aware row holder that keeps its row binding as
 * viewBinding, so that subclasses can use the name binding for a part of the row.
 */
abstract class BaseViewHolder(val viewBinding: ViewBinding) : ListUpdate(viewBinding)
