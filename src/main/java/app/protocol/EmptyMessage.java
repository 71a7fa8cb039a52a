package app.protocol;


public final class EmptyMessage extends com.google.protobuf.GeneratedMessageLite {
    private static final EmptyMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(EmptyMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new EmptyMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (EmptyMessage.class) {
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
