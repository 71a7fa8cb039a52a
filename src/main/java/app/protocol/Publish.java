package app.protocol;


public final class Publish extends com.google.protobuf.GeneratedMessageLite {
    public static final int CHANNEL_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 2;
    private static final Publish DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    private String channel_ = "";
    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;

    static {
        Publish publish = new Publish();
        DEFAULT_INSTANCE = publish;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Publish.class, publish);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"channel_", "data_"});
            case 3:
                return new Publish();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (Publish.class) {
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
