package app.upload

/**
 * The keys of the media picker's result (MediaUploaderFragmentHelper): the chosen photos' paths,
 * under the key the chat media picker sets them (CallbackDispatcher's kind 7), and whether they
 * replace the selection.
 */
object BundleKeys {
    const val SELECTED_ITEMS_KEY = "PHOTOS"
    const val IS_ASYNC_KEY = "IS_ASYNC"
}
