package app.direct.marker

/**
 * Marks a message row of the signed-in user (the Mine/Direct message items). The chat list checks
 * it with `is` alone: read marks, the bubble style and the scroll to one's own new message.
 */
interface MessageMarker
