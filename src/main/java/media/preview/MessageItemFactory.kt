/*
 * A function object that returns a new MessageItem on each call; FACTORY is one shared instance.
 */
package media.preview

import media.model.MessageItem

class MessageItemFactory : () -> MessageItem {

    override fun invoke(): MessageItem {
        return MessageItem()
    }

    companion object {
        val FACTORY = MessageItemFactory()
    }

}
