package app.publication

import K1.C0_2
import K1.f1_2
import K1.g1_2
import Mc.i0_2
import kotlinx.coroutines.flow.FlowCollector
import app.content.ContentAction
import app.data.dao.RoleDispatcher
import app.flow.CommentsSink
import app.repository.CommentsRepository
import app.repository.MappingFlow
import com.torribex.live.domain.models.Publication

// Pages through the publication's comments (newest first) and forwards them to the collector.
class PublicationCommentsLoader(
    private val publication: Publication,
    private val repository: RoleDispatcher,
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {

        val uuid = publication.uuid

        // repository.primary must be a CommentsRepository; the same dispatcher is also handed to
        // the sink.
        val comments = repository.primary as CommentsRepository

        val config = g1_2(25, 58)

        val sourceFactory = ContentAction(comments, uuid, true, "desc")

        val fetcher = C0_2(f1_2(sourceFactory, null), null, config, null)



        i0_2.o(collector)

        val sink = CommentsSink(collector, publication, repository)

        // invoke suspends here while the fetcher's page stream is being collected.
        fetcher.f.collect(MappingFlow(sink, comments, 1))

    }

}
