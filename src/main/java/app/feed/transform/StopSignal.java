package app.feed.transform;

public final class StopSignal implements FlowRequest {
    public static final StopSignal INSTANCE = new StopSignal();
}
