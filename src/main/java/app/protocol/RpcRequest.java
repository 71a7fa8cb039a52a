package app.protocol;


public final class RpcRequest extends com.google.protobuf.GeneratedMessageLite {
    public static final int DATA_FIELD_NUMBER = 1;
    private static final RpcRequest DEFAULT_INSTANCE;
    public static final int METHOD_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser PARSER;
    private com.google.protobuf.ByteString data_ = com.google.protobuf.ByteString.EMPTY;
    private String method_ = "";

    static {
        RpcRequest rpcRequest = new RpcRequest();
        DEFAULT_INSTANCE = rpcRequest;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(RpcRequest.class, rpcRequest);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"data_", "method_"});
            case 3:
                return new RpcRequest();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (RpcRequest.class) {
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
