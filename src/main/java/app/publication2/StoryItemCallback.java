/*
 * Interface with no members of its own that extends DiffItem, so implementers carry DiffItem's
 * contract under this type.
 */
package app.publication2;

import app.adapters.DiffItem;

public interface StoryItemCallback extends DiffItem {
}
