package app.publication2;

/**
 * Subtype of PublicationItemCallback that declares nothing beyond bindText and bindButton.
 */
public interface PublicationTextCallback extends PublicationItemCallback {
}
