package profile

import app.profile.ui.FlowMarkerInterface

/** The story cover dialog's back: the dialog closes without a cover. */
object Close : FlowMarkerInterface
