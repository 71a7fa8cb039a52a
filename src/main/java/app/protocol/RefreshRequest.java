package app.protocol;


public final class RefreshRequest extends com.google.protobuf.GeneratedMessageLite {
    private static final RefreshRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_ = "";

    static {
        RefreshRequest refreshRequest = new RefreshRequest();
        DEFAULT_INSTANCE = refreshRequest;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RefreshRequest.class, refreshRequest);
    }

    public static void setToken(RefreshRequest refreshRequest, String str) {
        refreshRequest.getClass();
        str.getClass();
        refreshRequest.token_ = str;
    }

    public static RefreshRequestBuilder newBuilder() {
        return (RefreshRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"token_"});
            case 3:
                return new RefreshRequest();
            case 4:
                return new RefreshRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (RefreshRequest.class) {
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
