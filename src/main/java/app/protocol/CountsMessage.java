package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class CountsMessage extends com.google.protobuf.GeneratedMessageLite {
    private static final CountsMessage DEFAULT_INSTANCE;
    public static final int NUM_CLIENTS_FIELD_NUMBER = 1;
    public static final int NUM_USERS_FIELD_NUMBER = 2;
    private static volatile Parser<CountsMessage> PARSER;
    private int numClients_;
    private int numUsers_;

    static {
        CountsMessage instance = new CountsMessage();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(CountsMessage.class, instance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"numClients_", "numUsers_"});
            case 3:
                return new CountsMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<CountsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (CountsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                            return parser;
                        }
                        return parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
