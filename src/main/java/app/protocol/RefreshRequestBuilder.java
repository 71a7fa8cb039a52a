package app.protocol;

public final class RefreshRequestBuilder extends com.google.protobuf.w_2 {
    public RefreshRequestBuilder(com.google.protobuf.y_2 base) {
        super(base);
    }
}
