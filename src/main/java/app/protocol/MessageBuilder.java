/*
 * Shared builder that each protocol message creates from its default instance.
 */
package app.protocol;

public final class MessageBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public MessageBuilder(com.google.protobuf.GeneratedMessageLite base) {
        super(base);
    }
}
