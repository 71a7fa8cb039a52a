/*
 * Holds the account verification form's views so the form code can reach them directly. The class
 * performs no lookups or checks: the constructor stores each argument in the field of the same
 * name, and getRoot returns the ConstraintLayout root. Any inflation and id checking therefore
 * happens before the constructor is called.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the layout that VerifyAccountBindingInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class FragmentVerifyAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A MaterialAutoCompleteTextView, which can show a dropdown of choices in addition to taking
   * typed text.
   */
  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteDocumentType;

  @NonNull
  public final TextInputEditText edAddress;

  @NonNull
  public final TextInputEditText edBirthday;

  @NonNull
  public final TextInputEditText edCountry;

  @NonNull
  public final TextInputEditText edCountryOfDocument;

  @NonNull
  public final TextInputEditText edFirstName;

  @NonNull
  public final TextInputEditText edGender;

  @NonNull
  public final TextInputEditText edLastName;

  /**
   * The type differs from the other three warning views: this one is a plain ImageButton, while
   * the rest are MaterialButton. Code treating all four alike can only use them as View.
   */
  @NonNull
  public final ImageButton ivBackWarnDocuments;

  @NonNull
  public final MaterialButton ivFrontWarnDocuments;

  @NonNull
  public final MaterialButton ivSelfieWarnDocuments;

  @NonNull
  public final MaterialButton ivWarnSelfieImageTest;

  @NonNull
  public final RecyclerView rvDocumentTypes;

  /**
   * The four TextInputLayout fields wrap inputs and show hints or errors per field. This binding
   * holds them only for country, country of document, first name and gender; last name, address
   * and birthday have no layout field here.
   */
  @NonNull
  public final TextInputLayout tilCountry;

  @NonNull
  public final TextInputLayout tilCountryOfDocument;

  @NonNull
  public final TextInputLayout tilFirstName;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final MaterialTextView tvError;

  @NonNull
  public final TextView tvTest;

  /**
   * Parameters are positional and many share a type, seven TextInputEditText among them. Passing
   * two of them swapped compiles and silently binds the wrong fields.
   */
  public FragmentVerifyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView autoCompleteDocumentType,
      @NonNull TextInputEditText edAddress, @NonNull TextInputEditText edBirthday,
      @NonNull TextInputEditText edCountry, @NonNull TextInputEditText edCountryOfDocument,
      @NonNull TextInputEditText edFirstName, @NonNull TextInputEditText edGender,
      @NonNull TextInputEditText edLastName, @NonNull ImageButton ivBackWarnDocuments,
      @NonNull MaterialButton ivFrontWarnDocuments, @NonNull MaterialButton ivSelfieWarnDocuments,
      @NonNull MaterialButton ivWarnSelfieImageTest, @NonNull RecyclerView rvDocumentTypes,
      @NonNull TextInputLayout tilCountry, @NonNull TextInputLayout tilCountryOfDocument,
      @NonNull TextInputLayout tilFirstName, @NonNull TextInputLayout tilGender,
      @NonNull MaterialTextView tvError, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.autoCompleteDocumentType = autoCompleteDocumentType;
    this.edAddress = edAddress;
    this.edBirthday = edBirthday;
    this.edCountry = edCountry;
    this.edCountryOfDocument = edCountryOfDocument;
    this.edFirstName = edFirstName;
    this.edGender = edGender;
    this.edLastName = edLastName;
    this.ivBackWarnDocuments = ivBackWarnDocuments;
    this.ivFrontWarnDocuments = ivFrontWarnDocuments;
    this.ivSelfieWarnDocuments = ivSelfieWarnDocuments;
    this.ivWarnSelfieImageTest = ivWarnSelfieImageTest;
    this.rvDocumentTypes = rvDocumentTypes;
    this.tilCountry = tilCountry;
    this.tilCountryOfDocument = tilCountryOfDocument;
    this.tilFirstName = tilFirstName;
    this.tilGender = tilGender;
    this.tvError = tvError;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
