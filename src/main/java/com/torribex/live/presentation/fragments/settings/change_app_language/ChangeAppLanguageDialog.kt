package com.torribex.live.presentation.fragments.settings.change_app_language

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.torribex.live.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ChangeAppLanguageBinding
import extensions.langName
import java.util.Locale

@AndroidEntryPoint
class ChangeAppLanguageDialog :
    Hilt_ChangeAppLanguageDialog<ChangeAppLanguageBinding>(ChangeAppLanguageBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val russianLocale = Locale("ru")
        val ukraineLocale = Locale("uk")
        val kazakhLocale = Locale("kk")

        binding.rb1.text = russianLocale.langName
        binding.rb2.text = Locale.ENGLISH.langName
        binding.rb3.text = kazakhLocale.langName
        binding.rb4.text = ukraineLocale.langName

        // Only the first application locale is read. It is null when the app follows the system
        // language, which selects rb5.
        val selectedLang = AppCompatDelegate.getApplicationLocales()[0]?.language

        // Only language codes are compared, so a tag with a region such as ru-RU still selects
        // rb1.
        val id = when (selectedLang) {
            Locale.ENGLISH.language -> R.id.rb2
            russianLocale.language -> R.id.rb1
            kazakhLocale.language -> R.id.rb3
            ukraineLocale.language -> R.id.rb4
            else -> R.id.rb5
        }

        // The initial selection is made before the listener is attached, so opening the dialog
        // neither changes the locale nor dismisses it.
        binding.rg.check(id)

        binding.rg.setOnCheckedChangeListener { _, checkedId ->
            val langCode = when (checkedId) {
                R.id.rb2 -> Locale.ENGLISH
                R.id.rb3 -> kazakhLocale
                R.id.rb4 -> ukraineLocale
                R.id.rb1 -> russianLocale
                else -> null
            }

            // Any other button yields null, which clears the app locales.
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
