package shareapps

/** The share sheets' view model base under the name the flips sheet uses: app.shareapps.SharingViewModel. */
typealias BaseShareAppsViewModel = app.shareapps.SharingViewModel
