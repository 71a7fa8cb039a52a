/*
 * Lets the user choose Russian, English, Kazakh, Ukrainian or the device language through
 * AppCompat per-app locales. Each radio button is labelled with its locale's langName, and the
 * current application locale preselects a button. Picking another button applies that locale and
 * closes the dialog.
 */
package com.torribex.live.presentation.fragments.settings.change_app_language

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import com.torribex.live.databinding.DialogChangeAppLanguageBinding
import extensions.langName
import java.util.Locale

@AndroidEntryPoint
class ChangeAppLanguageDialog :
    Hilt_ChangeAppLanguageDialog<DialogChangeAppLanguageBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val russianLocale = Locale("ru")
        val ukraineLocale = Locale("uk")
        val kazakhLocale = Locale("kk")

        binding.rb1.text = russianLocale.langName
        binding.rb2.text = Locale.ENGLISH.langName
        binding.rb3.text = kazakhLocale.langName
        binding.rb4.text = ukraineLocale.langName

        // The locale list is empty while the app follows the system, so the first entry is null
        // and the by-device button is selected.
        val selectedLang = AppCompatDelegate.getApplicationLocales()[0]?.language

        val id = when (selectedLang) {
            Locale.ENGLISH.language -> R.id.enButton
            russianLocale.language -> R.id.ruButton
            kazakhLocale.language -> R.id.kkButton
            ukraineLocale.language -> R.id.ukButton
            else -> R.id.byDeviceButton
        }

        // The check happens before the listener is attached, so preselecting a button does not
        // apply a language or dismiss the dialog.
        binding.rg.check(id)

        binding.rg.setOnCheckedChangeListener { _, checkedId ->
            val langCode = when (checkedId) {
                R.id.enButton -> Locale.ENGLISH
                R.id.kkButton -> kazakhLocale
                R.id.ukButton -> ukraineLocale
                R.id.ruButton -> russianLocale
                else -> null
            }

            // The device button maps to null, which becomes an empty locale list. The other
            // buttons pass a tag such as "kk".
            changeAppLanguage(langCode?.toLanguageTag())
        }

    }

    fun changeAppLanguage(language: String?) {
        // An empty locale list makes the app follow the system language
        val appLocales = language?.let { LocaleListCompat.forLanguageTags(it) } ?: LocaleListCompat.getEmptyLocaleList()
        AppCompatDelegate.setApplicationLocales(appLocales)
        dismiss()
    }
}
