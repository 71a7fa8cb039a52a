/*
 * Makes Glide's RequestManager hand out GlideRequest builders and store GlideOptions. as()
 * constructs each builder. The other overrides cast superclass results, and x converts incoming
 * options before passing them up.
 */
package app.di3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

public final class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, S2.g_2 lifecycle, S2.n_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // Hands the new builder this manager's glide and context, with this manager as its owner.
        return new GlideRequest(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder f() {
        return (GlideRequest) super.f();
    }

    @Override
    public final RequestBuilder g() {
        // Calls as directly with Drawable.class instead of going to super.g.
        return (GlideRequest) as(Drawable.class);
    }

    @Override
    public final RequestBuilder n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final RequestBuilder q() {
        return (GlideRequest) super.q();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (GlideRequest) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequest) super.load(str);
    }

    @Override
    public final void x(V2.g_2 options) {
        // Options that are already GlideOptions pass through unchanged. Any other g_2 is applied
        // onto a fresh GlideOptions, so the superclass receives a GlideOptions either way.
        if (options instanceof GlideOptions) {
            super.x(options);
        } else {
            super.x(new GlideOptions().applyOptions(options));
        }
    }
}
