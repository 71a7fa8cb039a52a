package app.feed.transform;

public final class StartSignal implements FlowRequest {
    public static final StartSignal INSTANCE = new StartSignal();
}
