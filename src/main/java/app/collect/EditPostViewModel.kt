/*
 * Loads an existing publication and spreads it into the edit screen's state. submit looks up the
 * publication by the given text, converts it to a Publication and emits it into a replayed flow.
 * The init pipeline collects that flow and, for each publication, copies its text, length, tags,
 * links and user tags into state flows. It then downloads the first audio media on the IO
 * dispatcher, reads its duration and emits an audio record, and last rebuilds the friend tags from
 * each media item's human tags.
 */
package app.collect

import app.media.PageLimit
import app.media.audio.AudioExtractor
import app.media3.ProfileRepository
import app.recommendations.RecommendationsRepository
import app.repository.AudioCacheDownloader
import app.search.SearchDependencies
import app.search.SearchFlows
import androidx.lifecycle.viewModelScope
import com.torribex.live.domain.models.FriendTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.Publication
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import java.io.File

abstract class EditPostViewModel(
    protected val audioStore: RecommendationsRepository,
    private val fileSource: ProfileRepository,
    private val durationReader: PageLimit,
    searchDependencies: SearchDependencies,
    config: SearchFlows
) : EditPostBase(searchDependencies, config) {

    private val tags = MutableStateFlow(emptyList<String>())
    val tagsView = tags.asStateFlow()

    /**
     * Starts as null and is read through filterNotNull, so textView emits nothing until a
     * publication arrives; links and userTags below work the same way.
     */
    private val text = MutableStateFlow<String?>(null)
    val textView = text.filterNotNull()

    private val links = MutableStateFlow<List<PostLink>?>(null)
    val linksView = links.filterNotNull()

    private val userTags = MutableStateFlow<List<HumanDescriptionTag>?>(null)
    val userTagsView = userTags.filterNotNull()

    private val renraVia = MutableSharedFlow<EditPostAudioRecord>()
    val renraViaView = renraVia.asSharedFlow()

    /**
     * Replay of 1 lets a collector that subscribes later still receive the latest publication.
     */
    val publications = MutableSharedFlow<Publication>(replay = 1)

    init {
        // The steps run in order for each publication; because onAudioRecord suspends during the
        // download, the friend tag update waits until it finishes.
        val audio = publications.onEach { textLength.value = it.text.length }
            .onEach { text.value = it.text }
            .onEach { tags.value = it.tags }
            .onEach { links.value = it.links }
            .onEach { userTags.value = it.postUserTags }
            .onEach(::onAudioRecord)
            .onEach { publication ->
                items.value = publication.media.flatMap { it.humanTags }.map { FriendTag(it.uuid, it.login) }
            }
        audio.launchIn(viewModelScope)
    }

    private suspend fun onAudioRecord(publication: Publication) {
        // Only the first audio media is used; without one the function returns and the remaining
        // steps still run.
        val file = publication.media.firstOrNull { it.mediaType == MediaType.Audio } ?: return
        val url = file.urlPath
        // Keeps the text after the last separator, so "media/a/clip.mp3" gives "clip.mp3" when the
        // separator is "/".
        val name = file.urlPath.substringAfterLast(File.separator)
        // Throws ClassCastException if the target is not an AudioExtractor.
        val extractor = fileSource.target as AudioExtractor
        // When download returns null, no record is emitted.
        val record = withContext(Dispatchers.IO) {
            AudioCacheDownloader(
                extractor,
                fileName = name,
                url = url
            ).download()
        } ?: return
        val duration = durationReader.readDuration(record)
        // No replay, so the record reaches only collectors active at this moment.
        renraVia.emit(EditPostAudioRecord(record, duration))
    }

    fun submit(text: String) {
        // A null result from the repository is passed to fail() instead of being converted.
        val result = audioStore.getCollectionProfile(text).map { it?.let(Publication::toPublicationModel) ?: fail() }
        // Each call starts its own collection in viewModelScope, and earlier collections keep
        // running.
        result.onEach { publications.emit(it) }.launchIn(viewModelScope)
    }
}
