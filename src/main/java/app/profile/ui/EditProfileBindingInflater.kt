/*
 * Builds EditProfileBinding from fragment_edit_profile. The layout is inflated detached and added
 * to the parent only if asked; every required child is then fetched by id and passed positionally
 * to the binding's constructor. Some children are only checked for presence inside also blocks and
 * are never stored. The first missing child aborts with a NullPointerException carrying its
 * resource name, so a layout edit that drops or renames any listed id fails here, at inflation
 * time.
 */
package app.profile.ui

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EditProfileBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import com.torribex.live.presentation.views.TagProfilesHorizontalListView

/**
 * Implemented as a function object so it can be passed wherever a three-argument inflate function
 * producing EditProfileBinding is expected.
 */
object EditProfileBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> EditProfileBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EditProfileBinding {
        // attachToRoot is false so that the returned view is the layout root, which the
        // ConstraintLayout cast needs; attaching happens below, only on request.
        val root = inflater.inflate(R.layout.fragment_edit_profile, parent, false)

        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; otherwise this throws
            // before any lookup runs.
            parent!!.addView(root)
        }

        // Each lookup searches the root's descendants. If a view is found but has the wrong class,
        // the cast throws ClassCastException instead of the missing-view error.
        return EditProfileBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById<View>(root, R.id.editProfileBtnSave) as MaterialButton? ?: return throwMissingView(root,R.id.editProfileBtnSave),
            ViewBindings.findChildViewById<View>(root, R.id.postFormImageButton) as ImageButton? ?: return throwMissingView(root,R.id.postFormImageButton),
            ViewBindings.findChildViewById<View>(root, R.id.btnChangePhoto) as MaterialButton? ?: return throwMissingView(root,R.id.btnChangePhoto),
            ViewBindings.findChildViewById<View>(root, R.id.btnChangeCover) as MaterialButton? ?: return throwMissingView(root,R.id.btnChangeCover),
            ViewBindings.findChildViewById<View>(root, R.id.etFirstName) as TextInputEditText? ?: return throwMissingView(root,R.id.etFirstName),
            ViewBindings.findChildViewById<View>(root, R.id.etLastName) as TextInputEditText? ?: return throwMissingView(root,R.id.etLastName),
            ViewBindings.findChildViewById<View>(root, R.id.editProfileEtLogin) as TextInputEditText? ?: return throwMissingView(root,R.id.editProfileEtLogin),
            ViewBindings.findChildViewById<View>(root, R.id.secondInput) as TextInputEditText? ?: return throwMissingView(root,R.id.secondInput),
            ViewBindings.findChildViewById<View>(root, R.id.fifthInput) as TextInputEditText? ?: return throwMissingView(root,R.id.fifthInput),
            ViewBindings.findChildViewById<View>(root, R.id.registrationAccountInfoSecondLabel) as MaterialTextView? ?: return throwMissingView(root,R.id.registrationAccountInfoSecondLabel),
            ViewBindings.findChildViewById<View>(root, R.id.registrationNicknameFirstLabel) as MaterialTextView? ?: return throwMissingView(root,R.id.registrationNicknameFirstLabel),
            (ViewBindings.findChildViewById<View>(root, R.id.fifthLabel) as MaterialTextView? ?: return throwMissingView(root,R.id.fifthLabel)).also {
                // required by the layout, but not kept in the binding
                ViewBindings.findChildViewById<View>(root, R.id.firstNameLayout) as TextInputLayout? ?: return throwMissingView(root,R.id.firstNameLayout)
                // The also block returns the fifthLabel view unchanged. These two layout checks
                // therefore add nothing to the argument list, and the next argument is still
                // loginLayout; the tagProfilesList argument below checks settingsTitle the same
                // way.
                ViewBindings.findChildViewById<View>(root, R.id.lastNameLayout) as TextInputLayout? ?: return throwMissingView(root,R.id.lastNameLayout)
            },
            ViewBindings.findChildViewById<View>(root, R.id.loginLayout) as TextInputLayout? ?: return throwMissingView(root,R.id.loginLayout),
            ViewBindings.findChildViewById<View>(root, R.id.secondLayout) as TextInputLayout? ?: return throwMissingView(root,R.id.secondLayout),
            ViewBindings.findChildViewById<View>(root, R.id.fifthLayout) as TextInputLayout? ?: return throwMissingView(root,R.id.fifthLayout),
            (ViewBindings.findChildViewById<View>(root, R.id.tagProfilesList) as TagProfilesHorizontalListView? ?: return throwMissingView(root,R.id.tagProfilesList)).also {
                // required by the layout, but not kept in the binding
                ViewBindings.findChildViewById<View>(root, R.id.settingsTitle) as TextView? ?: return throwMissingView(root,R.id.settingsTitle)
            },
            ViewBindings.findChildViewById<View>(root, R.id.editProfileAvatar) as ShapeableImageView? ?: return throwMissingView(root,R.id.editProfileAvatar)
        )
    }

    /**
     * Declared to return EditProfileBinding only so that a call can stand after return on the
     * right of each ?:; it always throws.
     */
    private fun throwMissingView(root: View, id: Int): EditProfileBinding {
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }

}
