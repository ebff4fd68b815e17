/*
 * RequestManager subclass that hands out GlideRequest builders instead of plain ones, and makes
 * sure the options passed to x are GlideRequestOptions before the superclass receives them.
 */
package app.ui;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import request.RequestOptions;

public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequest as(Class resourceClass) {
        return new GlideRequest(this.d, this, resourceClass, this.e);
    }

    @Override
    public GlideRequest f() {
        return (GlideRequest) super.f();
    }

    @Override
    public GlideRequest j() {
        return (GlideRequest) super.j();
    }

    /**
     * A separately named entry point that delegates to the superclass load for any model type.
     */
    public GlideRequest loadAny(Object model) {
        return (GlideRequest) super.load(model);
    }

    @Override
    public GlideRequest load(String model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * Options that are already GlideRequestOptions pass straight through; any others are first
     * applied onto a new GlideRequestOptions.
     */
    @Override
    protected void x(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.x(options);
        } else {
            super.x(new GlideRequestOptions().apply(options));
        }
    }
}
