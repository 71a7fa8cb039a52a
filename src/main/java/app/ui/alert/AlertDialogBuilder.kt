package app.ui.alert

/** The app's alert dialog builder under the name the post menu's actions import. */
typealias AlertDialogBuilder = app.dialogs.AlertDialogBuilder
