/*
 * Wraps the message list it is given and returns that same list object, so later changes to it
 * show through.
 */
package taggstarmodel;

import java.util.List;

/** TaggStar's messages for a product visit. */
public class TaggStarResponse {

    private List<TaggStarMessage> messages;

    public TaggStarResponse(List<TaggStarMessage> messages) {
        this.messages = messages;
    }

    public List<TaggStarMessage> getMessages() {
        return messages;
    }
}
