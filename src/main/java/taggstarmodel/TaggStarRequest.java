package taggstarmodel;

/** A TaggStar product visit: the page it is asked for. */
public class TaggStarRequest {
}
