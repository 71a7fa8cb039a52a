package app.protocol;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;

public final class PresenceState extends com.google.protobuf.GeneratedMessageLite {
    private static final PresenceState DEFAULT_INSTANCE;
    private static volatile Parser<PresenceState> PARSER = null;
    public static final int PRESENCE_FIELD_NUMBER = 1;
    private MapFieldLite presence_ = MapFieldLite.emptyMapField();

    static {
        PresenceState instance = new PresenceState();
        DEFAULT_INSTANCE = instance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(PresenceState.class, instance);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"presence_", MessageMapHolder.stringToMessageMap});
            case 3:
                return new PresenceState();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<PresenceState> parser = PARSER;
                if (parser == null) {
                    synchronized (PresenceState.class) {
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
