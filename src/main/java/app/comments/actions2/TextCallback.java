/*
 * Single-method callback that receives a submitted text string.
 */
package app.comments.actions2;

public interface TextCallback {
    void onTextSubmitted(String text);
}
