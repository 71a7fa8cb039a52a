package viewmodel

import app.profile.work.CropEvent

/** A confirmed crop: uri is the path of the cropped image file that the edit screen uploads. */
class CropResultEvent(val uri: String) : CropEvent()
