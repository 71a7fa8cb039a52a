/*
 * Abstract AdapterDelegate base that adds only a no-argument constructor.
 */
package app.common.adapter;

import ui.adapters.AdapterDelegate;

public abstract class BaseStep extends AdapterDelegate {
    public BaseStep() {
        super();
    }
}
