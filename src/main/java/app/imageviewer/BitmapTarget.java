package app.imageviewer;

import com.bumptech.glide.request.target.SimpleTarget;

/** A Glide target whose callers only handle the loaded resource (onResourceReady). */
public abstract class BitmapTarget<T> extends SimpleTarget<T> {
}
