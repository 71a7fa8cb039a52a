package app.upload2

/**
 * Progress listener for one of several equally weighted steps.
 * The reported value is (startPercent + step progress / 100) * weight.
 */
internal class ProgressListener(
    private val startPercent: Int,
    private val weight: Float,
    private val reporter: StoryUploadRepository,
    private val key: String,
) :
    (Float) -> Unit {
    /**
     * For example, startPercent 1, weight 30 and progress 50 give 15 + 30 = 45.
     */
    override fun invoke(progress: Float) {
        reporter.publishProgress(key, progress * weight / 100 + startPercent * weight)
    }
}
