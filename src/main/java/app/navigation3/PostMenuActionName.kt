package app.navigation3

/** The post menu's actions under the name their confirmation step (case 1) uses. */
typealias PostActionsLambda = PostMenuAction
