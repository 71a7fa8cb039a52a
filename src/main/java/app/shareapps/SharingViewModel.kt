package app.shareapps

import android.content.pm.PackageManager
import account.AccountProvider
import app.adapters.DiffItem
import app.appinfo.AlwaysEqualItemCallback
import app.appinfo.AppInfoUiModel
import app.appinfo.FirstTypeItemCallback
import app.appinfo.SecondTypeItemCallback
import app.device.AppHelper
import app.stories2.BaseViewModel
import com.torribex.live.domain.models.AppInfo
import com.torribex.live.domain.models.analytics.ShareEvent
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import app.stories2.ErrorState2
import com.torribex.live.presentation.fragments.share_content.share_apps.base.VideoDataArg
import kotlinx.serialization.json.Json

abstract class SharingViewModel(
    val accountProvider: AccountProvider,
    val storage: AppHelper,
    val appContext: AppHelper
) : BaseViewModel() {

    /**
     * These have no replay or buffer, so a value emitted while nothing collects is lost.
     */
    val moreFlow = MutableSharedFlow<Any>()
    val moreFlowReader = moreFlow.asSharedFlow()
    val linkFlow = MutableSharedFlow<Any>()
    val linkFlowReader = linkFlow.asSharedFlow()
    val thirdPartyFlow = MutableSharedFlow<Pair<String, Any>>()
    val thirdPartyFlowReader = thirdPartyFlow.asSharedFlow()
    /**
     * Starts empty and keeps the latest list for collectors that subscribe later.
     */
    val installedAppsFlow = MutableStateFlow<List<DiffItem>>(emptyList())
    val installedAppsFlowReader = installedAppsFlow.asStateFlow()
    val inAppFlow = MutableSharedFlow<Any>()
    val inAppFlowReader = inAppFlow.asSharedFlow()

    abstract suspend fun loadShareState(): Any

    // Empty by default; subclasses may override.
    open fun onShareOpened() {
    }

    /**
     * The download click as the flips sheet names it: it hands the content's uuid and video to
     * inAppFlow, the download requests. Empty by default.
     */
    open fun openInAppShare() {
    }

    /**
     * Order: AlwaysEqualItemCallback if requested, then installed messengers, then headers. E.g.
     * both flags true with two installed gives [AlwaysEqual, m1, m2, FirstType, SecondType].
     */
    fun loadInstalledApps(includeFirstType: Boolean, includeAlwaysEqual: Boolean) {
        val headers = if (includeFirstType) {
            listOf(FirstTypeItemCallback, SecondTypeItemCallback)
        } else {
            listOf(SecondTypeItemCallback)
        }
        val messengerPackages = AppInfoUiModel.messengerPackages
        val context = appContext.app
        val messengers = mutableListOf<AppInfo>()
        // Uninstalled packages throw NameNotFoundException and are skipped; if none are installed
        // only the headers (and AlwaysEqualItemCallback if requested) remain.
        for (pkg in messengerPackages) {
            try {
                val appInfo = context.packageManager.getPackageInfo(pkg, PackageManager.GET_META_DATA).applicationInfo
                val label = context.packageManager.getApplicationLabel(appInfo)
                messengers.add(AppInfo(pkg, label.toString()))
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore
            }
        }
        val uiModels = messengers.map { AppInfoUiModel(it) }
        val items = if (includeAlwaysEqual) {
            listOf(AlwaysEqualItemCallback) + uiModels + headers
        } else {
            uiModels + headers
        }
        installedAppsFlow.value = items
    }

    /**
     * This default only reports analytics; nothing is emitted to inAppFlow here.
     */
    open fun reportInAppShare() {
        val event = ShareEvent.inApp()
        AppMetrica.reportEvent("Sharing", Json.encodeToString(ShareEvent.serializer(), event))
    }

    /** Whether WhatsApp is installed: the sheet shows its icons only then. */
    val appChecker = AppChecker(appContext.app, AppInfoUiModel.messengerPackages[0])

    /** The link that the system chooser gets, once per "more" click. */
    val shareResult = moreFlowReader.map { it.toString() }

    /** The error states that the screen state takes. */
    val error = screenState.map { it as? ErrorState2 }

    /**
     * The content's uuid and video, once per download click; the sheet hands them to the
     * downloader. They are inAppFlow's values, where the flips sheet emits them.
     */
    @Suppress("UNCHECKED_CAST")
    val mutableDownloadRequests = inAppFlow as MutableSharedFlow<Pair<String, VideoDataArg>>
    val downloadRequests = mutableDownloadRequests.asSharedFlow()

    /** The "more" click: the share state goes to the system chooser. */
    fun onActionClick() = launchSafeWithoutLoading { MoreShareReporter(this@SharingViewModel).report() }

    /** The download click; only content with a video downloads. A sheet that names it openInAppShare gets it there. */
    open fun onDownloadClick() = openInAppShare()
}
