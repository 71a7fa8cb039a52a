/*
 * Inflates fragment_notification_settings and builds a NotificationSettingsBinding from its
 * ConstraintLayout root, the back button and seven notification switches. The child views are
 * looked up one after another in nested lets, each only after the previous one was found. The
 * first lookup that returns null ends the chain and leads to a NullPointerException naming that
 * view. A view found with a different class throws ClassCastException from its cast instead.
 */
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
import com.torribex.live.R
object NotificationSettingsFragmentInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> NotificationSettingsBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): NotificationSettingsBinding {
        // It is inflated unattached and added by hand, so attachToParent true needs a non-null
        // parent or parent!! throws.
        val v = inflater.inflate(R.layout.fragment_notification_settings, parent, false)
        if (attachToParent) parent!!.addView(v)
        // Id reported when a required child view is missing
        var missingViewId = R.id.backButton
        (ViewBindings.findChildViewById<View>(v, R.id.backButton) as ImageButton?)?.let { imageButton ->
            missingViewId = R.id.switchNotifyLikes
            (ViewBindings.findChildViewById<View>(v, R.id.switchNotifyLikes) as SwitchCompat?)?.let { firstSwitch ->
                missingViewId = R.id.switchNotifyComments
                (ViewBindings.findChildViewById<View>(v, R.id.switchNotifyComments) as SwitchCompat?)?.let { secondSwitch ->
                    missingViewId = R.id.switchNotifySubscribers
                    (ViewBindings.findChildViewById<View>(v, R.id.switchNotifySubscribers) as SwitchCompat?)?.let { thirdSwitch ->
                        missingViewId = R.id.switchNotifyMentions
                        (ViewBindings.findChildViewById<View>(v, R.id.switchNotifyMentions) as SwitchCompat?)?.let { fourthSwitch ->
                            missingViewId = R.id.switchNotifyMessages
                            (ViewBindings.findChildViewById<View>(v, R.id.switchNotifyMessages) as SwitchCompat?)?.let { fifthSwitch ->
                                missingViewId = R.id.switchNotifyStories
                                (ViewBindings.findChildViewById<View>(v, R.id.switchNotifyStories) as SwitchCompat?)?.let { sixthSwitch ->
                                    missingViewId = R.id.switchNotifyLives
                                    (ViewBindings.findChildViewById<View>(v, R.id.switchNotifyLives) as SwitchCompat?)?.let { seventhSwitch ->
                                        missingViewId = R.id.cardItemSubtitleText
                                        (ViewBindings.findChildViewById<View>(v, R.id.cardItemSubtitleText) as TextView?)?.let {
                                            // This is reached only when all nine lookups succeed.
                                            // cardItemSubtitleText must exist, yet it is not one
                                            // of the binding's arguments. The cast throws if the
                                            // layout root is not a ConstraintLayout.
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
        // missingViewId still holds the id whose lookup failed. If switchNotifyMentions is absent,
        // it was set to that id just before its lookup, so the message gives that id's resource
        // name in package:id/name form.
        val missingId: String = v.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

}
