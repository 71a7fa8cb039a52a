package app.direct.marker

/**
 * Marks a message row of the other side of the dialog (the Other* message items). The chat list
 * checks it with `is` alone: where incoming and own messages meet, a message is set active.
 */
interface AudioMessageMarker
