package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torribex.live.R;

/** The chat list screen (fragment_dialogs): the list and the two views its search flag toggles. */
public final class FragmentDialogsBinding implements ViewBinding {
	public final FrameLayout rootView;

	public final RecyclerView dialogsList;

	public final View flagOnView;

	public final View flagOffView;

	public FragmentDialogsBinding(FrameLayout rootView, RecyclerView dialogsList, View flagOnView, View flagOffView) {
		this.rootView = rootView;
		this.dialogsList = dialogsList;
		this.flagOnView = flagOnView;
		this.flagOffView = flagOffView;
	}

	@Override
	public View getRoot() {
		return rootView;
	}

	public static FragmentDialogsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.fragment_dialogs, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return new FragmentDialogsBinding((FrameLayout) root, ViewBindings.findChildViewById(root, R.id.dialogsList),
				ViewBindings.findChildViewById(root, R.id.flagOnView), ViewBindings.findChildViewById(root, R.id.flagOffView));
	}
}
