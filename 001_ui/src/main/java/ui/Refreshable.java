/*
 * Contract for objects that can refresh themselves and report whether they are ready.
 */
package ui;

public interface Refreshable {
    void refresh();
    boolean isReady();
}
