/*
 * Inflates the verify-account layout and builds a FragmentVerifyAccountBinding from it, matching
 * the (inflater, parent, attach) shape of view-binding inflate functions. The root is inflated
 * detached and optionally added to the parent. Every required child is then looked up in a fixed
 * order, each lookup nested inside the success of the one before. A single mutable id tracks the
 * lookup in progress, so when a view is absent control falls out of the nest and that id names the
 * missing view in the thrown exception. A view of the wrong type fails earlier, at its cast.
 */
package app.settings3

import android.view.View
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import databinding.FragmentVerifyAccountBinding

/**
 * A stateless singleton, so one shared instance can be passed wherever a three-argument inflate
 * function is expected.
 */
object VerifyAccountBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyAccountBinding {

    /**
     * parent may be null only when attachToParent is false; if attachToParent is true and parent
     * is null, the non-null assertion below throws.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVerifyAccountBinding {
        // Inflating with attachToRoot false keeps root as the layout's own top view rather than
        // the parent, which the later ConstraintLayout cast relies on. Passing parent still lets
        // the inflater build layout params for it.
        val root = inflater.inflate(R.layout.fragment_verify_account, parent, false)
        if (attachToParent) {
            // Adding the view here after inflation attaches it just as attachToRoot true would,
            // while the method still works with the inflated view itself.
            parent!!.addView(root)
        }

        // Each lookup records its id first so a missing view can be reported by name.
        var viewId = R.id.autoCompleteDocumentType
        // ViewBindings.findChildViewById searches the views below root, not root itself, and
        // returns null when nothing matches. The nullable cast throws ClassCastException if a view
        // with this id exists but has another type.
        val autoCompleteDocumentType = ViewBindings.findChildViewById<View>(root, R.id.autoCompleteDocumentType) as MaterialAutoCompleteTextView?
        if (autoCompleteDocumentType != null) {
            viewId = R.id.edAddress
            // Eight text fields follow, all read as TextInputEditText; a field of any other type
            // fails at its cast rather than with the missing-view message.
            val edAddress = ViewBindings.findChildViewById<View>(root, R.id.edAddress) as TextInputEditText?
            if (edAddress != null) {
                viewId = R.id.edBirthday
                val edBirthday = ViewBindings.findChildViewById<View>(root, R.id.edBirthday) as TextInputEditText?
                if (edBirthday != null) {
                    viewId = R.id.edCountry
                    val edCountry = ViewBindings.findChildViewById<View>(root, R.id.edCountry) as TextInputEditText?
                    if (edCountry != null) {
                        viewId = R.id.edCountryOfDocument
                        val edCountryOfDocument = ViewBindings.findChildViewById<View>(root, R.id.edCountryOfDocument) as TextInputEditText?
                        if (edCountryOfDocument != null) {
                            viewId = R.id.edFirstName
                            val edFirstName = ViewBindings.findChildViewById<View>(root, R.id.edFirstName) as TextInputEditText?
                            if (edFirstName != null) {
                                viewId = R.id.edGender
                                val edGender = ViewBindings.findChildViewById<View>(root, R.id.edGender) as TextInputEditText?
                                if (edGender != null) {
                                    viewId = R.id.edLastName
                                    val edLastName = ViewBindings.findChildViewById<View>(root, R.id.edLastName) as TextInputEditText?
                                    if (edLastName != null) {
                                        viewId = R.id.ivBackWarnDocuments
                                        // The back warning is read as an ImageButton, while the
                                        // front, selfie and selfie-test warnings are read as
                                        // MaterialButton, so each type must match its own
                                        // declaration in the layout.
                                        val ivBackWarnDocuments = ViewBindings.findChildViewById<View>(root, R.id.ivBackWarnDocuments) as ImageButton?
                                        if (ivBackWarnDocuments != null) {
                                            viewId = R.id.ivFrontWarnDocuments
                                            val ivFrontWarnDocuments = ViewBindings.findChildViewById<View>(root, R.id.ivFrontWarnDocuments) as MaterialButton?
                                            if (ivFrontWarnDocuments != null) {
                                                viewId = R.id.ivSelfieWarnDocuments
                                                val ivSelfieWarnDocuments = ViewBindings.findChildViewById<View>(root, R.id.ivSelfieWarnDocuments) as MaterialButton?
                                                if (ivSelfieWarnDocuments != null) {
                                                    viewId = R.id.ivWarnSelfieImageTest
                                                    val ivWarnSelfieImageTest = ViewBindings.findChildViewById<View>(root, R.id.ivWarnSelfieImageTest) as MaterialButton?
                                                    if (ivWarnSelfieImageTest != null) {
                                                        viewId = R.id.rvDocumentTypes
                                                        // The RecyclerView goes into the binding exactly as
                                                        // found; this code sets no adapter or layout manager
                                                        // on it.
                                                        val rvDocumentTypes = ViewBindings.findChildViewById<View>(root, R.id.rvDocumentTypes) as RecyclerView?
                                                        if (rvDocumentTypes != null) {
                                                            viewId = R.id.tilAddress
                                                            // tilAddress and tilBirthday must exist for the
                                                            // binding to be built, but the layouts found are not
                                                            // passed to it. The same holds later for
                                                            // tilLastName, tilNationality and
                                                            // tvDocumentErrorNotification.
                                                            if ((ViewBindings.findChildViewById<View>(root, R.id.tilAddress) as TextInputLayout?) != null) {
                                                                viewId = R.id.tilBirthday
                                                                if ((ViewBindings.findChildViewById<View>(root, R.id.tilBirthday) as TextInputLayout?) != null) {
                                                                    viewId = R.id.tilCountry
                                                                    // The four TextInputLayout wrappers from tilCountry
                                                                    // through tilGender are kept and passed to the
                                                                    // binding, unlike the presence-only checks around
                                                                    // them.
                                                                    val tilCountry = ViewBindings.findChildViewById<View>(root, R.id.tilCountry) as TextInputLayout?
                                                                    if (tilCountry != null) {
                                                                        viewId = R.id.tilCountryOfDocument
                                                                        val tilCountryOfDocument = ViewBindings.findChildViewById<View>(root, R.id.tilCountryOfDocument) as TextInputLayout?
                                                                        if (tilCountryOfDocument != null) {
                                                                            viewId = R.id.tilFirstName
                                                                            val tilFirstName = ViewBindings.findChildViewById<View>(root, R.id.tilFirstName) as TextInputLayout?
                                                                            if (tilFirstName != null) {
                                                                                viewId = R.id.tilGender
                                                                                val tilGender = ViewBindings.findChildViewById<View>(root, R.id.tilGender) as TextInputLayout?
                                                                                if (tilGender != null) {
                                                                                    viewId = R.id.tilLastName
                                                                                    // Presence-only check: if tilLastName is removed
                                                                                    // from the layout, inflation throws with this id
                                                                                    // even though no binding field holds it.
                                                                                    if ((ViewBindings.findChildViewById<View>(root, R.id.tilLastName) as TextInputLayout?) != null) {
                                                                                        viewId = R.id.tilNationality
                                                                                        if ((ViewBindings.findChildViewById<View>(root, R.id.tilNationality) as TextInputLayout?) != null) {
                                                                                            viewId = R.id.tvDocumentErrorNotification
                                                                                            // tvDocumentErrorNotification is read as a plain
                                                                                            // TextView, so any TextView subclass passes the
                                                                                            // cast.
                                                                                            if ((ViewBindings.findChildViewById<View>(root, R.id.tvDocumentErrorNotification) as TextView?) != null) {
                                                                                                viewId = R.id.tvError
                                                                                                // tvError must be a MaterialTextView, a narrower
                                                                                                // type than the TextView accepted for tvTest below.
                                                                                                val tvError = ViewBindings.findChildViewById<View>(root, R.id.tvError) as MaterialTextView?
                                                                                                if (tvError != null) {
                                                                                                    viewId = R.id.tvTest
                                                                                                    // tvTest is the last lookup. Only when it too is
                                                                                                    // found does control reach the return, so every
                                                                                                    // other path out of the nest ends at the throw
                                                                                                    // below.
                                                                                                    val tvTest = ViewBindings.findChildViewById<View>(root, R.id.tvTest) as TextView?
                                                                                                    if (tvTest != null) {
                                                                                                        // Arguments are positional and several share a type,
                                                                                                        // so swapping two TextInputEditText or
                                                                                                        // TextInputLayout entries still compiles but binds
                                                                                                        // the wrong views; the order must follow the binding
                                                                                                        // constructor. The root cast throws if the layout's
                                                                                                        // top view is not a ConstraintLayout.
                                                                                                        return FragmentVerifyAccountBinding(
                                                                                                            root as ConstraintLayout,
                                                                                                            autoCompleteDocumentType,
                                                                                                            edAddress,
                                                                                                            edBirthday,
                                                                                                            edCountry,
                                                                                                            edCountryOfDocument,
                                                                                                            edFirstName,
                                                                                                            edGender,
                                                                                                            edLastName,
                                                                                                            ivBackWarnDocuments,
                                                                                                            ivFrontWarnDocuments,
                                                                                                            ivSelfieWarnDocuments,
                                                                                                            ivWarnSelfieImageTest,
                                                                                                            rvDocumentTypes,
                                                                                                            tilCountry,
                                                                                                            tilCountryOfDocument,
                                                                                                            tilFirstName,
                                                                                                            tilGender,
                                                                                                            tvError,
                                                                                                            tvTest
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
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, so viewId holds the id of the first missing
        // view. For example, if edBirthday is absent, viewId was set to R.id.edBirthday just
        // before its lookup, so the message names edBirthday, and nothing after it was looked up.
        // getResourceName gives the full package:type/entry name.
        val missingId = root.resources.getResourceName(viewId)
        // By the time this throws, the layout has already been inflated, and added to parent when
        // attachToParent is true; the exception does not remove it again.
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
