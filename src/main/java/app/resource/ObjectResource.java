/*
 * Wraps any non-null object as a Glide Resource that reports size 1 and its runtime class, and
 * frees nothing on recycle.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ObjectResource implements Resource {
    protected final Object value;

    public ObjectResource(Object value) {
        // checkNotNull throws on null, so get never returns null.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class getResourceClass() {
        return value.getClass();
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public final Object get() {
        return value;
    }
}
