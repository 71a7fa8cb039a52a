package app.protocol;

import app.util.EnumOrdinals;
import com.google.protobuf.b0_2;

public final class RefreshRequest extends com.google.protobuf.y_2 {
    private static final RefreshRequest DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.X_2 PARSER;
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_ = "";

    static {
        RefreshRequest refreshRequest = new RefreshRequest();
        DEFAULT_INSTANCE = refreshRequest;
        com.google.protobuf.y_2.l(RefreshRequest.class, refreshRequest);
    }

    public static void setToken(RefreshRequest refreshRequest, String str) {
        refreshRequest.getClass();
        str.getClass();
        refreshRequest.token_ = str;
    }

    public static RefreshRequestBuilder newBuilder() {
        return (RefreshRequestBuilder) ((com.google.protobuf.w_2) DEFAULT_INSTANCE.e(5));
    }

    @Override // com.google.protobuf.y_2
    public final Object e(int i) {
        switch (EnumOrdinals.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new b0_2(DEFAULT_INSTANCE, "", new Object[]{"token_"});
            case 3:
                return new RefreshRequest();
            case 4:
                return new RefreshRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.X_2 x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (RefreshRequest.class) {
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
