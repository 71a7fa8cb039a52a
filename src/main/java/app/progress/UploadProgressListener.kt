package app.progress

/**
 * The progress callback of the verification documents upload (ProfileRepository): that upload
 * shows no progress, so the bytes written are not reported anywhere.
 */
object UploadProgressListener : (Long, Long) -> Unit {
    override fun invoke(bytesWritten: Long, contentLength: Long) = Unit
}
