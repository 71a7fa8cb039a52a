package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class InfoRequest extends com.google.protobuf.GeneratedMessageLite {
    private static final InfoRequest DEFAULT_INSTANCE;
    public static final int INFO_FIELD_NUMBER = 1;
    private static volatile Parser<InfoRequest> PARSER;
    private ClientInfo info_;

    static {
        InfoRequest instance = new InfoRequest();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(InfoRequest.class, instance);
    }

    public static InfoRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"info_"});
            case 3:
                return new InfoRequest();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<InfoRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (InfoRequest.class) {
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

    public final ClientInfo getInfo() {
        ClientInfo clientInfo = this.info_;
        return clientInfo == null ? ClientInfo.getDefaultInstance() : clientInfo;
    }
}
