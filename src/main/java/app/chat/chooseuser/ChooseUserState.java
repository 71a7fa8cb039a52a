/*
 * Empty interface that declares no members for implementers to satisfy.
 */
package app.chat.chooseuser;

public interface ChooseUserState {
}
