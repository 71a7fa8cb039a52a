/*
 * One spinner selection listener shared by several screens: kind chooses the branch and target is
 * cast to that branch's type, so a kind paired with the wrong target throws ClassCastException on
 * the first selection. Five of the six branches push the selection into a view model, either as
 * the row id or by mapping the position to a value; the other adjusts a list's selection
 * highlight. Nothing-selected events are ignored.
 */
package app.content;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.view.View;
import android.widget.AdapterView;

import app.media4.BaseMediaViewModel;
import app.media4.MediaFilterType;
import app.media4.VideoMediaViewModel;

import app.settings.actions.Gender;

import com.torribex.live.presentation.fragments.base.BaseBottomDialogFragment;
import com.torribex.live.presentation.fragments.content.BasePhotoContentPickerFragment;
import com.torribex.live.presentation.fragments.content.BasePhotoVideoPickerFragment;
import com.torribex.live.presentation.fragments.content.story.photo.ChooseStoryCoverFragment;
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment;
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel;
import com.torribex.live.presentation.fragments.settings.PersonalInfoFragment;
import com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel;

import ui.widget.n0_2;
import ui.widget.x0_2;

public final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    // Selects which screen's handler runs; target is that screen's owner object.
    public final int kind;
    public final Object target;

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        // Any kind other than 0 to 4 falls to the default video picker branch.
        switch (this.kind) {
            case 0:
                ChooseStoryCoverViewModel viewModel = ((ChooseStoryCoverFragment) this.target).getViewModel();
                // Kind 0 stores the row id j, not the position i, as the selected cover index.
                Long l = Long.valueOf(j);
                MutableStateFlow stInt = viewModel.selectedIndex;
                stInt.setValue(l);
                return;
            case 1:
                ChooseFlipsContentViewModel viewModel2 = ((ChooseFlipsContentFragment) this.target).getViewModel();
                // Kind 1 likewise stores the row id as the duration value.
                Long l2 = Long.valueOf(j);
                MutableStateFlow stInt2 = viewModel2.durationState;
                stInt2.setValue(l2);
                return;
            case 2:
                PersonalInfoFragment personalInfoFragment = (PersonalInfoFragment) this.target;
                int i2 = i;
                // Kind 2 maps positions 0, 1 and 2 to MALE, FEMALE and UNDEFINED; any other
                // position leaves the gender unchanged.
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 == 2) {
                            personalInfoFragment.getViewModel().setGender(Gender.UNDEFINED);
                            return;
                        }
                        return;
                    }
                    personalInfoFragment.getViewModel().setGender(Gender.FEMALE);
                    return;
                }
                personalInfoFragment.getViewModel().setGender(Gender.MALE);
                return;
            case 3:
                int position = i;
                // Kind 3 skips position -1, AdapterView's invalid position, and otherwise calls
                // setListSelectionHidden(false) on the target's c field if it is set.
                if (position != -1) {
                    n0_2 list = ((x0_2) this.target).c;
                    if (list != null) {
                        list.setListSelectionHidden(false);
                    }
                }
                return;
            case 4:
                // Kind 4 writes the row id into the picker view model's position state.
                BasePhotoContentPickerFragment contentPickerFragment = (BasePhotoContentPickerFragment) this.target;
                ((BaseMediaViewModel) contentPickerFragment.getViewModel()).position.setValue(Long.valueOf(j));
                return;
            default:
                BaseBottomDialogFragment videoPickerFragment = (BasePhotoVideoPickerFragment) this.target;
                int i3 = i;
                // Position 0 switches to photos: selection mode is turned off and the item list
                // cleared before mediaType becomes PHOTO; position 1 clears the loading flag and
                // selects VIDEO; other positions do nothing.
                if (i3 != 0) {
                    if (i3 == 1) {
                        VideoMediaViewModel videoMediaViewModel = (VideoMediaViewModel) videoPickerFragment.getViewModel();
                        videoMediaViewModel.loadingState.setValue(Boolean.FALSE);
                        videoMediaViewModel.mediaType.setValue(MediaFilterType.VIDEO);
                        return;
                    }
                    return;
                }
                VideoMediaViewModel videoMediaViewModel2 = (VideoMediaViewModel) videoPickerFragment.getViewModel();
                videoMediaViewModel2.selectionMode.setValue(Boolean.FALSE);
                videoMediaViewModel2.items.clear();
                videoMediaViewModel2.mediaType.setValue(MediaFilterType.PHOTO);
                return;
        }
    }

    /**
     * Empty for every kind, so clearing the selection keeps the last value in each view model.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }

    /**
     * No null checks; target must match the type the chosen kind casts it to.
     */
    public ItemSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void onNothingSelectedStoryCover(AdapterView adapterView) {
    }

    private void onNothingSelectedFlipsContent(AdapterView adapterView) {
    }

    private void onNothingSelectedPersonalInfo(AdapterView adapterView) {
    }

    private void onNothingSelectedPopup(AdapterView adapterView) {
    }

    private void onNothingSelectedPhotoPicker(AdapterView adapterView) {
    }

    private void onNothingSelectedMediaPicker(AdapterView adapterView) {
    }
}
