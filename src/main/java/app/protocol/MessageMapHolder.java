package app.protocol;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MessageMapHolder {
    public static final MapEntryLite<String, ClientInfo> stringToMessageMap;

    static {
        MapEntryLite<String, ClientInfo> entry = new MapEntryLite<>(WireFormat.FieldType.STRING, WireFormat.FieldType.MESSAGE, ClientInfo.getDefaultInstance());
        stringToMessageMap = entry;
    }
}
