package app.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class DataBlob extends com.google.protobuf.GeneratedMessageLite {
    private static final DataBlob DEFAULT_INSTANCE;
    public static final int DATA_FIELD_NUMBER = 1;
    private static volatile Parser<DataBlob> PARSER;
    private ByteString data_ = ByteString.EMPTY;

    static {
        DataBlob instance = new DataBlob();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(DataBlob.class, instance);
    }

    public static DataBlob getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"data_"});
            case 3:
                return new DataBlob();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DataBlob> parser = PARSER;
                if (parser == null) {
                    synchronized (DataBlob.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                            return parser;
                        }
                        return parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ByteString getData() {
        return this.data_;
    }
}
