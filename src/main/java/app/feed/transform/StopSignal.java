package app.feed.transform;

public final class StopSignal implements PrivacyPolicyEventMapping {
    public static final StopSignal INSTANCE = new StopSignal();
}
