/*
 * Base panel for showing a ReportBase: it registers itself with the report on construction,
 * returns itself as the component and takes its toolbar from the report. The reset, rebuild and
 * listener hooks do nothing here.
 */
package app.waveform.view;

import java.awt.BorderLayout;
import java.awt.Component;

import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportPanel;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ReportView;

public abstract class WaveformPanelBase extends LayoutPanel implements ReportPanel {

    private ReportBase source;

    /**
     * source must not be null, because registerPanel is called on it at once and would throw
     * NullPointerException.
     */
    public WaveformPanelBase(ReportBase source) {
        super(new BorderLayout());

        this.source = source;
        this.source.registerPanel(this);
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public ReportBase getReport() {
        return source;
    }

    /** The report that the panel shows (see getReport). */
    public ReportBase getOwnerReport() {
        return source;
    }

    @Override
    public ReportView getToolBar() {
        return source.getToolBar();
    }

    @Override
    public void reset() {

    }

    @Override
    public void installListeners() {

    }

    @Override
    public void uninstallListeners() {

    }

    @Override
    public void rebuild() {

    }
}
