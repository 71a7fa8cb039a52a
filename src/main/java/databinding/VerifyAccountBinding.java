/*
 * Binds the views of fragment_verify_account_request, a ScrollView form with a back arrow,
 * nickname and name fields, a type picker, a document sample and list, five link fields, a links
 * view and the send button. inflate builds the tree and the private constructor resolves every
 * field through find, so a binding exists only once all thirteen child views were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.torribex.live.R;
import com.torribex.live.presentation.views.AddLinkView;
import com.torribex.live.presentation.views.DocumentSampleView;

/** The account verification request form (fragment_verify_account_request). */
public final class VerifyAccountBinding implements ViewBinding {
  @NonNull public final ScrollView rootView;
  @NonNull public final ImageView ivBack;
  @NonNull public final TextInputEditText edtNickname;
  @NonNull public final TextInputEditText edtName;
  @NonNull public final MaterialAutoCompleteTextView autoCompleteType;
  @NonNull public final DocumentSampleView lvDocSample;
  @NonNull public final RecyclerView rvDocuments;
  @NonNull public final TextInputEditText edtLink1;
  @NonNull public final TextInputEditText edtLink2;
  @NonNull public final TextInputEditText edtLink3;
  @NonNull public final TextInputEditText edtLink4;
  @NonNull public final TextInputEditText edtLink5;
  @NonNull public final AddLinkView lvLinks;
  @NonNull public final MaterialButton tvSend;

  /**
   * Lookups run in field order and stop at the first missing id, so the exception names only that
   * one.
   */
  private VerifyAccountBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
    this.ivBack = find(rootView, R.id.ivBack);
    this.edtNickname = find(rootView, R.id.edtNickname);
    this.edtName = find(rootView, R.id.edtName);
    this.autoCompleteType = find(rootView, R.id.autoCompleteType);
    this.lvDocSample = find(rootView, R.id.lvDocSample);
    this.rvDocuments = find(rootView, R.id.rvDocuments);
    this.edtLink1 = find(rootView, R.id.edtLink1);
    this.edtLink2 = find(rootView, R.id.edtLink2);
    this.edtLink3 = find(rootView, R.id.edtLink3);
    this.edtLink4 = find(rootView, R.id.edtLink4);
    this.edtLink5 = find(rootView, R.id.edtLink5);
    this.lvLinks = find(rootView, R.id.lvLinks);
    this.tvSend = find(rootView, R.id.tvSend);
  }

  /**
   * Generic over the view type so each assignment infers its cast; a view of another class than
   * the field's throws ClassCastException at that assignment.
   */
  private static <T extends View> T find(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent so the root gets that container's layout params, but not attached
    // here; attaching by hand below keeps the returned root the inflated ScrollView rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_verify_account_request, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return new VerifyAccountBinding((ScrollView) root);
  }
}
