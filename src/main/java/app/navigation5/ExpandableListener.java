/*
 * Interface adding an expand/collapse switch, setExpanded, to the MediaProvider contract.
 */
package app.navigation5;

import app.stories3.MediaProvider;

public interface ExpandableListener extends MediaProvider {

    void setExpanded(boolean state);
}
