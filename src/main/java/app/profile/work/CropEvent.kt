package app.profile.work

/**
 * What the crop screen's view model asks of its screen (CropPhotoViewModel.onNavigation; the
 * screen handles each as ProfileEventHandler kind 23 does).
 */
abstract class CropEvent

/** The crop was confirmed with the cropped file's path. */
typealias CropConfirmed = viewmodel.CropResultEvent

/** The crop screen closes with nothing changed. */
object CropCancelled : CropEvent()
