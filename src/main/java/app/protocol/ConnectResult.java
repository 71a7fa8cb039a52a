package app.protocol;

import app.util.EnumOrdinals;
import com.google.protobuf.b0_2;

public final class ConnectResult extends com.google.protobuf.y_2 {
    public static final int CLIENT_FIELD_NUMBER = 1;
    private static final ConnectResult DEFAULT_INSTANCE;
    public static final int EXPIRES_FIELD_NUMBER = 3;
    private static volatile com.google.protobuf.X_2 PARSER;
    public static final int TTL_FIELD_NUMBER = 4;
    public static final int VERSION_FIELD_NUMBER = 2;
    private boolean expires_;
    private int ttl_;
    private String client_ = "";
    private String version_ = "";

    static {
        ConnectResult connectResult = new ConnectResult();
        DEFAULT_INSTANCE = connectResult;
        com.google.protobuf.y_2.l(ConnectResult.class, connectResult);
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

    @Override // com.google.protobuf.y_2
    public final Object e(int i) {
        switch (EnumOrdinals.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new b0_2(DEFAULT_INSTANCE, "", new Object[]{"client_", "version_", "expires_", "ttl_"});
            case 3:
                return new ConnectResult();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.X_2 x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (ConnectResult.class) {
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
