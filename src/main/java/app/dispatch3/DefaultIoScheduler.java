/*
 * Final subclass that declares nothing of its own.
 */
package app.dispatch3;

public final class DefaultIoScheduler extends Oc.k_2 {

}
