package app.collect

import app.recommendations.RecommendationsRepository
import app.repository.fetchPost
import com.torribex.live.domain.models.Publication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/*
 * What EditPostViewModel.submit loads: the post to edit as the server holds it now (the local
 * copy when the server can't be reached), as the editor's model.
 */

fun RecommendationsRepository.getCollectionProfile(postUuid: String): Flow<Publication?> =
    flow { emit(database.fetchPost(postUuid) as Publication?) }.flowOn(Dispatchers.IO)

/** The loaded post is already the domain post the editor reads. */
fun Publication.toPublicationModel(): Publication = this

/** A post that neither the server nor the device holds can't be edited. */
fun fail(): Nothing = throw NoSuchElementException("The post to edit is not found")
