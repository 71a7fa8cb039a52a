/*
 * Makes each chained options call hand back the same object typed as GlideOptions. Most overrides
 * delegate to the superclass and cast the result, and the cast throws ClassCastException if that
 * result is not a GlideOptions. D, h and m take a different route. GlideRequests.x uses
 * applyOptions to turn other option objects into this type.
 */
package app.di3;

import android.content.res.Resources;

import app.live.ui.v_2;

public final class GlideOptions extends V2.g_2 {
    @Override
    public final V2.a_2 A(Resources.Theme theme) {
        return (GlideOptions) super.A(theme);
    }

    @Override
    public final V2.a_2 D(M2.e_2 transformation) {
        // Calls C with true instead of super.D, so whatever C does decides the result of D.
        return (GlideOptions) C(transformation, true);
    }

    @Override
    public final V2.a_2 G() {
        return (GlideOptions) super.G();
    }

    /**
     * Returns GlideOptions rather than a_2, so a caller such as GlideRequests.x can chain it
     * without a cast. It delegates to super.a, like the a override below.
     */
    public final GlideOptions applyOptions(V2.g_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public final V2.a_2 a(V2.a_2 options) {
        return (GlideOptions) super.a(options);
    }

    @Override
    public final V2.a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final Object clone() {
        // Routes clone() through super.e_4 rather than Object.clone, so clone() and e_4() end in
        // the same call.
        return (GlideOptions) super.e_4();
    }

    @Override
    public final V2.a_2 e_4() {
        return (GlideOptions) super.e_4();
    }

    @Override
    public final V2.a_2 f(Class cls) {
        return (GlideOptions) super.f(cls);
    }

    @Override
    public final V2.a_2 g(F2.n_2 strategy) {
        return (GlideOptions) super.g(strategy);
    }

    @Override
    public final V2.a_2 h(M2.n_2 strategy) {
        // Passes the fixed key M2.n_2.g with the strategy to x, which is this class's own
        // override, so the value is cast in x before being cast again here.
        return (GlideOptions) x(M2.n_2.g, strategy);
    }

    @Override
    public final V2.a_2 i(int i) {
        return (GlideOptions) super.i(i);
    }

    @Override
    public final V2.a_2 m() {
        // Sets the inherited field n and returns this without calling super.m, so whatever super.m
        // does is not run for this type.
        this.n = true;
        return this;
    }

    @Override
    public final V2.a_2 n() {
        return (GlideOptions) super.n();
    }

    @Override
    public final V2.a_2 o() {
        return (GlideOptions) super.o();
    }

    @Override
    public final V2.a_2 p() {
        return (GlideOptions) super.p();
    }

    @Override
    public final V2.a_2 r(int i, int j) {
        return (GlideOptions) super.r(i, j);
    }

    @Override
    public final V2.a_2 s(v_2 value) {
        return (GlideOptions) super.s(value);
    }

    @Override
    public final V2.a_2 t() {
        return (GlideOptions) super.t();
    }

    @Override
    public final V2.a_2 x(D2.g_2 option, Object value) {
        return (GlideOptions) super.x(option, value);
    }

    @Override
    public final V2.a_2 y(D2.e_2 key) {
        return (GlideOptions) super.y(key);
    }

    @Override
    public final V2.a_2 z(boolean flag) {
        return (GlideOptions) super.z(flag);
    }
}
