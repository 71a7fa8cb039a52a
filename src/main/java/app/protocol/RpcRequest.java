package app.protocol;

import app.util.EnumOrdinals;
import com.google.protobuf.b0_2;

public final class RpcRequest extends com.google.protobuf.y_2 {
    public static final int DATA_FIELD_NUMBER = 1;
    private static final RpcRequest DEFAULT_INSTANCE;
    public static final int METHOD_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.X_2 PARSER;
    private com.google.protobuf.i data_ = com.google.protobuf.i.b;
    private String method_ = "";

    static {
        RpcRequest rpcRequest = new RpcRequest();
        DEFAULT_INSTANCE = rpcRequest;
        com.google.protobuf.y_2.l(RpcRequest.class, rpcRequest);
    }

    @Override // com.google.protobuf.y_2
    public final Object e(int i) {
        switch (EnumOrdinals.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new b0_2(DEFAULT_INSTANCE, "", new Object[]{"data_", "method_"});
            case 3:
                return new RpcRequest();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.X_2 x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (RpcRequest.class) {
                        x_2 = PARSER;
                        if (x_2 == null) {
                            x_2 = new com.google.protobuf.x_2();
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
