package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class PublicationBatch extends com.google.protobuf.GeneratedMessageLite {
    private static final PublicationBatch DEFAULT_INSTANCE;
    public static final int EPOCH_FIELD_NUMBER = 2;
    public static final int OFFSET_FIELD_NUMBER = 3;
    private static volatile Parser<PublicationBatch> PARSER = null;
    public static final int PUBLICATIONS_FIELD_NUMBER = 1;
    private long offset_;
    private Internal.ProtobufList publications_ = emptyProtobufList();
    private String epoch_ = "";

    static {
        PublicationBatch instance = new PublicationBatch();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(PublicationBatch.class, instance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"publications_", Publication2.class, "epoch_", "offset_"});
            case 3:
                return new PublicationBatch();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<PublicationBatch> parser = PARSER;
                if (parser == null) {
                    synchronized (PublicationBatch.class) {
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
}
