package app.protocol;


public final class Command extends com.google.protobuf.GeneratedMessageLite {
    public static final int CHANNEL_FIELD_NUMBER = 2;
    public static final int CONNECT_FIELD_NUMBER = 10;
    public static final int DISCONNECT_FIELD_NUMBER = 11;
    public static final int JOIN_FIELD_NUMBER = 5;
    public static final int LEAVE_FIELD_NUMBER = 6;
    public static final int MESSAGE_FIELD_NUMBER = 8;
    private static final Command DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser PARSER;
    public static final int PUB_FIELD_NUMBER = 4;
    public static final int REFRESH_FIELD_NUMBER = 12;
    public static final int SUBSCRIBE_FIELD_NUMBER = 9;
    public static final int UNSUBSCRIBE_FIELD_NUMBER = 7;
    private ConnectRequest connect_;
    private DisconnectRequest disconnect_;
    private InfoWrapper join_;
    private InfoRequest leave_;
    private DataBlob message_;
    private Publication2 pub_;
    private Refresh refresh_;
    private SubscribeRequest2 subscribe_;
    private UnsubscribeRequest unsubscribe_;
    private String channel_ = "";

    static {
        Command command = new Command();
        DEFAULT_INSTANCE = command;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Command.class, command);
    }

    public static Command getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final DisconnectRequest getDisconnect() {
        DisconnectRequest disconnectRequest = this.disconnect_;
        if (disconnectRequest == null) {
            return DisconnectRequest.getDefaultInstance();
        }
        return disconnectRequest;
    }

    public final boolean hasDisconnect() {
        return this.disconnect_ != null;
    }

    public final InfoWrapper getJoin() {
        InfoWrapper infoWrapper = this.join_;
        if (infoWrapper == null) {
            return InfoWrapper.getDefaultInstance();
        }
        return infoWrapper;
    }

    public final boolean hasJoin() {
        return this.join_ != null;
    }

    public final InfoRequest getLeave() {
        InfoRequest infoRequest = this.leave_;
        if (infoRequest == null) {
            return InfoRequest.getDefaultInstance();
        }
        return infoRequest;
    }

    public final boolean hasLeave() {
        return this.leave_ != null;
    }

    public final DataBlob getMessage() {
        DataBlob dataBlob = this.message_;
        if (dataBlob == null) {
            return DataBlob.getDefaultInstance();
        }
        return dataBlob;
    }

    public final boolean hasMessage() {
        return this.message_ != null;
    }

    public final Publication2 getPub() {
        Publication2 publication2 = this.pub_;
        if (publication2 == null) {
            return Publication2.getDefaultInstance();
        }
        return publication2;
    }

    public final boolean hasPub() {
        return this.pub_ != null;
    }

    public final SubscribeRequest2 getSubscribe() {
        SubscribeRequest2 subscribeRequest2 = this.subscribe_;
        if (subscribeRequest2 == null) {
            return SubscribeRequest2.getDefaultInstance();
        }
        return subscribeRequest2;
    }

    public final boolean hasSubscribe() {
        return this.subscribe_ != null;
    }

    // Leftover of the unsubscribe getter; reads the field but yields nothing.
    public final void checkUnsubscribe() {
        if (this.unsubscribe_ == null) {
            int code = UnsubscribeRequest.CODE_FIELD_NUMBER;
        }
    }

    public final boolean hasUnsubscribe() {
        return this.unsubscribe_ != null;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"channel_", "", "join_", "leave_", "unsubscribe_", "message_", "subscribe_", "connect_", "disconnect_", "refresh_"});
            case 3:
                return new Command();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (Command.class) {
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

    public final String getChannel() {
        return this.channel_;
    }
}
