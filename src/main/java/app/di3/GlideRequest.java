/*
 * Gives a Glide RequestBuilder the same typed chaining as GlideOptions. Each override returns the
 * builder cast to GlideRequest, and the cast throws ClassCastException if the delegated call
 * yields anything else. GlideRequests.as is where this code constructs it. Some overrides delegate
 * to a method other than their own name: D to C, h to x, P and two load overloads to U, a to I_4,
 * and clone and e_4 to L_3. m sets a flag without calling super.
 */
package app.di3;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import app.live.ui.v_2;

public final class GlideRequest extends RequestBuilder {

    /**
     * Passes all four values straight to the RequestBuilder constructor. GlideRequests.as supplies
     * its own glide, itself as the manager, the resource class and its context.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final V2.a_2 A(Resources.Theme theme) {
        return (GlideRequest) super.A(theme);
    }

    @Override
    public final V2.a_2 B() {
        return (GlideRequest) super.B();
    }

    @Override
    public final V2.a_2 D(M2.e_2 transformation) {
        return (GlideRequest) C(transformation, true);
    }

    @Override
    public final V2.a_2 G() {
        return (GlideRequest) super.G();
    }

    @Override
    public final RequestBuilder H(V2.f_2 listener) {
        return (GlideRequest) super.H(listener);
    }

    @Override
    public final RequestBuilder I_4(V2.a_2 options) {
        return (GlideRequest) super.I_4(options);
    }

    @Override
    public final RequestBuilder L_3() {
        return (GlideRequest) super.L_3();
    }

    @Override
    public final RequestBuilder O(V2.f_2 listener) {
        return (GlideRequest) super.O(listener);
    }

    @Override
    public final RequestBuilder P(C2.d_2 model) {
        // P, load(File) and load(String) all go through U rather than their superclass
        // counterparts, while load(Uri) and load(Integer) call super.load.
        return (GlideRequest) U(model);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public final RequestBuilder load(File file) {
        return (GlideRequest) U(file);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (GlideRequest) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequest) U(str);
    }

    @Override
    public final V2.a_2 a(V2.a_2 options) {
        // a(options) and I_4(options) both end in super.I_4, so the two entry points apply options
        // the same way.
        return (GlideRequest) super.I_4(options);
    }

    @Override
    public final V2.a_2 c() {
        return (GlideRequest) super.c();
    }

    @Override
    public final Object clone() {
        // clone() and e_4() both return super.L_3, so cloning goes through the same call as L_3().
        return (GlideRequest) super.L_3();
    }

    @Override
    public final V2.a_2 d() {
        return (GlideRequest) super.d();
    }

    @Override
    public final V2.a_2 e_4() {
        return (GlideRequest) super.L_3();
    }

    @Override
    public final V2.a_2 f(Class cls) {
        return (GlideRequest) super.f(cls);
    }

    @Override
    public final V2.a_2 g(F2.n_2 strategy) {
        return (GlideRequest) super.g(strategy);
    }

    @Override
    public final V2.a_2 h(M2.n_2 strategy) {
        // Supplies the fixed key M2.n_2.g to this class's own x, so the value passes through the
        // cast in x before being cast again here.
        return (GlideRequest) x(M2.n_2.g, strategy);
    }

    @Override
    public final V2.a_2 i(int i) {
        return (GlideRequest) super.i(i);
    }

    @Override
    public final V2.a_2 j(long value) {
        return (GlideRequest) super.j(value);
    }

    @Override
    public final V2.a_2 m() {
        // Sets the inherited field n and returns this, skipping super.m entirely.
        this.n = true;
        return this;
    }

    @Override
    public final V2.a_2 n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final V2.a_2 o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final V2.a_2 p() {
        return (GlideRequest) super.p();
    }

    @Override
    public final V2.a_2 r(int i, int j) {
        return (GlideRequest) super.r(i, j);
    }

    @Override
    public final V2.a_2 s(v_2 value) {
        return (GlideRequest) super.s(value);
    }

    @Override
    public final V2.a_2 t() {
        return (GlideRequest) super.t();
    }

    @Override
    public final V2.a_2 x(D2.g_2 option, Object value) {
        return (GlideRequest) super.x(option, value);
    }

    @Override
    public final V2.a_2 y(D2.e_2 key) {
        return (GlideRequest) super.y(key);
    }

    @Override
    public final V2.a_2 z(boolean flag) {
        return (GlideRequest) super.z(flag);
    }
}
