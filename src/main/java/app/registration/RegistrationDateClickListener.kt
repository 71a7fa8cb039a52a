package app.registration

import android.view.View
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.torribex.live.presentation.fragments.auth.registration.RegistrationAccountInfoFragment

// Click listener of the account info screen: variant 0 opens the birth date
// picker, any other variant (the back button) goes back.
class RegistrationDateClickListener(
    val fragment: RegistrationAccountInfoFragment,
    val variant: Int,
) : View.OnClickListener {

    /**
     * Only variant 0 opens the picker; every other value goes back.
     */
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                val titleText = fragment.getString(2132017270)
                // The initial selection is today as UTC milliseconds, which is the form
                // MaterialDatePicker uses for its selection.
                val materialDatePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(titleText)
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .build()
                // Only a confirmed choice is delivered, through the handler bound to the fragment.
                // Dismissing the picker changes nothing.
                materialDatePicker.addOnPositiveButtonClickListener { fragment.viewModel.selectBirthday(it) }
                // The picker is attached to the parent fragment manager under its class name as
                // the tag.
                materialDatePicker.show(
                    fragment.parentFragmentManager,
                    MaterialDatePicker::class.java.name
                )
            }
            else -> {
                val viewModel = fragment.viewModel
                // Back goes out on the view model's events stream; the screen turns it into
                // navigation.
                viewModel.emitScoped(viewModel.mutableEvents, RegistrationAccountInfoViewModel.Navigation.Back)
            }
        }
    }
}
