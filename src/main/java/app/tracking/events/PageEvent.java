package app.tracking.events;

/**
 * A page view event.
 */
public class PageEvent extends NamedEntity {
    public PageEvent() {
    }

    @Override
    public String getType() {
        // Type key that marks this log as a page view.
        return "page";
    }
}
