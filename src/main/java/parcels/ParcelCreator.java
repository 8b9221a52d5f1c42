/*
 * One Parcelable.Creator set up by a type id. Both methods switch on that id, only 27 is handled,
 * and any other id throws IllegalStateException.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import wifi.guider.DiagnosisReport;

/**
 * Parcelable.Creator shared by the app's parcelable types; typeId picks the type (27: DiagnosisReport).
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int typeId;

    public ParcelCreator(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (this.typeId) {
            case 27:
                // The reading order must match the writer's: two ints, then a long, then the map;
                // otherwise the fields get the wrong values.
                DiagnosisReport report = new DiagnosisReport(in.readInt(), in.readInt(), in.readLong());
                // readMap fills the report's existing data map in place rather than replacing it.
                in.readMap(report.data, null);
                return report;
            default:
                throw new IllegalStateException("unknown parcel type " + this.typeId);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.typeId) {
            case 27:
                return new DiagnosisReport[size];
            default:
                throw new IllegalStateException("unknown parcel type " + this.typeId);
        }
    }
}
