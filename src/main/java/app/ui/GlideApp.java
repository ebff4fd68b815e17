/*
 * Returns Glide's request manager for a context, cast to GlideRequests.
 */
package app.ui;

import android.content.Context;

import com.bumptech.glide.Glide;

public abstract class GlideApp {
    public static GlideRequests glideWith(Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
