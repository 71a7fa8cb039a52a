/*
 * Shared PublicationFilter instance, reached through INSTANCE, that adds no behaviour of its own.
 */
package story.feed;

public final class DefaultPublicationFilter extends PublicationFilter {
    public static final DefaultPublicationFilter INSTANCE = new DefaultPublicationFilter();

    public DefaultPublicationFilter() {
    }
}
