package wifi.guider;

/**
 * Marks a report kept in newest-first order (DiagnosisReport.compareTo).
 */
public interface ReportOrder {
}
