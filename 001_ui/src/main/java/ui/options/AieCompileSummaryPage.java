/*
 * Options page for choosing which AIE Compile Summary reports are shown, persisted as one
 * semicolon-separated preference string. buildContent loads the stored list into savedReportKeys
 * for addMenuItems; isCollapsible rebuilds the list from the selected reportOptions, compares it
 * with savedReportKeys and stores it.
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

public class AieCompileSummaryPage extends ReportSettings {
    public AieCompileSummaryPage(OptionsDialog dialog) {
        super(dialog, ReportCategory.AIE_COMPILE_SUMMARY.getCaption());
    }

    @Override
    protected void buildContent() {
        // Insets give 5 pixels above and to the left and none below or to the right.
        ScrollablePanel panel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
        panel.getScrollPane().setBorder(null);

        int y = 0;
        FormBuilder form = panel.getInnerPanel();
        // The category-derived value is the fallback argument of getStringPreference.
        savedReportKeys = preferences.getStringPreference("FRANK_SHOW_AIE_COMPILE_SUMMARY_REPORTS_PREFERENCE", RecentFilesManager.joinRecentPaths(getReportType()));
        addMenuItems(form, y, savedReportKeys);

        contentPanel = panel;
        onBuilt();
        SwingUtils.finishLayout(contentPanel);
    }

    @Override
    protected String getLabel() {
        return "Choose which reports are shown for AIE Compile Summary.";
    }

    @Override
    protected Resource getIcon() {
        String description = "Personalize AIE Compile Summary Reports.";
        return null;
    }

    @Override
    public ReportCategory getReportType() {
        return ReportCategory.AIE_COMPILE_SUMMARY;
    }

    @Override
    protected boolean isCollapsible() {
        StringBuilder buf = new StringBuilder();
        int i = 0;

        for (ReportOption option : reportOptions) {
            if (option.isSelected()) {
                // A separator goes only between entries: selected keys a and c give "a;c", and no
                // selection gives an empty string.
                if (i > 0) buf.append(";");
                buf.append(option.getKey());
                i++;
            }
        }

        String newList = buf.toString();
        // Compared before savedReportKeys is overwritten, so modified reflects the difference from
        // the previously stored list.
        modified = !sameSavedList(savedReportKeys, newList);
        preferences.setPreference("FRANK_SHOW_AIE_COMPILE_SUMMARY_REPORTS_PREFERENCE", newList);
        savedReportKeys = newList;
        return true;
    }

    @Override
    protected void refresh2() {
        onReset();
    }
}
