/*
 * Binds the chat list layout, fragment_dialogs, to typed fields. inflate builds the view tree and
 * attaches it to the parent only on request. It then finds each child by id and hands the results
 * to the constructor, which only stores them. getRoot returns the LinearLayout that those children
 * sit in.
 */
package com.torribex.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torribex.live.R;

/**
 * The chat list screen (fragment_dialogs): the search field, the list, its pull-to-refresh layout and the
 * two views its search flag toggles.
 */
public final class FragmentDialogsBinding implements ViewBinding {
	public final LinearLayout rootView;

	public final EditText searchField;

	public final RecyclerView dialogsList;

	public final View flagOnView;

	public final View flagOffView;

	public final SwipeRefreshLayout dialogsRefresh;

	public FragmentDialogsBinding(LinearLayout rootView, EditText searchField, RecyclerView dialogsList, View flagOnView, View flagOffView,
			SwipeRefreshLayout dialogsRefresh) {
		this.rootView = rootView;
		this.searchField = searchField;
		this.dialogsList = dialogsList;
		this.flagOnView = flagOnView;
		this.flagOffView = flagOffView;
		this.dialogsRefresh = dialogsRefresh;
	}

	@Override
	public View getRoot() {
		return rootView;
	}

	public static FragmentDialogsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Inflating against parent with attach set to false gives the root layout parameters from
		// parent, while the flag below still decides whether it is attached.
		View root = inflater.inflate(R.layout.fragment_dialogs, parent, false);
		if (attachToParent) {
			// An attachToParent of true needs a non-null parent, since addView is called on it.
			parent.addView(root);
		}
		// The root must be a LinearLayout or the cast throws ClassCastException. Each lookup's
		// type comes from the matching constructor parameter, so every id must name a view of that
		// parameter's type.
		return new FragmentDialogsBinding((LinearLayout) root, ViewBindings.findChildViewById(root, R.id.dialogsSearchField),
				ViewBindings.findChildViewById(root, R.id.dialogsList), ViewBindings.findChildViewById(root, R.id.flagOnView),
				ViewBindings.findChildViewById(root, R.id.flagOffView),
				ViewBindings.findChildViewById(root, R.id.dialogsRefresh));
	}
}
