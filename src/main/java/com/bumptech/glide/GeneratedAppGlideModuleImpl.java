package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.imageviewer.GlideRequestManager;

/**
 * What Glide's annotation processor generates for the app (no processor runs in this build): Glide loads this class by
 * name and builds every RequestManager through its factory, so that {@code Glide.with(..)} hands out the app's
 * {@link GlideRequestManager} that {@code app.imageviewer.GlideHelper} casts to.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * Glide creates this class by name through a constructor taking a Context, so keep this
     * signature. The context is not needed.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false: no Glide modules are read from the manifest.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // No library modules are excluded.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Every RequestManager is built as the app's subclass, so the cast in GlideHelper
                // holds for any Glide.with(..) result.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
