package ui.profile.summary;

import java.awt.Component;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportPanel;
import ui.utils.swing.actions.ErrorView;
import ui.views.ReportView;

/**
 * Panel shown in place of the tree when no summary file is available.
 */
public class ProfileSummaryErrorView extends ErrorView implements ReportPanel {
    private ProfileSummaryReport report;

    public ProfileSummaryErrorView(ProfileSummaryReport entry) {
        super(entry.getConfig(), AppContext2.getContext(), entry.getPbPath());
        this.report = entry;
    }

    @Override
    public Component getComponent() {
        return this;
    }

    @Override
    public ReportBase getReport() {
        return this.report;
    }

    @Override
    public ReportView getToolBar() {
        return this.getReport().getReportView();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        this.report.registerPanel(this);
    }

    @Override
    public void installListeners() {
        // required by ReportPanel
    }

    @Override
    protected void processException(Exception e) {
        // Marks the report to be read again, on the event thread, after a failure in this view.
        SwingUtilities.invokeLater(() -> {
            report.setLoaded(false);
        });
    }

    @Override
    public void rebuild() {
        // required by ReportPanel
    }

    @Override
    public void uninstallListeners() {
        // required by ReportPanel
    }

    @Override
    public void reset() {
        // required by ReportPanel
    }
}
