/*
 * Event that carries the saved content descriptions, emitted on descriptionState by
 * emitContentCoroutine.
 */
package lanbenia

import com.torribex.live.presentation.viewmodels.common.ContentDescription

class ContentList(val content: List<ContentDescription>): LanbeNiaEvent
