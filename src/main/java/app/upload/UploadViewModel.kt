/*
 * Keeps a list of selected image paths and one pending audio file, and uploads each through the
 * subclass's uploadMedia as soon as it appears, holding the latest UploadedMediaData. Two flow
 * pipelines started in init watch _selectedItems and _pendingFile. Each run calls setup() first,
 * then launches the upload in its own coroutine and stores the results in _uploadData, which
 * drives events. submitUpload and removeFile turn the stored itemUuid and upload uuids into
 * uploadItems calls, and reset clears all three state holders.
 */
package app.upload

import androidx.lifecycle.viewModelScope
import app.stories2.BaseViewModel
import app.thumbnail.ThumbnailItem
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.UploadMediaFile
import com.torribex.live.domain.models.UploadedMediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.File

abstract class UploadViewModel : BaseViewModel() {
    private val _selectedItems = MutableStateFlow<List<ThumbnailItem>>(emptyList())
    val selectedItems = _selectedItems.asStateFlow()

    private val _uploadData = MutableStateFlow<UploadedMediaData?>(null)
    /**
     * Emits true while upload data is held, and false after reset or after an empty selection
     * update clears it.
     */
    val events = _uploadData.asStateFlow().map { it != null }

    private val _pendingFile = MutableStateFlow<File?>(null)

    /** Paths whose upload is running, so a selection change meanwhile does not send them again. */
    private val uploadingPaths = mutableSetOf<String>()

    /**
     * The collections below start once the constructors have run (a plain main dispatch): setup()
     * is open, and a subclass's override reads the subclass's own fields.
     */
    private val initScope = viewModelScope + Dispatchers.Main

    init {
        MutableSharedFlow<Unit>()

        // Every selection change recomputes the paths not yet uploaded nor uploading and uploads them as images.
        // Each upload result is stored in _uploadData (later images join its item) and then rewrites
        // the selection as uploaded.
        catchError(
            _selectedItems
                .map { items -> items.filterNot { it.isUploaded || it.path in uploadingPaths }.map { it.path } }
                .onEach { setup() }
                .onEach { paths ->
                    if (paths.isNotEmpty()) {
                        // The paths are marked before the launch, so a selection change emitted
                        // while this batch runs filters them out; the finally block unmarks them
                        // even when the upload throws or is cancelled.
                        uploadingPaths += paths
                        launchSafe {
                            val mediaFiles = paths.map { UploadMediaFile(it, MediaType.Image) }
                            try {
                                catchError(
                                    uploadMedia(mediaFiles)
                                        .onEach { _uploadData.value = it; syncSelectedPaths() }
                                ).collect()
                            } finally {
                                uploadingPaths -= paths
                            }
                        }
                    }
                }
        ).launchIn(initScope)

        catchError(
            _pendingFile
                .filterNotNull()
                .onEach { setup() }
                .onEach { file ->
                    launchSafe {
                        // The audio file is sent alone as a one-element Audio list, and its result
                        // replaces _uploadData without touching the selection.
                        val mediaFile = UploadMediaFile(file.path, MediaType.Audio)
                        catchError(
                            uploadMedia(listOf(mediaFile))
                                .onEach { uploadData -> _uploadData.value = uploadData }
                        ).collect()
                    }
                }
        ).launchIn(initScope)
    }

    // Marks every selected item as uploaded
    private fun syncSelectedPaths() {
        val updatedItems = _selectedItems.value.map { item ->
            ThumbnailItem(item.path, false, true)
        }
        _selectedItems.value = updatedItems
    }

    /**
     * Runs before every upload batch in both pipelines; the default does nothing.
     */
    open suspend fun setup() {}

    abstract fun uploadMedia(files: List<UploadMediaFile>): Flow<UploadedMediaData>

    fun reset() {
        _selectedItems.value = emptyList()
        _uploadData.value = null
        _pendingFile.value = null
    }

    abstract suspend fun uploadItems(itemUuid: String, uuids: ArrayList<String>)

    /**
     * Clears the selection first, then sends the held itemUuid with every upload uuid. For
     * example, uploadIds a and b give uploadItems(itemUuid, [a, b]).
     */
    fun submitUpload() {
        _selectedItems.value = emptyList()

        _uploadData.value?.let { meta ->
            val itemUuid = meta.itemUuid
            val uploadUuids = meta.uploadIds.mapTo(ArrayList()) { it.uuid }

            launchSafe {
                uploadItems(itemUuid, uploadUuids)
                // Inside the same coroutine, so reset runs only after uploadItems returns
                // normally.
                reset()
            }
        }

        // The pending audio file is passed to removeFile by name before it is cleared below.
        _pendingFile.value?.let { file ->
            removeFile(file.name)
        }

        _pendingFile.value = null
    }

    /**
     * Drops the exact path from the selection, then picks upload records whose filename contains
     * the path's last segment, so "/x/a.jpg" matches a record named "1_a.jpg".
     */
    fun removeFile(filePath: String) {
        val filename = File(filePath).name

        val updated = _selectedItems.value.filter { it.path != filePath }
        _selectedItems.value = updated

        _uploadData.value?.let { meta ->
            launchSafeWithoutLoading {
                val itemUuid = meta.itemUuid

                // Ищем uuid по содержимому имени файла
                val matchingUuids = meta.uploadIds.filter { it.filename.contains(filename) }
                val uuidsToRemove = matchingUuids.mapTo(ArrayList()) { it.uuid }

                // With no match this throws inside the launched block, and uploadItems is not
                // called.
                require(uuidsToRemove.isNotEmpty()) {
                    "Файл с таким именем ($filename) не был загружен на сервер"
                }

                uploadItems(itemUuid, uuidsToRemove)
            }
        }
    }

    /**
     * The selection is capped at four: three selected leave 1 slot, and more than four give a
     * negative count.
     */
    fun getRemainingSlots(): Int {
        val maxItems = 4
        return maxItems - selectedItems.value.size
    }

    fun getSelectedPaths(): Array<String> =
        selectedItems.value.map { it.path }.toTypedArray()

    /**
     * Null until an upload result arrives, and again after reset or an empty selection update.
     */
    fun getCurrentItemUuid(): String? = _uploadData.value?.itemUuid

    /** A recorded voice sample becomes the pending file that is uploaded with the comment. */
    fun addAudioRecord(record: app.audio.AudioRecordInfo) {
        _pendingFile.value = record.audioFile
    }

    fun updateSelection(paths: List<String>, isReplace: Boolean) {
        val current = _selectedItems.value

        // Replace mode builds fresh items from paths and drops the earlier items along with their
        // uploaded state.
        if (isReplace) {
            val newItems = paths.map { path ->
                ThumbnailItem(path)
            }
            _selectedItems.value = newItems
        } else {
            // Append mode keeps the current items and adds only new paths: current [a] with paths
            // [a, b] gives [a, b].
            val existing = current.map { it.path }.toSet()
            val newPaths = paths.ifEmpty { emptyList() }
                .filterNot { existing.contains(it) }

            val newItems = current +
                    newPaths.map { path ->
                        ThumbnailItem(path)
                    }
            _selectedItems.value = newItems
        }

        // An empty paths list clears upload data in either mode, even though append mode leaves
        // the selection unchanged.
        if (paths.isEmpty()) {
            _uploadData.value = null
        }
    }
}
