package app.feed.transform;

public final class StartSignal implements PrivacyPolicyEventMapping {
    public static final StartSignal INSTANCE = new StartSignal();
}
