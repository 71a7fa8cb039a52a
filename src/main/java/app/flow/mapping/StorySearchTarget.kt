/*
 * A search parameter variant that carries one story argument.
 */
package app.flow.mapping

import com.torribex.live.presentation.fragments.search.args.StoryArg

class StorySearchTarget(val story: StoryArg) : SearchParams()
