/*
 * A ReportRecord that must belong to a registered diagnosis case and carries that case's name as
 * data. It sorts newest first, prints as its serialized line and writes its fields to a Parcel.
 */
package wifi.guider;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.NoSuchElementException;

public class DiagnosisReport extends ReportRecord
        implements Parcelable, Comparable, ReportOrder
{

  public static final Creator<DiagnosisReport> CREATOR;

  public DiagnosisReport(int category, int severity, long timemillis) {
    super(category, severity, timemillis);
    String caseName = CaseRegistry.getCaseName(category);
    // Rejects any category without a registered name, such as 2, so every report built this way
    // holds a caseName entry.
    if(caseName == null || caseName.length() == 0)
      throw new NoSuchElementException("This report not belong to any diagnosis case.Setup new diagnosis case and register case name to DiagnosisCaseUtils class");
    this.put("caseName", caseName, false);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final int compareTo(Object other) {
    int result = 0;
    DiagnosisReport reportRecord = (DiagnosisReport) other;
    // Equal reports compare as 0; otherwise the larger timestamp sorts first, so timestamps 200
    // and 100 give -1 for the 200 report, and equal timestamps give 0.
    if(!this.equals(reportRecord)) {
      if(this.timestamp > reportRecord.timestamp) {
        return -1;
      } else {
        if(this.timestamp < reportRecord.timestamp) {
          result = 1;
        }

        return result;
      }
    } else {
      return 0;
    }
  }

  @Override
  public final String toString() {
    return super.serialize();
  }


  @Override
  public final void writeToParcel(Parcel dest, int flag) {
    // Writes category, severity, timestamp and then the data map, so reading must follow the same
    // order.
    dest.writeInt(this.category);
    dest.writeInt(this.severity);
    dest.writeLong(this.timestamp);
    dest.writeMap(this.data);
  }

  static {
    CREATOR = new parcels.ParcelCreator(27);
  }

  /**
   * Rebuilds a report from a serialized line; this path skips the case-name check.
   */
  public DiagnosisReport(String record)
  {
    super(record);
  }
}
