package app.protocol;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class StringMapHolder {
    public static final MapEntryLite<String, String> stringToStringMap;

    static {
        WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
        MapEntryLite<String, String> entry = MapEntryLite.newDefaultInstance(stringType, "", stringType, "");
        stringToStringMap = entry;
    }
}
