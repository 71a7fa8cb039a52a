/*
 * Builds a multi-line log message that records the state used for a reset. The class is a () ->
 * String, so it formats nothing until invoke runs. At that point it merges the base and user
 * transforms and joins the formatted sizes, content scale, alignment, rounded scales and transform
 * descriptions into one string.
 */
package app.comments.model

import alignment.toText
import contentscale.toText
import log.Transform
import scale.Alignment
import com.torribex.live.presentation.viewmodels.common.ContentScale
import scale.Scales
import scale.ScalesCalculator
import transform.describe
import transform.mergeTransforms
import util.formatSize
import util.roundFloat

/**
 * Builds the log message that describes the state used for a reset.
 */
internal class ResetMessageBuilder(
    private val baseTransform: Transform,
    private val userTransform: Transform,
    private val reason: String,
    private val containerSize: Size,
    private val contentSize: Size,
    private val contentOriginSize: Size,
    private val contentScale: ContentScale,
    private val alignment: Alignment,
    private val scalesCalculator: ScalesCalculator,
    private val scales: Scales
) : () -> String {
    /**
     * Each call rebuilds the text from the constructor values and caches nothing, so repeated
     * calls repeat the merge and all the formatting.
     */
    override fun invoke(): String {
        // The merged transform is only used for its description and is never stored.
        val transform = baseTransform.mergeTransforms(userTransform)
        val containerSizeText = containerSize.formatSize()
        val contentSizeText = contentSize.formatSize()
        val contentOriginSizeText = contentOriginSize.formatSize()
        val contentScaleText = contentScale.toText()
        val alignmentText = alignment.toText()
        // All three scales go through the same roundFloat(4) call, so they print consistently.
        val minScaleRounded = scales.minScale.roundFloat(4)
        val mediumScaleRounded = scales.mediumScale.roundFloat(4)
        val maxScaleRounded = scales.maxScale.roundFloat(4)

        val baseTransformDescription = baseTransform.describe()
        val userTransformDescription = userTransform.describe()
        val transformDescription = transform.describe()

        // Rotation and readMode are fixed literals, not fields, and scalesCalculator prints
        // through its own toString. Every entry ends with a newline, and a period rather than a
        // comma follows the reason and readMode.
        return "reset:$reason. \n" +
                "containerSize=$containerSizeText, \n" +
                "contentSize=$contentSizeText, \n" +
                "contentOriginSize=$contentOriginSizeText, \n" +
                "contentScale=$contentScaleText, \n" +
                "alignment=$alignmentText, \n" +
                "rotation=0, \n" +
                "scalesCalculator=$scalesCalculator, \n" +
                "readMode=null. \n" +
                "minScale=$minScaleRounded, \n" +
                "mediumScale=$mediumScaleRounded, \n" +
                "maxScale=$maxScaleRounded, \n" +
                "baseTransform=$baseTransformDescription, \n" +
                "userTransform=$userTransformDescription, \n" +
                "transform=$transformDescription"
    }
}
