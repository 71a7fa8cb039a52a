/*
 * Layout params made from a width and height and passed straight to B1.e_2, with nothing added.
 */
package ui.widget;

public final class GridLayoutParams extends B1.e_2 {
    public GridLayoutParams(int width, int height) {
        super(width, height);
    }

}
