package app.comments5

import app.adapters.DiffItem

/**
 * An item of a comments list, as the list's paging data and diff callback see it.
 */
interface CommentListItem : DiffItem
