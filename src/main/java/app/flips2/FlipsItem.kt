package app.flips2

/**
 * Item of the flips publishing flow.
 */
interface FlipsItem
