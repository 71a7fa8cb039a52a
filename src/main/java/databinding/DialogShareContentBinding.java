/*
 * Groups the share dialog's views so the code showing the dialog reaches them without id lookups.
 * The class does no lookups itself: it stores what its constructor receives and hands back the
 * ConstraintLayout root from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the layout that ShareDialogInflater inflates; every field is final and assigned
 * once, in the constructor.
 */
public final class DialogShareContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dynamicContentSwitch;

  @NonNull
  public final TextInputEditText dynamicQueryInput;

  @NonNull
  public final TextInputEditText mainInput;

  /**
   * mainTextView is a ConstraintLayout Group, not a text view. Setting its visibility shows or
   * hides every view the group references, all together.
   */
  @NonNull
  public final Group mainTextView;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView topicTextView;

  /**
   * Arguments are positional and two of them are TextInputEditText. Passing dynamicQueryInput and
   * mainInput swapped still compiles but wires the wrong fields.
   */
  public DialogShareContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dynamicContentSwitch, @NonNull TextInputEditText dynamicQueryInput,
      @NonNull TextInputEditText mainInput, @NonNull Group mainTextView,
      @NonNull RecyclerView optionsList, @NonNull TextView topicTextView) {
    this.rootView = rootView;
    this.dynamicContentSwitch = dynamicContentSwitch;
    this.dynamicQueryInput = dynamicQueryInput;
    this.mainInput = mainInput;
    this.mainTextView = mainTextView;
    this.optionsList = optionsList;
    this.topicTextView = topicTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
