package wifi.guider;

/**
 * A result of a diagnosis case: a report that the service stores in its history.
 */
public interface ReportItem {
}
