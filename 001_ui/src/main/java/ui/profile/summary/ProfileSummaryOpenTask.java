/*
 * Fills a report tab with a tree view when the report has a summary or pb file, and with an error
 * view otherwise, then registers that panel with the report. A section pending on the report is
 * used once: the report is reset to NONE at once, and the tree view, if built, selects that
 * section later on the event thread.
 */
package ui.profile.summary;

import javax.swing.SwingUtilities;

import ui.d.j.c.contract.ReportPanel;
import ui.analyzer.reports.core.tab.ReportViewTab;

public class ProfileSummaryOpenTask extends ReportViewTab {
    public ProfileSummaryOpenTask(ProfileSummaryReport report) {
        super(report);

        SummaryTreeView treeView = null;

        // A pb file counts whatever its name.
        if (report.getSummaryFile() != null || report.getPbFile() != null) {
            treeView = new SummaryTreeView(report);
            this.add(treeView);
            report.register(treeView);
        } else {
            ProfileSummaryErrorView errorView = new ProfileSummaryErrorView(report);
            this.add(errorView);
            report.register((ReportPanel) errorView);
        }

        // treeView is assigned inside a branch, so it is not effectively final; the lambda below
        // needs this final copy.
        SummaryTreeView finalTreeView = treeView;

        ProfileSection section = report.getType();

        if (!section.equals(ProfileSection.NONE)) {
            report.setType(ProfileSection.NONE);

            if (finalTreeView != null) {
                SwingUtilities.invokeLater(() -> {
                    finalTreeView.selectSection(section);
                });
            }
        }
    }
}
