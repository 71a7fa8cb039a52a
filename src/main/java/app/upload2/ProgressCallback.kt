/*
 * Turns a 0–100 progress value into a share of total and reports it under key. For example, total
 * 0.4 at 50 reports 0.2.
 */
package app.upload2

internal class ProgressCallback(
    private val reporter: PostUploader, private val key: String, private val total: Float
) : (Float) -> Unit {
    override fun invoke(localProgress: Float) {
        val progress: Float =
            total * localProgress / 100f
        reporter.reportProgress(key, progress)
    }
}
