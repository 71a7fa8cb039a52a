package app.flips

/**
 * The flips creation screen is left: its view model's back sends it (the merged code names it
 * FlipsCreationReset there), and the screen goes back.
 */
object FlipsDone : FlipsDestination
