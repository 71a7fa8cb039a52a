package app.protocol;


public final class Refresh extends com.google.protobuf.GeneratedMessageLite {
    public static final int EXPIRES_FIELD_NUMBER = 1;
    private static final Refresh DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int TTL_FIELD_NUMBER = 2;
    private boolean expires_;
    private int ttl_;

    static {
        Refresh refresh = new Refresh();
        DEFAULT_INSTANCE = refresh;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Refresh.class, refresh);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"expires_", "ttl_"});
            case 3:
                return new Refresh();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (Refresh.class) {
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
