package com.jd.vallario.ui.banners.views.sharestory;

import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * An app a banner's story can be shared to (Instagram, Facebook): its name and icon in the sharing options, and the
 * intent that hands it the downloaded story assets, or null when the app can't take them.
 * (Java, so that the Kotlin implementations override getTitle/getIcon and the adapter reads them as title/icon.)
 */
public interface ShareToStory {

    int getTitle();

    int getIcon();

    /**
     * The model type is fully qualified because it shares this interface's simple name. A null
     * return means the app can't take the assets, so check before starting it.
     */
    Intent createIntent(Context context, File backgroundAssetFile, File foregroundAssetFile,
            com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory shareToStory);
}
