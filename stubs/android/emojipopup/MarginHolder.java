package emojipopup;

import android.text.Editable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.aghajari.emojiview.view.AXEmojiImageView;
import com.aghajari.emojiview.view.AXEmojiPopupLayout;
import emoji.EmojiCategory;
import java.util.ArrayList;
import java.util.List;
import adapterholder.AdapterHolder;
import manager.EmojiManager;
import model.EmojiArray;

/**
 * Stand-in for the AXEmojiView library's emoji panel view (the library is not served): the panel
 * a popup layout shows, a grid of the emoji manager's emoji, category after category, each drawn
 * by the manager's image loader; a tapped emoji is typed into the helper's edit text in place of
 * its selection. Under it, the sticker page: a grid of each sticker category's adapter that the
 * helper's provider (an AdapterHolder) holds.
 */
public class MarginHolder extends FrameLayout {

    public final EmojiPopupHelper helper;

    public MarginHolder(AXEmojiPopupLayout layout, EmojiPopupHelper helper) {
        super(layout.getContext());
        this.helper = helper;
        List<String> emoji = new ArrayList<>();
        EmojiManager manager = EmojiManager.instance;
        if (manager != null && manager.categories != null) {
            for (EmojiCategory category : manager.categories) {
                for (EmojiArray entry : category.items) {
                    emoji.add(entry.unicode);
                }
            }
        }
        RecyclerView grid = new RecyclerView(getContext());
        grid.setLayoutManager(new GridLayoutManager(getContext(), 8));
        grid.setAdapter(new EmojiAdapter(emoji));
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(250)));
        if (helper.dependencyProvider instanceof AdapterHolder) {
            int top = dp(250);
            for (AdapterHolder category : ((AdapterHolder) helper.dependencyProvider).toArray()) {
                RecyclerView stickers = new RecyclerView(getContext());
                stickers.setLayoutManager(new GridLayoutManager(getContext(), 6));
                stickers.setAdapter(category.getAdapter());
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(64));
                params.topMargin = top;
                addView(stickers, params);
                top += dp(64);
            }
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Types [emoji] into the edit text, in place of its selection. */
    void type(String emoji) {
        EditText editText = helper.editText;
        Editable text = editText == null ? null : editText.getText();
        if (text == null) {
            return;
        }
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        text.replace(start, end, emoji);
    }

    private final class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> emoji;

        EmojiAdapter(List<String> emoji) {
            this.emoji = emoji;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AXEmojiImageView view = new AXEmojiImageView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            int padding = dp(4);
            view.setPadding(padding, padding, padding, padding);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String unicode = emoji.get(position);
            AXEmojiImageView view = (AXEmojiImageView) holder.itemView;
            view.setContentDescription(unicode);
            view.setImageBitmap(EmojiManager.imageLoader == null ? null : EmojiManager.imageLoader.load(unicode));
            view.setOnClickListener(v -> type(unicode));
        }

        @Override
        public int getItemCount() {
            return emoji.size();
        }
    }
}
