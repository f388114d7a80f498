/*
 * Options page for the Binary Container report selection, kept as a semicolon-separated key list.
 * Building the content reads that list into savedReportKeys and passes it to addMenuItems;
 * applying via isCollapsible joins the keys of selected reportOptions, sets modified when the
 * result differs from savedReportKeys, stores it and caches it as the new baseline.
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

/**
 * Settings page for the Binary Container reports, stored under the TORDENEX category preference.
 */
public class BinaryContainerPage extends ReportSettings {
    public BinaryContainerPage(OptionsDialog dialog) {
        super(dialog, ReportCategory.TORDENEX.getCaption());
    }

    @Override
    protected void buildContent() {
        // Insets of 5 on top and left, 0 on bottom and right; the scroll pane border is removed.
        ScrollablePanel panel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
        panel.getScrollPane().setBorder(null);

        int y = 0;
        FormBuilder form = panel.getInnerPanel();
        // The default comes from the TORDENEX category directly, which is the same value
        // getReportType returns.
        savedReportKeys = preferences.getStringPreference("FRANK_SHOW_TORDENEX_REPORTS_PREFERENCE", RecentFilesManager.joinRecentPaths(ReportCategory.TORDENEX));
        addMenuItems(form, y, savedReportKeys);

        contentPanel = panel;
        onBuilt();
        SwingUtils.finishLayout(contentPanel);
    }

    @Override
    protected String getLabel() {
        return "Choose which reports are shown for Binary Container.";
    }

    @Override
    protected Resource getIcon() {
        String description = "Personalize Binary Container Reports.";
        return null;
    }

    @Override
    public ReportCategory getReportType() {
        return ReportCategory.TORDENEX;
    }

    @Override
    protected boolean isCollapsible() {
        StringBuilder buf = new StringBuilder();
        int i = 0;

        for (ReportOption option : reportOptions) {
            if (option.isSelected()) {
                // Joining with a separator only after the first selected key avoids a leading or
                // trailing ";".
                if (i > 0) buf.append(";");
                buf.append(option.getKey());
                i++;
            }
        }

        String newList = buf.toString();
        // sameSavedList is checked against the old value before savedReportKeys is replaced.
        modified = !sameSavedList(savedReportKeys, newList);
        preferences.setPreference("FRANK_SHOW_TORDENEX_REPORTS_PREFERENCE", newList);
        savedReportKeys = newList;
        return true;
    }

    @Override
    protected void refresh2() {
        onReset();
    }
}
