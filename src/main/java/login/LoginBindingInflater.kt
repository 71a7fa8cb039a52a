package login

import androidx.viewbinding.ViewBindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.torribex.live.R
import app.ui.binding.FragmentLoginBinding

/**
 * Creates and inflates [FragmentLoginBinding] for the login screen.
 *
 * ViewBinding class is generated automatically and contains
 * references to all views defined in `fragment_login.xml`.
 */
class LoginBindingInflater  : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding {
    /**
     * Follows the ViewBinding inflate shape. viewGroup may be null only when attach is false.
     */
    override fun invoke(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        attach: Boolean
    ): FragmentLoginBinding {
        // Inflate root layout of the login screen
        val view = layoutInflater.inflate(
            R.layout.fragment_login,
            viewGroup,
            false
        )

        // Optionally attach to parent container
        if (attach) {
            // With attach true and a null parent, this throws NullPointerException.
            viewGroup!!.addView(view)
        }

        // Looks up a required child view and fails with its resource name when it is missing
        fun requireView(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing id throws with the resource name. A view of the wrong type throws
        // ClassCastException.
        val btnClose = requireView(R.id.btnClose) as ImageButton

        val etLogin = requireView(R.id.etLogin) as TextInputEditText

        val etPassword = requireView(R.id.etPassword) as TextInputEditText

        val tvForgotPassword = requireView(R.id.tvForgotPassword) as MaterialTextView

        val tvAppVersion = requireView(R.id.tvAppVersion) as MaterialTextView

        // socialInfoArea and socialListContainer are checked but not kept. The layout must still
        // contain them with these types.
        requireView(R.id.socialInfoArea) as LinearLayout

        requireView(R.id.socialListContainer) as LinearLayout

        val tilLogin = requireView(R.id.tilLogin) as TextInputLayout

        val tilPassword = requireView(R.id.tilPassword) as TextInputLayout

        val btnEnter = requireView(R.id.btnEnter) as MaterialButton

        val tvErrorMessage = requireView(R.id.tvErrorMessage) as MaterialTextView

        val rcvSocial = requireView(R.id.rcvSocial) as RecyclerView

        val tvRegistration = requireView(R.id.tvRegistration) as TextView

        // The order must match FragmentLoginBinding's constructor, and the layout root must be a
        // ConstraintLayout.
        return FragmentLoginBinding(
            view as ConstraintLayout,
            btnClose,
            etLogin,
            etPassword,
            tvForgotPassword,
            tvAppVersion,
            tilLogin,
            tilPassword,
            btnEnter,
            tvErrorMessage,
            rcvSocial,
            tvRegistration
        )
    }

    companion object {
        /**
         * One shared instance, since the inflater holds no state.
         */
        val BINDING_INFLATER = LoginBindingInflater()
    }

}
