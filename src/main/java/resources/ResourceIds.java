package resources;

/** Resource ids shared by the emoji views; defaultId 0 means no placeholder drawable. */
public final class ResourceIds {
    public static int defaultId;

    private ResourceIds() {
    }
}
