/*
 * Options page that controls which Compile Summary reports are shown. The selection round-trips
 * through one preference string of ";"-separated keys: buildContent loads it into savedReportKeys
 * for addMenuItems, and isCollapsible rebuilds it from the selected reportOptions, sets modified
 * if it differs, saves it and always returns true.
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

public class CompileSummaryPage extends ReportSettings {
    public CompileSummaryPage(OptionsDialog dialog) {
        super(dialog, ReportCategory.COMPILE_SUMMARY.getCaption());
    }

    @Override
    protected void buildContent() {
        ScrollablePanel panel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
        panel.getScrollPane().setBorder(null);

        int y = 0;
        FormBuilder form = panel.getInnerPanel();
        // A value built by RecentFilesManager from getReportType is passed as the default
        // argument.
        savedReportKeys = preferences.getStringPreference("FRANK_SHOW_COMPILE_SUMMARY_REPORTS_PREFERENCE", RecentFilesManager.joinRecentPaths(getReportType()));
        addMenuItems(form, y, savedReportKeys);

        contentPanel = panel;
        onBuilt();
        SwingUtils.finishLayout(contentPanel);
    }

    @Override
    protected String getLabel() {
        return "Choose which reports are shown for Compile Summary.";
    }

    @Override
    protected Resource getIcon() {
        String description = "Personalize Compile Summary Reports.";
        return null;
    }

    @Override
    public ReportCategory getReportType() {
        return ReportCategory.COMPILE_SUMMARY;
    }

    @Override
    protected boolean isCollapsible() {
        StringBuilder buf = new StringBuilder();
        int i = 0;

        for (ReportOption option : reportOptions) {
            if (option.isSelected()) {
                // Example: with options p, q and r where only p and r are selected, the result is
                // "p;r"; with none selected it is empty.
                if (i > 0) buf.append(";");
                buf.append(option.getKey());
                i++;
            }
        }

        String newList = buf.toString();
        modified = !sameSavedList(savedReportKeys, newList);
        preferences.setPreference("FRANK_SHOW_COMPILE_SUMMARY_REPORTS_PREFERENCE", newList);
        // Keeping the written string as the baseline lets the next apply detect changes made after
        // this one.
        savedReportKeys = newList;
        return true;
    }

    @Override
    protected void refresh2() {
        onReset();
    }
}
