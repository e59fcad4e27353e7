package diagnostics;

/**
 * The metadata attached to a {@link app.crash.CrashReport} (the device and app state a crash happened in). Its only
 * user holds it as a value, so it carries no members yet.
 */
public class CrashMetadata {
}
