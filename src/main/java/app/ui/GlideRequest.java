/*
 * Subclass of Glide's RequestBuilder in which each override calls the superclass method and casts
 * the result to GlideRequest, so a chain of calls keeps the GlideRequest type instead of falling
 * back to RequestBuilder. No override adds behaviour of its own; all state and logic stay in the
 * superclass. GlideRequests.as creates instances through the package-private constructor.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import engine.DiskCacheStrategy;

import load.Key;
import load.Option;
import load.Transformation;

import request.BaseRequestOptions;
import request.RequestListener;

public class GlideRequest extends RequestBuilder implements Cloneable {
    /**
     * Package-private, so builders come from GlideRequests rather than from outside code; all
     * arguments go to the superclass unchanged.
     */
    GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each cast in this class succeeds only when the superclass returns this builder or another
     * GlideRequest; any other RequestBuilder would raise ClassCastException at the cast.
     */
    @Override
    public GlideRequest n0(RequestListener listener) {
        return (GlideRequest) super.n0(listener);
    }

    @Override
    public GlideRequest apply(BaseRequestOptions options) {
        return (GlideRequest) super.apply(options);
    }

    @Override
    public GlideRequest c() {
        return (GlideRequest) super.c();
    }

    /**
     * The covariant return, together with Cloneable, lets callers copy a builder and keep chaining
     * without a cast.
     */
    @Override
    public GlideRequest clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public GlideRequest decode(Class resourceClass) {
        return (GlideRequest) super.decode(resourceClass);
    }

    @Override
    public GlideRequest diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequest downsample(DownsampleStrategy strategy) {
        return (GlideRequest) super.downsample(strategy);
    }

    @Override
    public GlideRequest A0(RequestListener listener) {
        return (GlideRequest) super.A0(listener);
    }

    /**
     * Two load overloads: the compiler picks the String form for String arguments and this Object
     * form for everything else.
     */
    @Override
    public GlideRequest load(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest load(String model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest R() {
        return (GlideRequest) super.R();
    }

    @Override
    public GlideRequest S() {
        return (GlideRequest) super.S();
    }

    @Override
    public GlideRequest T() {
        return (GlideRequest) super.T();
    }

    @Override
    public GlideRequest U() {
        return (GlideRequest) super.U();
    }

    @Override
    public GlideRequest override(int width, int height) {
        return (GlideRequest) super.override(width, height);
    }

    @Override
    public GlideRequest Y(Drawable drawable) {
        return (GlideRequest) super.Y(drawable);
    }

    @Override
    public GlideRequest priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public GlideRequest set(Option option, Object value) {
        return (GlideRequest) super.set(option, value);
    }

    @Override
    public GlideRequest signature(Key key) {
        return (GlideRequest) super.signature(key);
    }

    @Override
    public GlideRequest sizeMultiplier(float multiplier) {
        return (GlideRequest) super.sizeMultiplier(multiplier);
    }

    @Override
    public GlideRequest h0(boolean value) {
        return (GlideRequest) super.h0(value);
    }

    @Override
    public GlideRequest k0(Transformation transformation) {
        return (GlideRequest) super.k0(transformation);
    }

    @Override
    public GlideRequest transition(TransitionOptions transitionOptions) {
        return (GlideRequest) super.transition(transitionOptions);
    }

    @Override
    public GlideRequest m0(boolean value) {
        return (GlideRequest) super.m0(value);
    }
}
