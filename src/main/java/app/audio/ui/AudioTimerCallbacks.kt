/*
 * Bundles unrelated callbacks into one class whose methods each cast the single target to a
 * different concrete type, so an instance serves only the methods matching the object it wraps and
 * any other call fails on the cast. Most handlers forward work: story dialogs and reloads go to a
 * story fragment and its view model, photo picks to a view model coroutine, insets to a bottom
 * sheet host. fetchRemoteSettings requests settings, parses them with a parser wrapped by a second
 * instance, writes the JSON into the File wrapped by a third and publishes the result;
 * readCachedSettingsFile parses a File target back.
 */
package app.audio.ui

import waveform.AudioWaveListener
import insets.ActionItemListener
import insets.InsertMessageJob
import app.chat.photo.PhotoContentListener
import checkstate.CheckedStateListener
import settingstask.ResultTask
import settingstask.SettingsFetcher
import settingstask.SettingsListener
import app.stories3.OptionsActionListener
import app.dispatch.InstallationInfo
import app.dispatch.MultiListener
import app.data.dao.FlipRemoteKeyDao
import app.data.dao.StringKeysLambda
import app.di2.RoomSqlQuery
import app.concurrency.ViewUtils
import app.profile.work.FetchStringAndEmit
import app.navigation6.StoryViewModel
import app.renrotix.ApplySelectionCoroutine
import app.belsarix.ViewModelProviderLambda
import chat.dialogs.ComplaintDialogs
import chat.dialogs.StoryMediaReportItem
import alerts.AlertDialogBuilder
import requests.RequestFactory
import settingsparse.LegacySettingsParser
import animation.AppCallbacks
import fileio.IoUtils
import dbcalls.Preconditions
import providers.CrashlyticsLogger
import bottomsheet.BottomSheetDialogHost
import bottomsheet.InsetsBottomSheetCallback
import settingsload.SettingsFetchTask
import android.content.Context
import android.support.v4.media.session.TaskResults
import android.util.Log
import android.view.View
import android.os.CancellationSignal
import com.torribex.live.R
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment
import com.torribex.live.presentation.viewmodels.common.PhotoContent
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

// Shared callback object; what the wrapped target is depends on the caller.
class AudioTimerCallbacks(var target: Any?) :
    AudioWaveListener,
    ActionItemListener,
    PhotoContentListener,
    CheckedStateListener,
    SettingsFetcher,
    OptionsActionListener {

    /**
     * Leaves target null, so every method that casts it to a non-null type throws;
     * readCachedSettingsFile alone makes its cast inside a try and returns null instead.
     */
    constructor() : this(null)

    /**
     * Adds the key i to the wrapped MultiListener only when z is true; an unchecked state leaves
     * existing keys as they are, so nothing here removes one.
     */
    fun applyCheckedState(i: Int, z: Boolean) {
        val f1 = this.target as MultiListener
        val tag = i
        if (z) {
            f1.addKey(tag)
        }
    }

    /**
     * Reads the number of feed remote keys first and uses it as the LIMIT, so the query returns at
     * most that many post UUIDs, e.g. a count of 20 caps the list at 20; those UUIDs are then
     * resolved into publications through the subscription DAO.
     */
    suspend fun loadFeedPostUuids(): List<*> {
        val db = this.target as AppDatabase
        val dao = db.chatDao()
        val cnt = dao.countPostFeedKeys()
        val dao2 = db.chatDao()
        val sql = RoomSqlQuery.queryPool
        // The request is sized for two placeholders, bound in order below: index 1 the key type,
        // index 2 the row limit.
        val stmt = ViewUtils.obtainRequest(2, "select postUuid from remote_keys_posts where type = ? limit ?")
        stmt.bindString(1, "POST_FEED")
        stmt.bindInt(2, cnt)
        val cancel = CancellationSignal()
        val lambda = StringKeysLambda(dao2, stmt, 4)
        val value = Preconditions.execute(dao2.factory as AppDatabase_Impl, false, cancel, lambda)
        return db.subscriptionDao().getPublicationsByUuids(value as List<String>) as List<*>
    }

    /**
     * Returns null when the file does not exist, cannot be read, is not valid JSON, or the target
     * is not a File, because every Exception in the try is swallowed; the finally closes the
     * stream on both the success and the failure path.
     */
    fun readCachedSettingsFile(): JSONObject? {
        val trimTokenString = "FirebaseCrashlytics"
        Log.isLoggable(trimTokenString, 3)
        var fis: FileInputStream? = null
        val json: JSONObject? = try {
            val a0 = this.target as File
            if (!a0.exists()) {
                Log.isLoggable(trimTokenString, 2)
                null
            } else {
                fis = FileInputStream(a0)
                JSONObject(IoUtils.readFully(fis as FileInputStream))
            }
        } catch (e: Exception) {
            null
        } finally {
            IoUtils.closeQuietly(fis)
        }
        return json
    }

    /**
     * Asks for confirmation before blocking: the message is formatted with userName, and only the
     * positive button carries userUuid, through a lambda built on the fragment; the negative
     * button gets no listener here.
     */
    override fun showBlockUserDialog(userUuid: String, userName: String) {
        val st = this.target as BaseSingleStoryFragment
        val builder = AlertDialogBuilder(st.requireContext())
        val text = st.requireContext().getString(R.string.chat_dialog_block_text, userName)
        AlertDialogBuilder.setMessage(builder, text)
        AlertDialogBuilder.setTitle(builder, R.string.unavailable_action)
        builder.setPositiveButton(R.string.block_user_confirm_btn, ViewModelProviderLambda(st, 6, userUuid))
        AlertDialogBuilder.setNegativeButton(builder, R.string.all_cancel)
        builder.create().show()
    }

    override fun reloadStory(storyUuid: String) {
        val st = this.target as BaseSingleStoryFragment
        val vm = st.viewModel as StoryViewModel
        val lambda = FetchStringAndEmit(vm, storyUuid, null as Continuation<*>?)
        vm.launchSafeWithoutLoading(lambda)
    }

    override fun sendStoryMediaEvent(storyUuid: String, mediaUuid: String) {
        val st = this.target as BaseSingleStoryFragment
        val dialogs = st.complaintHandlerDelegate.value as ComplaintDialogs
        val data = StoryMediaReportItem(storyUuid, mediaUuid)
        dialogs.showReportDialog(data)
    }

    /**
     * Replaces rather than adds the host's insets callback: the previous one is removed from the
     * behavior first, so repeated inset dispatches leave one callback, built from the latest
     * insets, registered. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: InsertMessageJob): InsertMessageJob {
        val config = this.target as BottomSheetDialogHost
        val prev = config.insetsCallback
        if (prev != null) {
            val callbacks = config.behavior.callbacks
            callbacks.remove(prev)
        }
        val cb = InsetsBottomSheetCallback(config.config, insets)
        config.insetsCallback = cb
        cb.attach(config.window)
        val callbacks2 = config.behavior.callbacks
        if (!callbacks2.contains(cb)) {
            callbacks2.add(cb)
        }
        return insets
    }

    override fun onPhotoSelected(photoContent: PhotoContent) {
        val fragment = this.target as RenroTixFragment
        val vmLazy = fragment.viewModelDelegate.value as RenroTixViewModel
        val lambda = ApplySelectionCoroutine(vmLazy, photoContent, null as Continuation<*>?)
        vmLazy.launchSafeWithoutLoading(lambda)
    }

    override fun fetchRemoteSettings(o: Any?): ResultTask<Void?> {
        val params = o as Void?
        val task = this.target as SettingsFetchTask
        val appInfo = task.appInfo as InstallationInfo
        val reqFactory = task.requestFactory as RequestFactory
        var writer: FileWriter? = null
        var json: JSONObject? = null
        try {
            // The map built from the installation info is sent as query parameters, while the
            // header map starts empty and gets two fixed entries before populateRequest is applied
            // with the same installation info.
            val headers = RequestFactory.buildHeaders(appInfo)
            val url = reqFactory.baseUrl
            val d = FlipRemoteKeyDao(0)
            d.url = url
            d.queryParams = headers
            d.headers = HashMap<String, String>()
            val map = d.headers as MutableMap<String?, String?>
            map.put("User-Agent", "Crashlytics Android SDK/19.1.0")
            map.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "CRASHLYTICS_DEVELOPER_TOKEN_PLACEHOLDER")
            RequestFactory.populateRequest(d, appInfo)
            val tagDebug = "FirebaseCrashlytics"
            Log.isLoggable(tagDebug, 3)
            headers.toString()
            Log.isLoggable(tagDebug, 2)
            // An IOException anywhere in this try, including from execute, is caught below and
            // leaves json null, so the cache file, preferences and listener are all skipped.
            val response = d.execute()
            val logger = CrashlyticsLogger.instance
            logger.log(2)
            val status = response.statusCode
            // Only statuses 200, 201, 202 and 203 count as success; 204, for instance, takes the
            // failure branch, which only logs at level 6 and leaves json null.
            val isSuccess = !(status != 200 && status != 201 && status != 202 && status != 203)
            if (!isSuccess) {
                logger.log(6)
            } else {
                val body = response.body as String
                // A body that is not valid JSON is logged twice at level 5 and leaves json null,
                // so nothing is cached or published.
                try {
                    json = JSONObject(body)
                } catch (e: Exception) {
                    logger.log(5)
                    logger.log(5)
                }
            }
        } catch (e: IOException) {
        }
        if (json != null) {
            // A settings_version of exactly 3 selects AppCallbacks(0) as parser; any other number,
            // e.g. 2, selects LegacySettingsParser.
            var settingsFactory = if (!(json.getInt("settings_version") != 3)) AppCallbacks(0) else LegacySettingsParser()
            val holder = task.settingsHolder as AudioTimerCallbacks
            val holderConfigValue = holder.target as AppCallbacks
            val settings = settingsFactory.parseSettings(holderConfigValue, json)
            val expiresAt = settings.expiresAt
            val cacheHolder = task.cacheHolder as AudioTimerCallbacks
            Log.isLoggable("FirebaseCrashlytics", 2)
            try {
                // Adding expires_at before writing makes the cached copy carry the parsed expiry;
                // a failed write is swallowed and the settings are still published below.
                json.put("expires_at", expiresAt)
                val cacheFile = cacheHolder.target as File
                writer = FileWriter(cacheFile)
                writer.write(json.toString())
                writer.flush()
            } catch (e: Exception) {
            } finally {
                IoUtils.closeQuietly(writer)
            }
            val sb = json.toString()
            sb.toString()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val installId = appInfo.installId
            val ctx = task.context as Context
            // Mode 0 is private preferences; apply writes asynchronously, so this returns before
            // the id reaches disk.
            val prefs = ctx.getSharedPreferences("com.google.firebase.crashlytics", 0)
            val editor = prefs.edit()
            editor.putString("existing_instance_identifier", installId)
            editor.apply()
            (task.settingsRef as AtomicReference<Any?>).set(settings)
            val listenerData = (task.listenerRef as AtomicReference<*>).get() as SettingsListener
            listenerData.onSettingsLoaded(settings)
        }
        // Reached after success and after failed requests or unparsable bodies alike, so callers
        // get a completed task with a null result and learn of new settings only through
        // settingsRef and the listener.
        return TaskResults.completed(null)
    }
}
