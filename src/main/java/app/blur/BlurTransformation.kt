/*
 * Blurs a bitmap as a Glide Transformation. transform draws the source at a quarter of its size
 * into a pooled ARGB_8888 bitmap, then blurs that copy in place. It tries RenderScript's intrinsic
 * blur in blurBitmap first and falls back to the software stackBlur when RenderScript throws
 * RSRuntimeException. The blurred bitmap is wrapped in a pooled BitmapResource. Every instance
 * compares equal and writes the same fixed bytes to the disk cache key, so Glide treats all
 * instances as one transformation when caching.
 */
package app.blur

import com.bumptech.glide.util.Util
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.Transformation
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.renderscript.RSRuntimeException
import com.bumptech.glide.Glide
import java.security.MessageDigest
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class BlurTransformation : Transformation<Bitmap> {

    /**
     * Blurs bmp in place: its pixels are copied into a script allocation, the intrinsic blur
     * writes into a second allocation of the same type, and that result is copied back over bmp.
     * The finally block releases whichever RenderScript objects were created, whether or not a
     * step threw, and any exception still propagates to transform.
     */
    private fun blurBitmap(ctx: Context, bmp: Bitmap) {
        var rs: RenderScript? = null
        var input: Allocation? = null
        var output: Allocation? = null
        var script: ScriptIntrinsicBlur? = null
        try {
            rs = RenderScript.create(ctx)
            rs.setMessageHandler(RenderScript.RSMessageHandler())
            input = Allocation.createFromBitmap(
                rs, bmp,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT
            )
            output = Allocation.createTyped(rs, input!!.getType())
            // U8_4 matches the four 8-bit channels of the ARGB_8888 bitmap that transform passes
            // in.
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            script.setRadius(75F)
            script.forEach(output)
            output!!.copyTo(bmp)
        } finally {
            rs?.destroy()
            input?.destroy()
            output?.destroy()
            script?.destroy()
        }
    }

    /**
     * Returns a quarter-size blurred copy of the source, so a 1080×1920 source yields 270×480,
     * with integer division truncating odd remainders. outWidth and outHeight must be positive or
     * SIZE_ORIGINAL, otherwise require throws IllegalArgumentException.
     */
    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        require(Util.isValidDimensions(outWidth, outHeight)) {
            "Cannot apply transformation on width: $outWidth or height: $outHeight less than or equal to zero and not Target.SIZE_ORIGINAL"
        }

        val bitmapPool = Glide.get(context).bitmapPool
        val bitmap = resource.get()

        val finalOutWidth = if (outWidth == SIZE_ORIGINAL) bitmap.width else outWidth
        val finalOutHeight = if (outHeight == SIZE_ORIGINAL) bitmap.height else outHeight

        val appContext = context.applicationContext

        val width = (bitmap.width / SAMPLING)
        val height = (bitmap.height / SAMPLING)

        // Takes the reduced-size target from Glide's bitmap pool rather than allocating it
        // directly.
        val scaledBitmap = bitmapPool[width, height, Bitmap.Config.ARGB_8888]

        scaledBitmap.density = bitmap.density

        val canvas = Canvas(scaledBitmap)
        // Scaling the canvas by 1/SAMPLING makes the full-size bitmap, drawn at the origin, fill
        // the small target, and the filter flag smooths the downscale.
        canvas.scale(1 / SAMPLING.toFloat(), 1 / SAMPLING.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        // Only RSRuntimeException switches to the software blur on the same bitmap; any other
        // exception propagates to the caller.
        try {
            blurBitmap(appContext, scaledBitmap)
        } catch (e: RSRuntimeException) {
            stackBlur(scaledBitmap)
        }

        // The original resource is returned only if the pool handed back the source bitmap itself;
        // otherwise the scaled bitmap is wrapped so that it goes back to the pool when released.
        return if (bitmap == scaledBitmap) {
            resource
        } else {
            BitmapResource.obtain(
                scaledBitmap,
                bitmapPool
            )!!
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key bytes combine the ID with radius and sampling, so changing either constant
        // changes every disk cache key.
        messageDigest.update(ID_BYTES)
    }

    override fun equals(other: Any?): Boolean {
        // All instances are interchangeable, which matches the constant hashCode and the fixed
        // cache key.
        return other is BlurTransformation
    }

    override fun hashCode(): Int {
        return 737588650
    }

    override fun toString(): String {
        return "BlurTransformation(radius=$BLUR_RADIUS, sampling=$SAMPLING)"
    }

    // Software stack blur, used when RenderScript is unavailable
    private fun stackBlur(bitmap: Bitmap) {
        // Blurs horizontally into the separate r, g and b arrays, then vertically from those
        // arrays back into source, and finally writes source over the bitmap. Each pass slides a
        // window of div = 2·radius+1 samples held in a circular stack. A sample is weighted by
        // radius+1 minus its distance from the centre, so each output costs a fixed number of
        // additions rather than div multiplications.
        val width = bitmap.getWidth()
        val height = bitmap.getHeight()
        val size = width * height
        val source = IntArray(size)
        bitmap.getPixels(source, 0, width, 0, 0, width, height)
        val radius = BLUR_RADIUS
        val wm = width - 1
        val hm = height - 1
        val div = BLUR_RADIUS * 2 + 1
        val r = IntArray(size)
        val g = IntArray(size)
        val b = IntArray(size)
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var i: Int
        var p: Int
        var yp: Int
        var yi: Int
        var yw: Int
        val vmin = IntArray(maxOf(width, height))
        // divSum is the total of all weights, (radius+1)²: with radius 75, div = 151, (151+1) shr
        // 1 = 76, and 76² = 5776.
        var divSum = (div + 1) shr 1
        divSum *= divSum

        // dv turns a weighted channel sum into its average, dv[s] = s / divSum. Sums reach at most
        // 255·5776, which is below the table size of 256·5776, so every lookup stays in range.
        val dv = IntArray(256 * divSum)

        for (i in 0 until 256 * divSum) {
            dv[i] = i / divSum
        }
        yi = 0
        yw = 0

        // Circular buffer of the div samples currently in the window, one r,g,b triple each;
        // stackpointer marks the centre.
        val stack = Array(div) { IntArray(3) }
        var stackpointer: Int
        var stackstart: Int
        var sir: IntArray
        var rbs1: Int
        val r1 = radius + 1
        // The out sums cover the centre and the samples behind it, and the in sums cover those
        // ahead of it. A one-step move subtracts the out sums from the weighted sum and adds the
        // in sums, which lowers each trailing weight and raises each leading weight by one.
        var routsum: Int
        var goutsum: Int
        var boutsum: Int
        var rinsum: Int
        var ginsum: Int
        var binsum: Int

        for (y in 0 until height) {
            rinsum = 0
            ginsum = 0
            binsum = 0
            routsum = 0; goutsum = 0; boutsum = 0; rsum = 0; gsum = 0; bsum = 0
            // Primes the window for x = 0; offsets before the row start or past its end are
            // clamped to the first or last pixel, so edge pixels repeat.
            i = -radius
            while (i <= radius) {
                p = source[yi + min(wm, max(i, 0))]
                sir = stack[i + radius]
                sir[0] = p and 0xff0000 shr 16
                sir[1] = p and 0x00ff00 shr 8
                sir[2] = p and 0x0000ff
                rbs1 = r1 - abs(i)
                rsum += sir[0] * rbs1
                gsum += sir[1] * rbs1
                bsum += sir[2] * rbs1
                if (i > 0) {
                    rinsum += sir[0]; ginsum += sir[1]; binsum += sir[2]
                } else {
                    routsum += sir[0]; goutsum += sir[1]; boutsum += sir[2]
                }
                i++
            }
            stackpointer = radius

            for (x in 0 until width) {
                // Writes the average for the current centre, then shifts the window one pixel to
                // the right.
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]

                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum

                // Adding div before the modulo keeps the index non-negative; this slot holds the
                // sample leaving on the left and is overwritten by the one entering.
                stackstart = stackpointer - radius + div
                sir = stack[stackstart % div]

                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]

                // On the first row only, vmin caches the clamped column of the pixel that enters
                // radius+1 to the right; later rows reuse it because every row has the same width.
                if (y == 0) {
                    vmin[x] = min(x + radius + 1, wm)
                }
                p = source[yw + vmin[x]]

                sir[0] = p and 0xff0000 shr 16
                sir[1] = p and 0x00ff00 shr 8
                sir[2] = p and 0x0000ff

                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]

                rsum += rinsum
                gsum += ginsum
                bsum += binsum

                // Advances the centre, which moves the new centre sample from the in sums to the
                // out sums.
                stackpointer++
                stackpointer %= div;
                sir = stack[stackpointer]

                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]

                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]

                yi++
            }
            yw += width
        }


        // Vertical pass: here y counts columns and x counts rows, reading the horizontal results
        // and stepping by width per row.
        for (y in 0 until width) {
            yp = -radius * width
            rinsum = 0
            ginsum = 0
            binsum = 0
            routsum = 0
            goutsum = 0
            boutsum = 0
            rsum = 0
            gsum = 0
            bsum = 0
            i = -radius
            while (i <= radius) {
                // A negative yp, meaning rows above the top, clamps to row 0; yp stops advancing
                // once i reaches hm, so the last row reached repeats.
                yi = max(0, yp) + y

                sir = stack[i + radius]

                sir[0] = r[yi]
                sir[1] = g[yi]
                sir[2] = b[yi]

                rbs1 = r1 - abs(i)

                rsum += r[yi] * rbs1
                gsum += g[yi] * rbs1
                bsum += b[yi] * rbs1

                if (i > 0) {
                    rinsum += sir[0]
                    ginsum += sir[1]
                    binsum += sir[2]
                } else {
                    routsum += sir[0]
                    goutsum += sir[1]
                    boutsum += sir[2]
                }

                if (i < hm) {
                    yp += width
                }
                i++
            }
            yi = y
            stackpointer = radius

            for (x in 0 until height) {
                // Keeps the original alpha byte (mask 0xFF000000) and replaces the three colour
                // bytes with the averaged values.
                source[yi] = -0x1000000 and source[yi] or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]

                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum

                stackstart = stackpointer - radius + div
                sir = stack[stackstart % div]

                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]

                if (y == 0) {

                    // Caches, on the first column, the start offset of the row entering radius+1
                    // rows below, clamped to the last row.
                    vmin[x] = min(x + r1, hm) * width
                }
                p = y + vmin[x]

                sir[0] = r[p]
                sir[1] = g[p]
                sir[2] = b[p]

                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]

                rsum += rinsum
                gsum += ginsum
                bsum += binsum

                stackpointer++
                stackpointer %= div;

                sir = stack[stackpointer]

                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]

                rinsum -= sir[0]
                ginsum -= sir[1]
                binsum -= sir[2]

                yi += width
            }
        }

        bitmap.setPixels(source, 0, width, 0, 0, width, height)
    }

    companion object {
        const val VERSION = 1
        /**
         * BLUR_RADIUS drives the software blur, toString and the cache key, and SAMPLING divides
         * each side of the output bitmap.
         */
        private const val BLUR_RADIUS = 75
        private const val SAMPLING = 4
        /**
         * Same sentinel value as Glide's Target.SIZE_ORIGINAL.
         */
        private const val SIZE_ORIGINAL = Int.MIN_VALUE
        private const val ID = "jp.wasabeef.glide.transformations.BlurTransformation.$VERSION"
        private val ID_BYTES = "$ID$BLUR_RADIUS$SAMPLING".toByteArray(Key.CHARSET)
    }
}
