/*
 * Starts loading the snippet list in the constructor and keeps whatever arrives. getSnippet
 * searches that list by exact name and returns null before a load succeeds, after a failed load,
 * or when no name matches.
 */
package settings;

import app.config.Snippet;
import app.config.SnippetList;
import app.logging.NetworkStatus2;
import app.callback.ResultCallback;
import app.nav.NavCache;

/** The store's content snippets by name (e.g. "gdpr-signup"), from the snippets the nav cache has loaded. */
public class ContentManager {
    /**
     * Null until the load succeeds, and set back to null when it fails.
     */
    private SnippetList snippets;

    public ContentManager(NavCache navCache, NetworkStatus2 networkStatus) {
        navCache.getSnippet(networkStatus, new ResultCallback<SnippetList>() {
            @Override
            public void onSuccess(SnippetList result) {
                snippets = result;
            }

            @Override
            public void onError(int errorCode) {
                snippets = null;
            }
        });
    }

    public Snippet getSnippet(String name) {
        if (snippets == null || snippets.getSnippets() == null) {
            return null;
        }
        for (Snippet snippet : snippets.getSnippets()) {
            // The first snippet with an equal name wins.
            if (name.equals(snippet.getName())) {
                return snippet;
            }
        }
        return null;
    }
}
