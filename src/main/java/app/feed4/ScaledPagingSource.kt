/*
 * Adapts an offset-taking suspend loader into an Int-keyed paging source: each page key times the
 * load size becomes the loader's offset, and keys step by one until the loader returns an empty
 * list. IO and HTTP failures become error results, and refresh restarts at page 0.
 */
package app.feed4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.models.responses.IPagingId
import retrofit2.HttpException
import java.io.IOException

class ScaledPagingSource(
	private val loaderFunction: suspend (Int) -> List<IPagingId>?,
) : PagingSource<Int, IPagingId>() {

	override val jumpingSupported: Boolean = true

	override suspend fun load(params: LoadParams<Int>): LoadResult<Int, IPagingId> = loadPage(params)

	override fun getRefreshKey(state: PagingState<Int, IPagingId>): Int = 0

	@Suppress("UNCHECKED_CAST")
	private suspend fun loadPage(
		params: LoadParams<Int>,
	): LoadResult<Int, IPagingId> {

		// A null key marks the initial load, which starts at page 0.
		val requestPage = params.key ?: 0

		return try {
			// The loader receives the offset of the requested page
			val list = loaderFunction.invoke(requestPage * params.loadSize) as List<IPagingId>
			LoadResult.Page(
				data = list,
				prevKey = when (requestPage) {
					0 -> null
					else -> requestPage - 1
				},
				nextKey = when (list.isNotEmpty()) {
					true -> requestPage + 1
					else -> null
				}
			)
		} catch (e: IOException) {
			LoadResult.Error(e)
		} catch (e: HttpException) {
			LoadResult.Error(e)
		}
	}
}
