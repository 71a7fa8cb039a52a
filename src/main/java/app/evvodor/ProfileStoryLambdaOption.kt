package app.evvodor

/** The sign-in prompt's login direction of the guest profile stories screen ([ToLoginAction]). */
typealias ProfileStoryLambdaOption = ToLoginAction
