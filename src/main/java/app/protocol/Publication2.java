package app.protocol;

import app.util.EnumOrdinals;
import com.google.protobuf.b0_2;

import java.util.Collections;

public final class Publication2 extends com.google.protobuf.y_2 {
    public static final int DATA_FIELD_NUMBER = 4;
    private static final Publication2 DEFAULT_INSTANCE;
    public static final int INFO_FIELD_NUMBER = 5;
    public static final int OFFSET_FIELD_NUMBER = 6;
    private static volatile com.google.protobuf.X_2 PARSER;
    public static final int TAGS_FIELD_NUMBER = 7;
    private ClientInfo info_;
    private long offset_;
    private com.google.protobuf.i data_ = com.google.protobuf.i.b;
    private com.google.protobuf.N_2 tags_ = com.google.protobuf.N_2.b;

    static {
        Publication2 publication2 = new Publication2();
        DEFAULT_INSTANCE = publication2;
        com.google.protobuf.y_2.l(Publication2.class, publication2);
    }

    public static Publication2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.y_2
    public final Object e(int i) {
        switch (EnumOrdinals.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new b0_2(DEFAULT_INSTANCE, "", new Object[]{"data_", "info_", "offset_", "tags_", TagsEntryHolder.DEFAULT_ENTRY});
            case 3:
                return new Publication2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.X_2 x_2 = PARSER;
                if (x_2 == null) {
                    synchronized (Publication2.class) {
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

    public final com.google.protobuf.i getData() {
        return this.data_;
    }

    public final ClientInfo getInfo() {
        ClientInfo clientInfo = this.info_;
        if (clientInfo == null) {
            return ClientInfo.getDefaultInstance();
        }
        return clientInfo;
    }

    public final long getOffset() {
        return this.offset_;
    }

    public final void viewTags() {
        Collections.unmodifiableMap(this.tags_);
    }
}
