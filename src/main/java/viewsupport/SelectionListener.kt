package viewsupport

/**
 * Set on a SelectionEditText to be told of selection changes; the text field reads its owner
 * through FragmentHolder.
 */
interface SelectionListener
