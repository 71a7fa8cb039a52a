package app.media3

/**
 * Hands a kind and its target to the code it is given to. The media pickers' view models read the
 * media store role from it (delegate); the audio records' loaders (LoadAudioRecordCoroutine and the
 * edit screens' EditPostViewModel) read the audio files' store (an AudioExtractor) as its target;
 * FeedStoriesProvider passes kind 21 with its fragment.
 */
class MultiRoleDelegate(@JvmField val kind: Int, @JvmField val target: Any?) {

    /**
     * The target as the media store role. Throws ClassCastException for any other target.
     */
    val delegate: MediaStoreDelegate
        get() = target as MediaStoreDelegate
}
