package taggstarmodel;

/** A TaggStar social proof message ("12 people viewed this today"). */
public class TaggStarMessage {

    /**
     * text has no setter; getText returns null unless deserialization fills it.
     */
    private String text;

    public String getText() {
        return text;
    }
}
