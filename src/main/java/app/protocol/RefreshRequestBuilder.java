package app.protocol;

public final class RefreshRequestBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public RefreshRequestBuilder(com.google.protobuf.GeneratedMessageLite base) {
        super(base);
    }
}
