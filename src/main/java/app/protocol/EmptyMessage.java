package app.protocol;

import app.util.EnumOrdinals;
import com.google.protobuf.b0_2;

public final class EmptyMessage extends com.google.protobuf.y_2 {
    private static final EmptyMessage DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.X_2 PARSER;

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        com.google.protobuf.y_2.l(EmptyMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.protobuf.y_2
    public final Object e(int i) {
        switch (EnumOrdinals.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new b0_2(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new EmptyMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.X_2 x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (EmptyMessage.class) {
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
