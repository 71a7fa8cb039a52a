package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.NotificationSettingsBinding
object NotificationSettingsFragmentInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> NotificationSettingsBinding {
    /**
     * Builds the binding. The root must be a ConstraintLayout, and one image button, seven
     * switches and one text view are required.
     */
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): NotificationSettingsBinding {
        // Inflating with attach set to false returns this root instead of the parent. A null
        // parent with attachToParent set throws on the next line.
        val v = inflater.inflate(2131558519, parent, false)
        if (attachToParent) parent!!.addView(v)
        // Id reported when a required child view is missing
        var missingViewId = 2131362417
        (ViewBindings.findChildViewById<View>(v, 2131362417) as ImageButton?)?.let { imageButton ->
            missingViewId = 2131362823
            (ViewBindings.findChildViewById<View>(v, 2131362823) as SwitchCompat?)?.let { firstSwitch ->
                missingViewId = 2131362824
                (ViewBindings.findChildViewById<View>(v, 2131362824) as SwitchCompat?)?.let { secondSwitch ->
                    missingViewId = 2131362825
                    (ViewBindings.findChildViewById<View>(v, 2131362825) as SwitchCompat?)?.let { thirdSwitch ->
                        missingViewId = 2131362826
                        (ViewBindings.findChildViewById<View>(v, 2131362826) as SwitchCompat?)?.let { fourthSwitch ->
                            missingViewId = 2131362827
                            (ViewBindings.findChildViewById<View>(v, 2131362827) as SwitchCompat?)?.let { fifthSwitch ->
                                missingViewId = 2131362828
                                (ViewBindings.findChildViewById<View>(v, 2131362828) as SwitchCompat?)?.let { sixthSwitch ->
                                    missingViewId = 2131362830
                                    (ViewBindings.findChildViewById<View>(v, 2131362830) as SwitchCompat?)?.let { seventhSwitch ->
                                        missingViewId = 2131363298
                                        (ViewBindings.findChildViewById<View>(v, 2131363298) as TextView?)?.let {
                                            // The text view is required for the lookup to succeed,
                                            // but only the button and the seven switches go into
                                            // the binding.
                                            return NotificationSettingsBinding(
                                                v as ConstraintLayout, imageButton, firstSwitch, secondSwitch,
                                                thirdSwitch, fourthSwitch, fifthSwitch, sixthSwitch, seventhSwitch
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each lookup sets missingViewId first, so a null result at any depth skips the return and
        // lands here. The message then carries that id's resource name.
        val missingId: String = v.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
