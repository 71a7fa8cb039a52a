package feed

/**
 * The tagged people sheet's names (TaggedProfilesViewModel) for types that stand elsewhere: its
 * navigation events are the search events (a user's uuid, or one's own profile), and its follow
 * and unfollow tasks are the coroutines that change the state through the follow repositories.
 */
typealias ProfileNavigationEvent = app.coroutines.SearchDao

typealias SubscribeTaggedProfileAction = app.coroutines.TaggedSubscribeStateRefresher

typealias UnsubscribeTaggedProfileAction = app.coroutines.TaggedSubscribeStateLoader
