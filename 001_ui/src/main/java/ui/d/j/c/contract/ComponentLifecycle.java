/*
 * Declares setup, refresh, reset and close calls plus listener start, stop and removal.
 */
package ui.d.j.c.contract;

public interface ComponentLifecycle {

    void refresh();

    void close();

    void reset();

    void initialize();

    void startListening();

    void stopListening();

    void uninstallListeners();

}
