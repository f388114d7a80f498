/*
 * Settings page that lists the report types of the link-summary category as check boxes and stores
 * the selection as a semicolon-joined key list under its own preference. buildContent reads the
 * saved list, falling back to AppContext's default keys, and passes it to the inherited
 * addReportOptions. isCollapsible rebuilds the list from the checked options, sets modified when
 * it differs from the last saved list, and writes it.
 */
package ui.options;

import java.awt.Insets;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.views.context.AppContext;
import ui.nav.section.OptionsDialog;
import ui.report.type.ReportCategory;

public class LinkSummarySettings extends ReportSettings {
 
	public LinkSummarySettings(OptionsDialog host) {
		super(host, ReportCategory.LINK_SUMMARY.getCaption());
	}
	
	@Override
	protected void buildContent() {
		
		ScrollablePanel scrollablePanel = new ScrollablePanel(false, false, new Insets(5, 5, 0, 0));
		scrollablePanel.getScrollPane().setBorder(null);
		
		FormBuilder form = scrollablePanel.getInnerPanel();

		int row = 0;
		
		savedReportKeys = preferences.getPreferenceString("FRANK_SHOW_LINK_SUMMARY_REPORTS_PREFERENCE", AppContext.getDefaultReportKeys(getReportType()));
		
		addReportOptions(form, row, savedReportKeys);

		contentPanel = scrollablePanel;
		
		onBuilt();
		
		SwingUtils.configureScroll(contentPanel);

	}

	@Override
	protected String getLabel() {
		String get = "Choose which reports are shown for Link Summary.";
		return get;
	}

	@Override
	protected Resource getIcon() {
		Resource resource = null;
		String description = "Personalize Link Summary Reports.";
		return resource;
	}


	@Override
	public ReportCategory getReportType() {
		return ReportCategory.LINK_SUMMARY;
	}

	@Override
	protected boolean isCollapsible() {

		// Example: options with keys A, B, C where A and C are checked give "A;C"; with none
		// checked the list is an empty string.
		StringBuilder builder = new StringBuilder();

		int i = 0;

		for (ReportOption report : reportOptions) {
			if (report.isSelected()) {
				if (i > 0) {
					builder.append(";");
				}
				builder.append(report.getKey());
				i++;
			}
		}

		String reportList = builder.toString();

		modified = !sameSavedList(savedReportKeys, reportList);

		preferences.setPreference("FRANK_SHOW_LINK_SUMMARY_REPORTS_PREFERENCE", reportList);
		
		// Keeps the next modified comparison relative to the list just written.
		savedReportKeys = reportList;

		return true;
	}

	@Override
	protected void refresh2() {
		onReset();
	}
	
}
