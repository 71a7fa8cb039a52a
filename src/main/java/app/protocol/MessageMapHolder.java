package app.protocol;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

public abstract class MessageMapHolder {
    public static final MapEntryLite<String, ClientInfo> stringToMessageMap;

    static {
        MapEntryLite<String, ClientInfo> entry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, ClientInfo.getDefaultInstance());
        stringToMessageMap = entry;
    }
}
