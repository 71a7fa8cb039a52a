package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class ChannelRequest extends com.google.protobuf.GeneratedMessageLite {
    public static final int CHANNEL_FIELD_NUMBER = 1;
    private static final ChannelRequest DEFAULT_INSTANCE;
    private static volatile Parser<ChannelRequest> PARSER;
    private String channel_ = "";

    static {
        ChannelRequest instance = new ChannelRequest();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(ChannelRequest.class, instance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"channel_"});
            case 3:
                return new ChannelRequest();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<ChannelRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ChannelRequest.class) {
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
