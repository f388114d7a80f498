package ui.d.j.c.contract;

import java.awt.Component;

import app.waveform.ReportBase;
import ui.views.ReportView;

/**
 * The Swing side of a report view. It exposes its component, report and toolbar.
 */
public interface ReportPanel {

    Component getComponent();

    ReportBase getReport();

    ReportView getToolBar();

    /**
     * installListeners and uninstallListeners are expected to be called as a pair.
     */
    void installListeners();

    void rebuild();

    /** Shows the report's data again; a panel that keeps no state of its own just rebuilds. */
    default void refresh() {
        rebuild();
    }

    void uninstallListeners();

    void reset();

    void cleanup();

}
