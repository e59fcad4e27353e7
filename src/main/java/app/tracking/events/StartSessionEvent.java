package app.tracking.events;

/**
 * An event marking the start of a tracking session.
 */
public class StartSessionEvent extends models.BaseModel {
    public StartSessionEvent() {
    }

    @Override
    public String getType() {
        return "startSession";
    }
}
