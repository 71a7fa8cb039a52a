package app.content;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.ChatListBinding;
import kotlin.jvm.functions.Function3;

/**
 * The story cover chooser's layout inflater (Hilt_ChooseStoryCoverFragment hands it to its base):
 * the chooser's grid with its album spinner, back and done buttons.
 */
public final class ChooseStoryCoverBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, ChatListBinding> {
    @SuppressWarnings("rawtypes")
    public static final Function3 instance = new ChooseStoryCoverBindingInflater();

    @Override
    public ChatListBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
        return ChatListBinding.inflate(inflater, parent, attachToParent);
    }
}
