package wifi;

/**
 * Slot of ReportStore for a diagnosis sampler; nothing fills it yet.
 */
public final class DiagnosisSampler {
}
