/*
 * Immutable holder exposing the MultiActionHandler given at construction as its state field.
 */
package app.registration;

import actions.MultiActionHandler;

public final class ViewStateHolder {

    public final MultiActionHandler state;

    public ViewStateHolder(MultiActionHandler action) {
        this.state = action;
    }
}
