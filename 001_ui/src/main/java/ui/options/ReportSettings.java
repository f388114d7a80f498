/*
 * Base settings page for report categories. It holds the option check boxes, the last saved key
 * list and a modified flag that the category subclasses maintain. addReportOptions adds one
 * ReportOption per available report type, pre-selected from the saved list and wired to a shared
 * listener. Subclasses call it from buildContent and set modified in isCollapsible, and they
 * invoke the empty onBuilt and onReset hooks.
 */
package ui.options;

import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.PreferenceManager;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.views.context.AppContext;
import ui.views.context.AppState;
import ui.nav.section.OptionsDialog;
import ui.nav.section.SectionPanel;
import ui.report.type.ReportCategory;
import ui.report.type.ReportType;

public class ReportSettings extends SectionPanel {


	protected transient PreferenceManager preferences = PreferenceManager.getInstance();
	
	protected transient ActionListener actionListener = new ReportOptionListener(this);
	
	protected ArrayList<ReportOption> reportOptions = new ArrayList<>();
	
	protected String savedReportKeys = "";
	
	protected boolean modified = false;
	
	public ReportSettings(OptionsDialog host) {
		super(host, ReportCategory.DEFAULT.getCaption());
	}
	
	public ReportSettings(OptionsDialog host, String key) {
		super(host, key, ReportCategory.DEFAULT.getCaption());
	}

	@Override
	protected void buildContent() {

		ScrollablePanel scrollablePanel = new ScrollablePanel();
		scrollablePanel.getScrollPane().setBorder(SwingUtils.createEmptyBorder());
		
		FormBuilder form = scrollablePanel.getInnerPanel();

		addMenuItems(form, 0, ReportCategory.DEFAULT.getCaption());

		contentPanel = scrollablePanel;

	}
	
	protected void addReportOptions(FormBuilder form, int row, String savedReportKeys) {

		// Summary reports are skipped unless AppState.isShowHidden is true. row is a local copy,
		// so the caller's counter does not advance.
		for (ReportType report : AppContext.getAvailableReportTypes(getReportType())) {
			// Summary reports are listed only when hidden items are shown
			if (!AppState.isShowHidden()) {
				if (report.isSummaryReport()) {
					continue;
				}
			}
			ReportOption option = new ReportOption(this, report);
			option.setSelected(option.isSelectedIn(savedReportKeys));
			reportOptions.add(option);
			form.addField(0, row++, option, false);
			option.addActionListener(actionListener);
		}

	}
	
	/**
	 * Example: " A;B " and "a;b" are equal after trimming and ignoring case, so they count as the
	 * same list; if either argument is null, the lists count as different.
	 */
	public boolean sameSavedList(String oldList, String newList) {
		if (oldList == null || newList == null) {
			return false;
		}
		return oldList.trim().equalsIgnoreCase(newList.trim());
	}
	
	public boolean isModified() {
		return modified;
	}
	
	public void clearModified() {
		modified = false;
	}
	
	public void onReset() {
		
	}
	
	public void onBuilt() {
		
	}

	@Override
	protected String getLabel() {
		String get = "Choose which reports are shown.";
		return get;
	}

	@Override
	protected Resource getIcon() {
		Resource resource = null;
		String description = "Personlize report options";
		return resource;
	}

	public ReportCategory getReportType() {
		return ReportCategory.DEFAULT;
	}

	@Override
	protected boolean isCollapsible() {
		return true;
	}

	@Override
	protected void refresh2() {

	}

}
