package app.protocol;


import java.util.Collections;

public final class Publication2 extends com.google.protobuf.GeneratedMessageLite {
    public static final int DATA_FIELD_NUMBER = 4;
    private static final Publication2 DEFAULT_INSTANCE;
    public static final int INFO_FIELD_NUMBER = 5;
    public static final int OFFSET_FIELD_NUMBER = 6;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int TAGS_FIELD_NUMBER = 7;
    private ClientInfo info_;
    private long offset_;
    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;
    private com.google.protobuf.MapFieldLite tags_ = com.google.protobuf.MapFieldLite.emptyMapField();

    static {
        Publication2 publication2 = new Publication2();
        DEFAULT_INSTANCE = publication2;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Publication2.class, publication2);
    }

    public static Publication2 getDefaultInstance() {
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
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"data_", "info_", "offset_", "tags_", StringMapHolder.stringToStringMap});
            case 3:
                return new Publication2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (Publication2.class) {
                        x_2 = PARSER;
                        if (x_2 == null) {
                            x_2 = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = x_2;
                        }
                    }
                }
                return x_2;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final com.google.protobuf.ByteString getData() {
        return this.data_;
    }

    public final ClientInfo getInfo() {
        ClientInfo clientInfo = this.info_;
        if (clientInfo == null) {
            return ClientInfo.getDefaultInstance();
        }
        return clientInfo;
    }

    public final long getOffset() {
        return this.offset_;
    }

    public final void viewTags() {
        Collections.unmodifiableMap(this.tags_);
    }
}
