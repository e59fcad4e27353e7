package taggstar;

import java.util.Collections;

import api.ApiRequestContext;
import app.callback.ResultCallback;
import taggstarmodel.TaggStarRequest;
import taggstarmodel.TaggStarResponse;

/**
 * Stand-in for TaggStar's social proof service (a vendor's service that needs its account, which can't be had here):
 * a product visit gets no messages, so the overview shows no TaggStar tag.
 */
public class TaggStarRepository {

    public void getMessages(ApiRequestContext context, String sku, TaggStarRequest request,
            ResultCallback<TaggStarResponse> callback) {
        // Always succeeds at once, on the caller's thread, with an empty message list; context,
        // sku and request are not read.
        callback.onSuccess(new TaggStarResponse(Collections.emptyList()));
    }
}
