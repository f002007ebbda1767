package app.report;

/**
 * Marker for the no-op reporter that app.util.Preconditions keeps.
 */
public interface Reporter {
}
