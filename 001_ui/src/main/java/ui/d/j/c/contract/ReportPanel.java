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

    void uninstallListeners();

    void reset();

    void cleanup();

}
