/*
 * Implements menu, playback-timer, insets, settings-parsing and config interfaces in one object,
 * where most callbacks do nothing or return fixed values. Two methods carry real logic.
 * applyWindowInsets adds system insets to a view's relative padding, following the layout
 * direction. parseSettings turns a settings JSON object into AppSettings, filling in defaults for
 * absent keys. The class has no fields, so no state is kept between calls.
 */
package animation

import session.SessionSettings

import insets.InsetsListener
import insets.PaddingState

import compat.InsetsCompat
import compat.ViewCompatHelper

import media.audio.SeekMap
import extractor.SeekRequest
import extractor.UnsetTimeSeekMap

import executor.ExecutorConfig
import executor.ExecutorHolder
import executor.ThreadPool

import android.view.View

import com.torribex.live.domain.models.ContentType

import java.util.WeakHashMap

import features.FeatureFlags

import menu.MenuItemState
import menu.MenuListener

import config.ConfigProvider

import org.json.JSONException
import org.json.JSONObject

import playback.PlaybackTimer

import settings.AppSettings
import settings.SettingsParser


class AppCallbacks : MenuListener, PlaybackTimer, InsetsListener, SettingsParser,
    ConfigProvider {
    constructor() {
        val config: ExecutorConfig = ExecutorHolder.config
        val pool: ThreadPool = ThreadPool.shared
    }

    /**
     * Builds a new UnsetTimeSeekMap from the same fixed Long constant on every call.
     */
    override fun overrideStartTime(): SeekMap {
        return UnsetTimeSeekMap(-9223372036854775807L)
    }

    override fun onMenuVisibility(menu: MenuItemState, openMenu: Boolean) {
    }

    override fun shouldSkip(item: MenuItemState): Boolean {
        return false
    }

    /**
     * Returns -1 for every seek request, whatever it contains.
     */
    override fun getTimeout(seekRequest: SeekRequest): Long {
        return -1
    }

    override fun onDurationChanged(durationUs: Long) {
    }

    override fun applyWindowInsets(
        view: View,
        insets: InsetsCompat,
        padding: PaddingState
    ): InsetsCompat {
        // Bottom padding does not depend on layout direction, so it takes the bottom inset as is.
        // Values are added to padding rather than replacing it, so the values held in padding grow
        // by the insets on each call.
        padding.bottom += insets.bottom()
        val viewMap: WeakHashMap<*, *> = ViewCompatHelper.viewMap
        // setPaddingRelative maps start and end to physical sides by layout direction, so in RTL
        // the start edge is the right edge and must take the right inset. Example: left inset 24
        // and right inset 0 give start += 24 in LTR, but end += 24 in RTL.
        val rtlLayout = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val systemInsetLeft = insets.left()
        val systemInsetRight = insets.right()
        padding.start += if (rtlLayout) systemInsetRight else systemInsetLeft
        padding.end += if (rtlLayout) systemInsetLeft else systemInsetRight
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        // The incoming insets object is returned unchanged.
        return insets
    }

    /**
     * Keys at the top level and under "session" are optional and fall back to defaults, but
     * "features" is required: getJSONObject throws JSONException when it is absent, so the whole
     * parse fails.
     */
    @Throws(JSONException::class)
    override fun parseSettings(callbacks: AppCallbacks, json: JSONObject): AppSettings {
        val sessionSettings: SessionSettings
        // Fixed at 5 rather than read from the JSON.
        val customExceptionsThreshold = 5
        val maxCustomExceptionEvents: Int
        val settingsVersion = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds =
            json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val expirationTime: Long
        if (json.has("session")) {
            maxCustomExceptionEvents = json.getJSONObject("session")
                .optInt("max_custom_exception_events", 8)
        } else {
            // An empty JSONObject has no keys, so this always yields the fallback 8, the same
            // value a "session" object without the key would give.
            maxCustomExceptionEvents = JSONObject().optInt("max_custom_exception_events", 8)
        }
        sessionSettings = SessionSettings(maxCustomExceptionEvents, customExceptionsThreshold)

        val featureSettings = json.getJSONObject("features")
        val collectReportsEnabled = featureSettings.optBoolean("collect_reports", true)
        val anrsEnabled = featureSettings.optBoolean("collect_anrs", false)
        val buildIdsEnabled = featureSettings.optBoolean("collect_build_ids", false)
        val featureFlags = FeatureFlags(collectReportsEnabled, anrsEnabled, buildIdsEnabled)
        // An explicit "expires_at" is used as an absolute time. Otherwise the expiry is now plus
        // the cache duration.
        expirationTime = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            // The 1000L makes the multiplication Long, so a large cache_duration cannot overflow
            // Int. The default of 3600 seconds gives now + 3,600,000 ms.
            System.currentTimeMillis() + cacheDuration * 1000L
        }
        return AppSettings(
            expirationTime,
            sessionSettings,
            featureFlags,
            onDemandUploadRatePerMinute,
            onDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    constructor(mode: Int)
}
