/*
 * Bundles many unrelated small helpers into one class: each constructor sets a `kind` tag and
 * fills the two untyped slots `primary` and `secondary` with the objects one role needs. Every
 * method casts those slots to the types it expects, so a method is only usable on an instance
 * built by the matching constructor; any other pairing fails with ClassCastException. Roles
 * include a keyed pool of value stacks ordered by use (put, get, removeLast, toString), a position
 * table for span items (ensureSize, offsetForAddition, offsetForRemoval, clear), and a JSON
 * installation record with its lock file (getDataFile, writeEntry, readEntry, acquireLock,
 * releaseLock). Others are a stream table reader (consume), a settings lookup (lookup), and post
 * and chat listeners that either forward to a handler held in `primary` or call into the fragment
 * held in `secondary`.
 */
package data

import actions.PostActionsHandler
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.view.View
import android.widget.EditText
import async.Resumable
import async.ResumableImpl
import availability.ServicesAvailability
import bytes.ByteStream
import bytes.TimeAdjuster
import callbacks.ChangeCallback
import chat.ChatItemHandler
import chatui.ChatItemListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.internal.measurement.F1_2
import com.google.android.gms.internal.measurement.M1_2
import com.google.android.gms.internal.measurement.O_2
import com.google.android.gms.internal.measurement.m2_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.q_2
import com.google.android.gms.internal.measurement.s_2
import com.google.android.gms.internal.measurement.zzhx
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.fragments.unathorized.posts.BaseUnauthorizedPostsFragment
import com.torribex.live.domain.models.PublicationType
import completion.TaskSource
import emoji.SpanEditableFactory
import emoji.SpanTextWatcher
import enums.IntEnums
import execution.QueryExecutor
import extract.BitReader
import extract.ExtractorSink
import feed.FeedItem
import firebase.FirebaseCore
import flow.MutableState
import flow.StateFlows
import guards.Guards
import installations.InstallationEntry
import io.SourceInputStream
import items.PostItem
import layout.SpanItem
import listeners.PostActionListener
import loading.ResponseParser
import manifest.FilterableManifest
import messages.MessageItem
import org.json.JSONException
import org.json.JSONObject
import pool.LinkedEntry
import pool.PoolKey
import props.PropertyRef
import queries.QueryAcquirer
import settings.SettingsCache
import signin.ApiClient
import signin.ClientStore
import sql.SqlQuery
import state.ReadOnlyState
import tasks.DispatchRunnable
import ts.ProgramMapReader
import ts.SectionConsumer
import ts.SectionReader
import ts.TrackIds
import ts.TsReader
import tuples.ValuePair
import video.FrameSize
import viewmodel.GuestPostsViewModel
import viewmodel.OpenPostEvent
import app.coroutines.OpenProfileEvent
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

class PageResultState : SectionConsumer, PostActionListener, ChatItemListener, ResponseParser {
    /**
     * Role tag fixed at construction; among the methods only toString reads it, and it prints the
     * grouped map only for 7.
     */
    @JvmField
    val kind: Int

    /**
     * First slot, typed per role: the pool's head entry, the span position IntArray, the cached
     * data File, the lock's FileChannel, a delegate handler, a Messenger or a Handler, among
     * others.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot, typed per role: the pool's key index, the span item list, the FirebaseCore app,
     * the owning fragment, the FileLock, or the current value returned by readValue.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Fills only `secondary`, leaving `primary` null, which lazy users such as getDataFile and
     * ensureSize treat as "not built yet".
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        secondary = value
    }

    /**
     * The flag is not stored; acquireLock uses this form with kind 8 so releaseLock can cast
     * `primary` to the channel and `secondary` to the lock.
     */
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Argument order is inverted: the first argument lands in `secondary` and the third in
     * `primary`.
     */
    constructor(value: Any?, kind: Int, other: Any?) {
        this.kind = kind
        secondary = value
        primary = other
    }

    /**
     * Builds a preset pair of slot objects chosen by kind; unlisted kinds get an empty pool.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                // The counter starts at Int.MIN_VALUE, so the first emit publishes (Int.MIN_VALUE
                // + 1, value).
                val state = StateFlows.create(ValuePair(Int.MIN_VALUE, null))
                primary = state
                secondary = ReadOnlyState(state, 1)
            }
            12 -> {
                // Two weak-keyed maps wrapped for synchronization; failAll copies each one while
                // holding that map's own monitor.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            23 -> {
                // The DataOutputStream writes straight into the buffer kept in `primary`, so the
                // collected bytes are read from that buffer.
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
            27 -> {
                primary = Rect()
                secondary = Rect()
            }
            else -> {
                // Sentinel head with a null key plus a key-to-entry index; put, get and removeLast
                // link entries around this head and treat reaching it again as the end of the
                // list.
                primary = LinkedEntry(null)
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(database: AppDatabase_Impl) {
        kind = 0
        primary = database
        AccountStatement(database, 0)
        AccountStatement(database, 1)
        AccountStatement(database, 2)
        // Keeps the database in `primary` and, in `secondary`, an upsert helper built from an
        // insert adapter and an update adapter.
        secondary = UpsertHelper(AccountInsert(database, 0), 16, AccountUpdate(database, 0))
    }

    /**
     * Post-list listener role: most user actions only show the fragment's sign-in dialog, while
     * link, comments, progress, flips, feed-check, dismiss and position calls are forwarded to the
     * PostActionsHandler.
     */
    constructor(fragment: BaseUnauthorizedPostsFragment) {
        kind = 3
        secondary = fragment
        primary = PostActionsHandler(1, fragment)
    }

    /**
     * Context-based roles picked by kind; kinds other than 13, 19 and 26 keep only the context.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                Guards.checkNotNull(context)
                val resources = context.resources
                primary = resources
                // getString later resolves resource names inside this package, so it needs a kind
                // 13 instance.
                secondary = resources.getResourcePackageName(0x7f1400bf)
            }
            19 -> {
                val availability = ServicesAvailability.instance
                primary = ApiClient(context, availability)
                // Creates the shared ClientStore once under the class lock, built from the
                // application context rather than the passed one.
                val store = synchronized(ClientStore::class.java) {
                    if (ClientStore.instance == null) {
                        ClientStore.instance = ClientStore(context.applicationContext, 0)
                    }
                    ClientStore.instance
                }
                secondary = store
            }
            26 -> {
                primary = context
                secondary = null
            }
            else -> {
                primary = context
            }
        }
    }

    /**
     * The fragment's item handler is read once here, so a handler assigned to the fragment later
     * is not seen by the chat callbacks.
     */
    constructor(fragment: ChatFragment) {
        kind = 5
        secondary = fragment
        primary = fragment.itemHandler
    }

    /**
     * Installs a span watcher on the field and makes its editables come from the shared
     * SpanEditableFactory.
     */
    constructor(editText: EditText) {
        kind = 25
        primary = editText
        val watcher = SpanTextWatcher(editText)
        secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked creation of the shared factory; if the class lookup fails, watcherClass
        // stays unset but the factory is still installed.
        if (SpanEditableFactory.instance == null) {
            val lock = SpanEditableFactory.lock
            synchronized(lock) {
                if (SpanEditableFactory.instance == null) {
                    val factory = SpanEditableFactory()
                    try {
                        SpanEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            SpanEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    SpanEditableFactory.instance = factory
                }
            }
        }
        // The editable factory applies to text set on the field from now on, so text set earlier
        // keeps its previous Editable.
        editText.setEditableFactory(SpanEditableFactory.instance)
    }

    /**
     * Stream-table role: a 4-byte bit reader is reused to decode each program entry in consume.
     */
    constructor(extractor: TsReader) {
        kind = 1
        secondary = extractor
        primary = BitReader(4, ByteArray(4))
    }

    /**
     * Both url and size come from the first media item; a post without media passes nulls to
     * downloadMedia.
     */
    override fun onMediaSave(postItem: PostItem) {
        val viewModel = (secondary as BaseUnauthorizedPostsFragment).postsViewModel() as GuestPostsViewModel
        val media = postItem.firstMedia()
        val url = media?.urlPath
        val media1 = postItem.firstMedia()
        val size = media1?.size
        viewModel.downloadMedia(postItem.uuid, url, size)
    }

    /**
     * Needs a kind 13 instance; getIdentifier yields 0 for an unknown name, and that case returns
     * null instead of throwing.
     */
    fun getString(name: String?): String? {
        val packageName = secondary as String
        val resources = primary as Resources
        val identifier = resources.getIdentifier(name, "string", packageName)
        if (identifier == 0) {
            return null
        }
        return resources.getString(identifier)
    }

    override fun onUserAction(userUuid: String) {
        (secondary as BaseUnauthorizedPostsFragment).authDialog().show()
    }

    override fun onItemsSelected(list: List<*>?) {
        (secondary as BaseUnauthorizedPostsFragment).authDialog().show()
    }

    /**
     * The property is ignored; this returns whatever writeValue last stored.
     */
    fun readValue(property: PropertyRef, thisRef: Any?): Any? {
        return secondary
    }

    /**
     * Writes the entry as JSON to a temp file in the app files directory and then renames it onto
     * the data file, so a failed write never replaces the existing file; all JSON and I/O errors
     * are swallowed and the caller gets no signal.
     */
    fun writeEntry(entry: InstallationEntry) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.fid)
            // The status is stored as an ordinal, and readEntry turns it back through
            // IntEnums.values(5).
            json.put("Status", IntEnums.ordinal(entry.status))
            json.put("AuthToken", entry.authToken)
            json.put("RefreshToken", entry.refreshToken)
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", entry.expiresInSecs)
            json.put("FisError", entry.fisError)
            val app = secondary as FirebaseCore
            app.checkNotDeleted()
            val file = File.createTempFile("PersistedInstallation", "tmp", app.context.filesDir)
            try {
                FileOutputStream(file).use { stream ->
                    stream.write(json.toString().toByteArray(charset("UTF-8")))
                }
                // A failed rename throws, the catch below deletes the temp file, and the outer
                // catch then discards the error.
                if (!file.renameTo(getDataFile())) {
                    throw IOException("unable to rename the tmpfile to PersistedInstallation")
                }
            } catch (e: IOException) {
                file.delete()
                throw e
            }
        } catch (ignored: JSONException) {
        } catch (ignored: IOException) {
        }
    }

    /**
     * Opens a gap of count slots at position. Example: with 11 slots, position 2 and count 3,
     * slots 2..7 move to 5..10, slots 2..4 become -1, and every span item at 2 or above moves up
     * by 3. Nothing happens when the table is missing or position is past its end.
     */
    fun offsetForAddition(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            // ensureSize may swap in a larger array, so the array is read again from `primary`
            // afterwards.
            ensureSize(end)
            val resized = primary as IntArray
            // Copying size minus position minus count elements keeps the move inside the array;
            // values pushed past the end are dropped.
            System.arraycopy(resized, position, resized, end, resized.size - position - count)
            Arrays.fill(primary as IntArray, position, end, -1)
            val items = secondary as ArrayList<*>?
            if (items != null) {
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<*>)[index] as SpanItem
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        item.position = itemPosition + count
                    }
                }
            }
        }
    }

    /**
     * Closes a gap of count slots at position and fills the freed tail with -1. Span items inside
     * the range are removed and later ones move down. Example: position 2 and count 3 remove items
     * at 2, 3 and 4, and an item at 7 becomes 4.
     */
    fun offsetForRemoval(position: Int, count: Int) {
        val data = primary as IntArray?
        if (data != null && position < data.size) {
            val end = position + count
            ensureSize(end)
            val resized = primary as IntArray
            System.arraycopy(resized, end, resized, position, resized.size - position - count)
            val cleared = primary as IntArray
            Arrays.fill(cleared, cleared.size - count, cleared.size, -1)
            val items = secondary as ArrayList<*>?
            if (items != null) {
                // Walking from the last index down means removeAt never shifts an item that has
                // not been visited yet.
                for (index in items.size - 1 downTo 0) {
                    val item = (secondary as ArrayList<*>)[index] as SpanItem
                    val itemPosition = item.position
                    if (itemPosition >= position) {
                        if (itemPosition < end) {
                            (secondary as ArrayList<*>).removeAt(index)
                        } else {
                            item.position = itemPosition - count
                        }
                    }
                }
            }
        }
    }

    /**
     * Pushes a value onto the stack for the key. A new key gets an entry linked just before the
     * head (the end removeLast starts from) and added to the index. For a known key, the passed
     * key object is not stored and offer() is called on it.
     */
    fun put(key: PoolKey, value: Any?) {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entry.prev = entry
            val head = primary as LinkedEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            entries[key] = entry
        } else {
            key.offer()
        }
        if (entry.values == null) {
            entry.values = ArrayList<Any?>()
        }
        // Values form a stack: get and removeLast pop from the end of this list.
        entry.values.add(value)
    }

    /**
     * Reads the whole data file in 16 KB chunks; a missing, unreadable or malformed file gives an
     * empty object, so every field falls back to its default (null strings, status index 0, zero
     * times).
     */
    fun readEntry(): InstallationEntry {
        val buffer = ByteArrayOutputStream()
        val chunk = ByteArray(16384)
        val json: JSONObject = try {
            FileInputStream(getDataFile()).use { input ->
                var read = input.read(chunk, 0, 16384)
                while (read >= 0) {
                    buffer.write(chunk, 0, read)
                    read = input.read(chunk, 0, 16384)
                }
                JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = json.optString("Fid", null)
        val statusIndex = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L)
        val expiresInSecs = json.optLong("ExpiresInSecs", 0L)
        val fisError = json.optString("FisError", null)
        val status = IntEnums.values(5)[statusIndex]
        if (status == 0) {
            throw NullPointerException("Null registrationStatus")
        }
        val missing = if (status == 0) " registrationStatus" else ""
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // Expiry is passed before the creation time, the reverse of the order the fields are read.
        return InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs, tokenCreationEpochInSecs, fisError)
    }

    /**
     * Needs a kind 8 instance from acquireLock; the lock is released before its channel is closed,
     * and I/O errors are ignored.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (ignored: IOException) {
        }
    }

    // Walks from the least recently used entry and takes the first stored value, dropping emptied entries.
    fun removeLast(): Any? {
        // Starts at head.prev, the end farthest from where get moves entries, and steps toward the
        // head; an entry with no values is unlinked, removed from the index and has offer() called
        // on its key before the walk continues.
        val head = primary as LinkedEntry
        var entry = head.prev
        while (true) {
            val equals = entry == head
            var value: Any? = null
            if (equals) {
                return null
            }
            val values = entry.values
            var size = values?.size ?: 0
            if (size > 0) {
                size--
                value = entry.values.removeAt(size)
            }
            if (value != null) {
                return value
            }
            val previous = entry.prev
            previous.next = entry.next
            entry.next.prev = previous
            val entries = secondary as HashMap<Any?, Any?>
            val key = entry.key
            entries.remove(key)
            key.offer()
            // The unlinked entry still points at its former predecessor, which lets the walk
            // continue from there.
            entry = entry.prev
        }
    }

    /**
     * Bumps the counter on every call, so repeating a value still produces a new pair. Example:
     * from (5, false), emit(true) publishes (6, true).
     */
    fun emit(value: Boolean?) {
        val state = primary as MutableState
        val next = ValuePair(((state.value as ValuePair).first as Number).toInt() + 1, value)
        state.updateState(null, next)
    }

    /**
     * arg1 is always 1 and the reply messenger travels in replyTo; Messenger.send throws
     * RemoteException when the receiving side is gone.
     */
    @Throws(RemoteException::class)
    fun send(what: Int, bundle: Bundle?, replyTo: Messenger?) {
        val message = Message.obtain()
        message.what = what
        message.arg1 = 1
        message.setData(bundle)
        message.replyTo = replyTo
        (primary as Messenger).send(message)
    }

    /**
     * Notifies the callback only when the value differs by equals, and only after the slot holds
     * the new value.
     */
    fun writeValue(property: PropertyRef, value: Any?) {
        if (secondary != value) {
            secondary = value
            (primary as ChangeCallback).invoke()
        }
    }

    /**
     * Posts the frame size to the handler through a DispatchRunnable tagged 19; with no handler
     * the size is dropped.
     */
    fun dispatch(size: FrameSize) {
        val handler = primary as Handler?
        if (handler != null) {
            handler.post(DispatchRunnable(this, 19, size))
        }
    }

    /**
     * Copies both maps while holding each map's own lock, then iterates the copies. For the
     * completion map, each TaskSource key flagged true, or every key when all is set, is failed
     * with an ApiException carrying the status.
     */
    fun failAll(all: Boolean, status: Status) {
        val results = synchronized(primary as Map<*, *>) {
            HashMap(primary as Map<Any?, Any?>)
        }
        val completions = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as Map<Any?, Any?>)
        }
        for (entry in results.entries) {
            if (all || entry.value as Boolean) {
                throw ClassCastException()
            }
        }
        for (entry in completions.entries) {
            if (!all && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as TaskSource).trySetException(ApiException(status))
        }
    }

    /**
     * Only a q_2 node is dispatched: its a is looked up in the map filled by register, with the
     * handler in `secondary` as fallback, and b is called with the name, scope and arguments. Any
     * other node is returned unchanged.
     */
    fun evaluate(scope: EvalScope, node: n_2): n_2 {
        O_2.g(scope)
        if (node is q_2) {
            val args = node.b
            val handlers = primary as HashMap<Any?, Any?>
            val name = node.a
            return (if (handlers.containsKey(name)) handlers[name] as s_2 else secondary as s_2).b(name, scope, args)
        }
        return node
    }

    // Looks the key up in the shared settings cache, bulk-loading keys under a known prefix once.
    fun lookup(): Any? {
        // A key already cached, even with a null value, returns at once. A key under a listed
        // prefix is answered only from the one-time bulk load and is never queried alone. Other
        // keys are queried singly outside the lock and then cached.
        val holder = primary as M1_2
        val key = secondary as String
        val contentResolver = (holder.b as Context).contentResolver
        val cache: SettingsCache = C1_2.a
        if (contentResolver == null) {
            throw IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()")
        }
        var version: Any? = null
        var result: String? = null
        synchronized(cache) {
            // The first lookup creates the string map and a version token and registers the change
            // observer. Later lookups clear all caches when the invalidated flag was set.
            if ((cache.values as HashMap<Any?, Any?>?) == null) {
                (cache.invalidated as AtomicBoolean).set(false)
                cache.values = HashMap<Any?, Any?>(16, 1.0f)
                cache.version = Any()
                contentResolver.registerContentObserver(E1_2.a, true, F1_2(0, cache))
            } else if ((cache.invalidated as AtomicBoolean).getAndSet(false)) {
                (cache.values as HashMap<Any?, Any?>).clear()
                (cache.booleanCache as HashMap<Any?, Any?>).clear()
                (cache.intCache as HashMap<Any?, Any?>).clear()
                (cache.longCache as HashMap<Any?, Any?>).clear()
                (cache.floatCache as HashMap<Any?, Any?>).clear()
                cache.version = Any()
                cache.preloaded = false
            }
            // The version token is captured so a value queried after a later invalidation is not
            // written into the fresh cache.
            version = cache.version
            val containsKey = (cache.values as HashMap<Any?, Any?>).containsKey(key)
            result = null
            if (containsKey) {
                val cached = (cache.values as HashMap<Any?, Any?>)[key] as String?
                if (cached != null) {
                    result = cached
                }
                return result
            }
            for (prefix in cache.prefixes as Array<String>) {
                if (key.startsWith(prefix)) {
                    if (!cache.preloaded) {
                        val prefixes = cache.prefixes as Array<String>
                        run loading@{
                            val map: HashMap<Any?, Any?>
                            try {
                                map = m2_2.e(contentResolver, prefixes, m2_2(2)) as HashMap<Any?, Any?>
                            } catch (e: zzhx) {
                                return@loading
                            }
                            if (!map.isEmpty()) {
                                val keys = map.keys
                                // Keys already held by a typed cache are left out of the string
                                // map.
                                keys.removeAll((cache.booleanCache as HashMap<Any?, Any?>).keys)
                                keys.removeAll((cache.intCache as HashMap<Any?, Any?>).keys)
                                keys.removeAll((cache.longCache as HashMap<Any?, Any?>).keys)
                                keys.removeAll((cache.floatCache as HashMap<Any?, Any?>).keys)
                            }
                            if (!map.isEmpty()) {
                                if ((cache.values as HashMap<Any?, Any?>).isEmpty()) {
                                    cache.values = map
                                } else {
                                    (cache.values as HashMap<Any?, Any?>).putAll(map)
                                }
                            }
                            cache.preloaded = true
                        }
                        if ((cache.values as HashMap<Any?, Any?>).containsKey(key)) {
                            val loaded = (cache.values as HashMap<Any?, Any?>)[key] as String?
                            if (loaded != null) {
                                result = loaded
                            }
                            return result
                        }
                    }
                    // A prefixed key missing from the bulk result returns null without a
                    // single-key query.
                    return result
                }
            }
        }
        var value: String?
        try {
            // When the query throws zzhx, this returns null and caches nothing.
            value = m2_2.d(contentResolver, key)
        } catch (e: zzhx) {
            return result
        }
        if (value != null && value.equals(null)) {
            value = null
        }
        synchronized(cache) {
            // A null value is cached too, so later lookups of a missing key return null without
            // querying again.
            if (version === cache.version) {
                (cache.values as HashMap<Any?, Any?>).put(key, value)
            }
        }
        if (value != null) {
            result = value
        }
        return result
    }

    /**
     * Maps each command's string form to the handler; a later registration for the same name
     * replaces the earlier one.
     */
    fun register(handler: s_2) {
        for (command in handler.a as ArrayList<E_2>) {
            val name = command.toString()
            (primary as HashMap<Any?, Any?>).put(name, handler)
        }
    }

    override fun onTagClick(tag: String) {
        (secondary as BaseUnauthorizedPostsFragment).authDialog().show()
    }

    // Reads the program association table and registers a reader for each announced program map.
    override fun consume(data: ByteStream) {
        // Per MPEG-TS, a program association section has table id 0 and the section syntax bit
        // set; any other section is ignored.
        if (data.readUnsignedByte() != 0) {
            return
        }
        if ((data.readUnsignedByte() and 0x80) == 0) {
            return
        }
        // Skips the rest of the header: low length byte, stream id, version byte and both section
        // numbers.
        data.skipBytes(6)
        // Each program entry is 4 bytes, so for example 8 remaining bytes give 2 entries.
        val programCount = data.bytesLeft() / 4
        var index = 0
        val extractor = secondary as TsReader
        while (index < programCount) {
            val bits = primary as BitReader
            data.readBytes(bits.data, 0, 4)
            bits.setPosition(0)
            // An entry is a 16-bit program number, 3 reserved bits and a 13-bit PID; program 0
            // carries a network PID, which is skipped.
            val programNumber = bits.readBits(16)
            bits.skipBits(3)
            if (programNumber == 0) {
                bits.skipBits(13)
            } else {
                val pid = bits.readBits(13)
                // A PID that already has a reader is skipped, so duplicate entries do not add
                // readers or raise pendingPmtCount twice.
                if (extractor.readers.get(pid) == null) {
                    extractor.readers.put(pid, SectionReader(ProgramMapReader(extractor, pid)))
                    extractor.pendingPmtCount++
                }
            }
            index++
        }
        // Unless the extractor's mode is 2, the reader for PID 0 is removed after one table.
        if (extractor.mode != 2) {
            extractor.readers.remove(0)
        }
    }

    /**
     * Needs no setup; the sink, adjuster and track ids are unused.
     */
    override fun initialize(adjuster: TimeAdjuster, output: ExtractorSink, trackIds: TrackIds) {}

    /**
     * Delegates parsing, then narrows the manifest with copy(keys) only when the key list is
     * non-empty; null or empty keeps the full manifest.
     */
    @Throws(IOException::class)
    override fun parse(uri: Uri, stream: SourceInputStream): FilterableManifest {
        val manifest = (primary as ResponseParser).parse(uri, stream) as FilterableManifest
        val keys = secondary as List<*>?
        return if (keys != null && !keys.isEmpty()) manifest.copy(keys) as FilterableManifest else manifest
    }

    override fun onPostToggle(postUUID: String, flag: Boolean) {
        (secondary as BaseUnauthorizedPostsFragment).authDialog().show()
    }

    override fun onItemClick(view: View, item: MessageItem) {
        (primary as ChatItemHandler).onItemClick(view, item)
    }

    /**
     * Resets every slot to -1 but keeps the array length, and drops the span item list.
     */
    fun clear() {
        val data = primary as IntArray?
        if (data != null) {
            Arrays.fill(data, -1)
        }
        secondary = null
    }

    /**
     * The first table gets max(position, 10) + 1 slots, e.g. 11 for position 3. Growth doubles
     * until the length exceeds position: 11 becomes 22, then 44 for position 30. New slots are
     * filled with -1.
     */
    fun ensureSize(position: Int) {
        val data = primary as IntArray?
        if (data == null) {
            val array = IntArray(Math.max(position, 10) + 1)
            primary = array
            Arrays.fill(array, -1)
        } else if (position >= data.size) {
            var length = data.size
            while (length <= position) {
                length *= 2
            }
            val array = IntArray(length)
            primary = array
            System.arraycopy(data, 0, array, 0, data.size)
            Arrays.fill(array, data.size, array.size, -1)
        }
    }

    /**
     * Looks up or creates the key's entry, moves it to just after the head, and pops its most
     * recent value; returns null when the stack is empty. Moving it there keeps it away from the
     * end that removeLast drains first.
     */
    fun get(key: PoolKey): Any? {
        val entries = secondary as HashMap<Any?, Any?>
        var entry = entries[key] as LinkedEntry?
        if (entry == null) {
            entry = LinkedEntry(key)
            entries[key] = entry
        } else {
            key.offer()
        }
        // Move the entry to the front of the list.
        val previous = entry.prev
        previous.next = entry.next
        entry.next.prev = previous
        val head = primary as LinkedEntry
        entry.prev = head
        entry.next = head.next
        entry.next.prev = entry
        entry.prev.next = entry
        val values = entry.values
        var size = values?.size ?: 0
        val value: Any?
        if (size > 0) {
            size--
            value = entry.values.removeAt(size)
        } else {
            value = null
        }
        return value
    }

    /**
     * Asks the view model to emit an OpenPostEvent for the post's uuid on its events stream.
     */
    override fun onPostClick(postItem: PostItem) {
        val viewModel = (secondary as BaseUnauthorizedPostsFragment).postsViewModel() as GuestPostsViewModel
        val postUuid = postItem.uuid
        viewModel.emitScoped(viewModel.events, OpenPostEvent(postUuid))
    }

    override fun onLinkClick(postUuid: String, url: String) {
        (primary as PostActionsHandler).onLinkClick(postUuid, url)
    }

    /**
     * Builds the data file name from the app's persistence key once, under a lock on this
     * instance; it sits in the same files directory writeEntry uses for its temp file.
     */
    fun getDataFile(): File {
        if ((primary as File?) == null) {
            synchronized(this) {
                if ((primary as File?) == null) {
                    val app = secondary as FirebaseCore
                    app.checkNotDeleted()
                    val filesDir = app.context.filesDir
                    val name = "PersistedInstallation." + (secondary as FirebaseCore).getPersistenceKey() + ".json"
                    primary = File(filesDir, name)
                }
            }
        }
        return primary as File
    }

    override fun openProfile(userUuid: String) {
        ((secondary as BaseUnauthorizedPostsFragment).postsViewModel() as GuestPostsViewModel).openProfile(userUuid)
    }

    override fun onPostMenu(post: PostItem) {
        (secondary as BaseUnauthorizedPostsFragment).authDialog().show()
    }

    override fun onDismiss() {
        (primary as PostActionsHandler).onDismiss()
    }

    override fun getCurrentPosition(): Int {
        return (primary as PostActionsHandler).getCurrentPosition()
    }

    /**
     * The login, which may be null, is sent as the profile id with type LOGIN.
     */
    override fun openProfileByLogin(login: String?) {
        val viewModel = (secondary as BaseUnauthorizedPostsFragment).postsViewModel() as GuestPostsViewModel
        viewModel.emitScoped(viewModel.events, OpenProfileEvent(login, ProfileIdType.LOGIN))
    }

    override fun onPostCheck(postUuid: String, flag: Boolean) {
        (secondary as BaseUnauthorizedPostsFragment).authDialog().show()
    }

    /**
     * For kind 7, lists entries from head.next onward as key and stack size. Example:
     * "GroupedLinkedMap( {a:2}, {b:0} )". The trailing ", " is cut only when an entry exists.
     */
    override fun toString(): String {
        when (kind) {
            7 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as LinkedEntry
                var entry = head.next
                var hasEntries = false
                while (entry != head) {
                    builder.append('{')
                    builder.append(entry.key)
                    builder.append(':')
                    val values = entry.values
                    builder.append(values?.size ?: 0)
                    builder.append("}, ")
                    entry = entry.next
                    hasEntries = true
                }
                if (hasEntries) {
                    builder.delete(builder.length - 2, builder.length)
                }
                return builder.append(" )").toString()
            }
            else -> return super.toString()
        }
    }

    override fun onItemLongClick(view: View, item: MessageItem) {
        (primary as ChatItemHandler).onItemLongClick(view, item)
    }

    override fun onCommentsClick(postUuid: String) {
        (primary as PostActionsHandler).onCommentsClick(postUuid)
    }

    override fun onProgressChange(value: Float) {
        (primary as PostActionsHandler).onProgressChange(value)
    }

    override fun onFlipsClick(flipsUuid: String, publicationType: PublicationType, publicationAuthorUuid: String) {
        (primary as PostActionsHandler).onFlipsClick(flipsUuid, publicationType, publicationAuthorUuid)
    }

    override fun onFeedItemCheck(item: FeedItem, checked: Boolean) {
        (primary as PostActionsHandler).onFeedItemCheck(item, checked)
    }

    override fun onItemSelect(item: MessageItem) {
        (primary as ChatItemHandler).onItemSelect(item)
    }

    companion object {
        // Takes an exclusive lock on the shared lock file; returns null when it cannot be taken.
        @JvmStatic
        fun acquireLock(context: Context): PageResultState? {
            // channel.lock() waits while another process holds the file. On success the channel
            // and lock go into a kind 8 instance. An overlapping lock in this process, an I/O
            // error or an Error returns null.
            var lock: FileLock? = null
            var channel: FileChannel? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return PageResultState(8, channel, lock, false)
            } catch (ignored: IOException) {
            } catch (ignored: Error) {
            } catch (ignored: OverlappingFileLockException) {
            }
            // Releases whatever was obtained before the failure, ignoring errors during cleanup.
            if (lock != null) {
                try {
                    lock.release()
                } catch (ignored: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (ignored: IOException) {
                }
            }
            return null
        }
    }
}
