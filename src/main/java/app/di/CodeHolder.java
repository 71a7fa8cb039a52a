/*
 * Holds a single int that is fixed at construction.
 */
package app.di;

public final class CodeHolder {
    public final int value;

    public CodeHolder(int value) {
        this.value = value;
    }
}
