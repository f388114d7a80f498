package ui.views;

import java.awt.Component;

/**
 * A panel whose rows can be selected: the component that the selection comes from, whether it
 * holds any row, and its cleanup when the panel goes away.
 */
public interface SelectablePanel {

    /** The component whose rows are selected. */
    Component getSourceComponent();

    /** Whether the panel holds no row. */
    boolean isEmpty();

    /** Releases what the panel holds on to. */
    void cleanup();
}
