/*
 * Options page for the AIE Run Summary report selection. The stored semicolon-separated key list
 * is read into savedReportKeys when the content is built and drives addMenuItems; on apply,
 * isCollapsible joins the keys of the selected reportOptions, flags modified if they differ and
 * writes them back.
 */
package ui.options;

import java.awt.Insets;

import ui.analyzer.config.RecentFilesManager;
import ui.nav.section.OptionsDialog;
import ui.report.type.ReportCategory;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;

public class AieRunSummaryPage extends ReportSettings {

    public AieRunSummaryPage(OptionsDialog dialog) {
        super(dialog, ReportCategory.AIE_RUN_SUMMARY.getCaption());
    }

    @Override
    protected void buildContent() {
        ScrollablePanel panel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
        panel.getScrollPane().setBorder(null);

        int y = 0;
        FormBuilder form = panel.getInnerPanel();
        // getStringPreference receives a default built by RecentFilesManager from this page's
        // report category.
        savedReportKeys = preferences.getStringPreference("FRANK_SHOW_AIE_RUN_SUMMARY_REPORTS_PREFERENCE", RecentFilesManager.joinRecentPaths(getReportType()));
        addMenuItems(form, y, savedReportKeys);

        contentPanel = panel;
        onBuilt();
        SwingUtils.finishLayout(contentPanel);
    }

    @Override
    protected String getLabel() {
        return "Choose which reports are shown for AIE Run Summary.";
    }

    @Override
    protected Resource getIcon() {
        String description = "Personalize AIE Run Summary Reports.";
        return null;
    }

    @Override
    public ReportCategory getReportType() {
        return ReportCategory.AIE_RUN_SUMMARY;
    }

    @Override
    protected boolean isCollapsible() {
        StringBuilder buf = new StringBuilder();
        int i = 0;

        for (ReportOption option : reportOptions) {
            if (option.isSelected()) {
                // The counter i counts selected entries, so ";" precedes every key but the first,
                // e.g. "x;y;z" for three selections.
                if (i > 0) buf.append(";");
                buf.append(option.getKey());
                i++;
            }
        }

        String newList = buf.toString();
        modified = !sameSavedList(savedReportKeys, newList);
        preferences.setPreference("FRANK_SHOW_AIE_RUN_SUMMARY_REPORTS_PREFERENCE", newList);
        // Caching the written list means a second apply with the same selection leaves modified
        // false.
        savedReportKeys = newList;
        return true;
    }

    @Override
    protected void refresh2() {
        onReset();
    }
}
