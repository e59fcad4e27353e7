package app.tracking.events;

/**
 * An event marking the start of a tracking session.
 */
public class StartSessionEvent extends com.microsoft.appcenter.ingestion.models.AbstractLog {
    public StartSessionEvent() {
    }

    @Override
    public String getType() {
        // Carries no fields beyond AbstractLog; the type key alone marks it.
        return "startSession";
    }
}
