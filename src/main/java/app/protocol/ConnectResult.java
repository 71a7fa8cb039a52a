package app.protocol;


public final class ConnectResult extends com.google.protobuf.GeneratedMessageLite {
    public static final int CLIENT_FIELD_NUMBER = 1;
    private static final ConnectResult DEFAULT_INSTANCE;
    public static final int EXPIRES_FIELD_NUMBER = 3;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int TTL_FIELD_NUMBER = 4;
    public static final int VERSION_FIELD_NUMBER = 2;
    private boolean expires_;
    private int ttl_;
    private String client_ = "";
    private String version_ = "";

    static {
        ConnectResult connectResult = new ConnectResult();
        DEFAULT_INSTANCE = connectResult;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ConnectResult.class, connectResult);
    }

    public static ConnectResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean getExpires() {
        return this.expires_;
    }

    public final int getTtl() {
        return this.ttl_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"client_", "version_", "expires_", "ttl_"});
            case 3:
                return new ConnectResult();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (ConnectResult.class) {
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
}
