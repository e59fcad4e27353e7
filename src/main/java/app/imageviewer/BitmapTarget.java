package app.imageviewer;

import com.bumptech.glide.request.target.SimpleTarget;

/** A Glide target whose callers only handle the loaded resource (onResourceReady). */
public abstract class BitmapTarget<T> extends SimpleTarget<T> {

    /**
     * Without a size, SimpleTarget asks Glide for the resource at its original size.
     */
    public BitmapTarget() {
        super();
    }

    /** A target that asks Glide for a resource of the given size. */
    public BitmapTarget(int width, int height) {
        super(width, height);
    }
}
