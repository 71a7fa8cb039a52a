package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Stand-in (stubs/) for the BlurView library (eightbitlab.com.blurview), which the package registry
 * does not serve: the blur that callers pick below API 31, on Android's RenderScript blur intrinsic
 * (radius up to 25).
 */
public class RenderScriptBlur implements BlurAlgorithm {

    private final Context context;

    public RenderScriptBlur(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float radius) {
        if (radius <= 0f) {
            return bitmap;
        }
        RenderScript renderScript = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation output = Allocation.createTyped(renderScript, input.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            script.setRadius(Math.min(radius, 25f));
            script.setInput(input);
            script.forEach(output);
            output.copyTo(bitmap);
            return bitmap;
        } finally {
            renderScript.destroy();
        }
    }
}
