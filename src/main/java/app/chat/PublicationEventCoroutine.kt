/*
 * Receives publications, keeps only those for one dialog, and hands each event to a handler.
 * New-message, read, delete, edit and typing events each go to their own handler. Each handler is
 * launched in owner.scope, so invoke returns without waiting for it.
 */
package app.chat

import diffing.NullItemCallback
import com.torribex.live.data.repositories.helpers.publication.Publication
import kotlinx.coroutines.launch

class PublicationEventCoroutine( private val owner: ChatController,
                     private val dialogUuid: String,
): suspend (Publication) -> Unit {
   override suspend operator fun invoke(publication: Publication) {
       // The dialog check is plain string equality, so a publication for any other dialog returns
       // at once.
       if ( publication.dialogUuid!=dialogUuid)return

        // Only the first true flag is handled, in the order written, so a publication that sets
        // several flags reaches only the earliest branch.
        when{
            publication.isNewMessage-> {
                val message = publication.message
                // The message is read before the launch, so the handler gets the value as it was
                // when the event arrived.
                owner.scope.launch{ handleNewMessage(owner, message) }
            }
            publication.isReadMessage-> {
                val uuid = publication.messageEvent.uuid
                owner.scope.launch{ handleReadMessage(owner, uuid) }
            }
            publication. isDeleteMessage-> {
                val uuid = publication.messageEvent.uuid
                owner.scope.launch{ handleDeleteMessage(owner, uuid) }
            }
            publication.isEditMessage-> {
                val uuid = publication.editEvent.uuid
                // The uuid and text are both taken from editEvent before launching, so the handler
                // receives both together.
                val text = publication.editEvent.text
                owner.scope.launch{ handleEditMessage(owner,
                    uuid,
                    text) }
            }
            publication.isTypingMessage-> {
                // Typing events are dropped when firstOrNull() of the current messages returns a
                // NullItemCallback.
                if (owner.messages.value.firstOrNull() is NullItemCallback) return
                owner.scope.launch{ handleTypingMessage(owner) }
            }
        }
    }

}
