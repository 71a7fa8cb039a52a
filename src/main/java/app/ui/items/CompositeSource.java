/*
 * Marker type that adds no members, so meeting DiffItem's contract is all an implementer needs.
 */
package app.ui.items;

import app.adapters.DiffItem;

public interface CompositeSource extends DiffItem {
}
