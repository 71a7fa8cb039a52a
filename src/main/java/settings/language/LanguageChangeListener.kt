/*
 * Turns the checked language radio button into a language code for the dialog's changeAppLanguage.
 */
package settings.language

import android.widget.RadioGroup
import com.torribex.live.R
import com.torribex.live.presentation.fragments.settings.change_app_language.ChangeAppLanguageDialog
import java.util.Locale

class LanguageChangeListener(
    val dialog: ChangeAppLanguageDialog,
    val ruLocale: Locale,
    val kkLocale: Locale,
    val ukLocale: Locale
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Ids not listed below fall through with no call.
        when (checkedId) {
            // The device option passes null instead of a code; English uses Locale.ENGLISH while
            // the other options use the injected locales.
            R.id.byDeviceButton -> {
                dialog.changeAppLanguage(null)
            }
            R.id.ruButton -> {
                dialog.changeAppLanguage(ruLocale.language)
            }
            R.id.enButton -> {
                dialog.changeAppLanguage(Locale.ENGLISH.language)
            }
            R.id.kkButton -> {
                dialog.changeAppLanguage(kkLocale.language)
            }
            R.id.ukButton ->{
                dialog.changeAppLanguage(ukLocale.language)
            }
        }
    }
}
