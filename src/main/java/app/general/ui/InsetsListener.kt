/*
 * On each insets change, it tells the toolbar helper and every progress listener whether the
 * keyboard shows and how tall it is above the system bars. It then sizes the bottom bar from the
 * system bar inset, and the insets go on unchanged to the view's own handling.
 */
package app.general.ui

import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import com.torribex.live.presentation.events.KeyboardEvent
import extensions.dpToPx
import kotlin.math.max

class InsetsListener(private val activity: GeneralActivity) : View.OnApplyWindowInsetsListener {

	override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
		val insetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
		val isKeyboardVisible = insetsCompat.isVisible(WindowInsetsCompat.Type.ime())
		activity.toolbarHelper.post(KeyboardEvent.Visibility(isKeyboardVisible))
		// Each item is cast to ProgressListener, so an item of another type throws
		// ClassCastException.
		val listeners = activity.items
		for (i in listeners) {
			(i as ProgressListener).onEnabledChanged(isKeyboardVisible)
		}
		val systemBars = insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
		val ime = insetsCompat.getInsets(WindowInsetsCompat.Type.ime())
		// Keyboard height above the system bars
		val bottom = max(ime.bottom - systemBars.bottom, 0)
		activity.toolbarHelper.post(KeyboardEvent.HeightChanged(bottom))
		for (i in listeners) {
			(i as ProgressListener).onProgress(bottom)
		}
		val bottomBar: BottomNavigationView = activity.binding.bottomNavigationView
		val bottomBarLp: Toolbar.LayoutParams = bottomBar.getLayoutParams() as Toolbar.LayoutParams
		// A tall system bar inset selects the alternative bottom bar height
		bottomBarLp.height = activity.getResources().getDimensionPixelSize(
			if (systemBars.bottom.dpToPx > 50) R.dimen.oldBottomNavHeight else R.dimen.bottomNavHeight
		)
		bottomBar.setLayoutParams(bottomBarLp)
		return view.onApplyWindowInsets(insets)
	}
}
