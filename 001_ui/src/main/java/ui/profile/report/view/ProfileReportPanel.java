/*
 * Shows one profile section of the report as a table, a chart and a text view, with the
 * ProfileSection from the base class deciding which of these exist. The table data is a
 * ProfileTable built on first request and reused after that. The text view comes from a result
 * file that is found and read on first request. Once the tabbed content is built, a view-as-text
 * toggle is wired to a listener and restored from a stored preference. Header, footer, extra and
 * secondary auxiliary panels are not provided.
 */
package ui.profile.report.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.JPanel;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RecentFilesManager;
import ui.d.j.c.d.TableGraphPanel;
import app.report.aie.AieProfileReport;
import ui.profile.report.data.ProfileColumn;
import ui.profile.report.data.ProfileTable;
import app.report.aie.profile.ProfileReportUtils;
import app.report.aie.profile.ProfileSection;
import ui.analyzer.report.extensions.aie.profile.view.chart.ProfileChartPanel;
import ui.analyzer.report.extensions.aie.profile.view.table.ProfileTableView;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.sections.SectionInfo;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.codeview.ReportDetailView;

public class ProfileReportPanel extends TableGraphPanel
{
	private ProfileTable rowTable;
	private ReportDetailView resultView;
	
	public ProfileReportPanel(AieProfileReport aieReport, ProfileSection section, String profileName)
	{
		super(aieReport, section, profileName);
		// The profile name is appended in parentheses, so a title "Summary" with profile "p1"
		// becomes "Summary (p1)".
		setDisplayTitle(getDisplayTitle() + " (" + profileName + ")");
	}

	/**
	 * With several data keys, each key gets its own chart tab titled by its tooltip. Otherwise a
	 * single chart uses the first key, which requires the section to have at least one.
	 */
	@Override
	protected JPanel createChartPanel() 
	{
		LayoutPanel panel = new LayoutPanel(new BorderLayout());
		
		// one chart tab per data key when there are several keys
		if (getProfile().hasMultipleKeys()) 
		{
			String tabTitle = "Tabbed Pane"; 
			TabbedPane tabbedPane = new TabbedPane((Resource) null);
			for(ProfileColumn key : getProfile().getDataKeys()) {
				tabbedPane.addTab(key.getTooltip(), new ProfileChartPanel(this, m_profileName, key));
			}
			
			panel.add(tabbedPane);
		}
		else {
			panel.add(new ProfileChartPanel(this, m_profileName, getProfile().getDataKeys()[0]));
		}
		return panel;
	}
	
	@Override
	public Component buildTabbedContent()
	{
		// setupTextToggle runs only after the base content is built, and it returns early when the
		// base class provides no toggle.
		Component c = super.buildTabbedContent();
				
		// wire up the view-as-text toggle
		setupTextToggle();
		
		return c;
	}
	
	@Override
	protected JPanel createTablePanel() 
	{
		LayoutPanel panel = new LayoutPanel(new BorderLayout());
		ProfileTableView tableView = new ProfileTableView(this, m_profileName);
		panel.add(tableView.getHeaderComponent(), BorderLayout.NORTH);
		panel.add(tableView, BorderLayout.CENTER);
		return panel;
	}
	
	/**
	 * Built on the first call and cached; the rows are fixed when the table is constructed, so
	 * later changes to the report files do not reach this panel.
	 */
	public ProfileTable getRowTable() 
	{
		if (rowTable != null) {
			return rowTable;
		}
		rowTable = new ProfileTable(getProfile(), m_profileName, (AieProfileReport) aieReport);
		return rowTable;
	}
	
	public ProfileColumn[] getColumns() {
		return getProfile().getDataKeys();
	}
	
	public Color getColor(ProfileColumn column) {
		return getProfile().colorFor(column);
	}

	public ProfileColumn getDefaultColumn() {
		return getProfile().getDataKey();
	}
	
	/**
	 * Returns null when no result file is found; the text panel is then left empty and no
	 * auxiliary toolbar is shown.
	 */
	private ReportDetailView createResultView() 
	{
		File file = ProfileReportUtils.findResultFile((AieProfileReport) aieReport, getProfile(), m_profileName, aieReport.getFiles());
		if (file != null) {
			String text = ProfileReportUtils.readReportText((AieProfileReport) aieReport, file);
			return AppContext2.createNamedReportView(aieReport.getConfig(), file, text);
		}
		return null;
	}
	
	/**
	 * Cached after the first successful lookup; a null result is not cached, so a missing file is
	 * searched for again on each call.
	 */
	private ReportDetailView getResultView() 
	{
		if (resultView == null) {
			resultView = createResultView();
		}
		return resultView;
	}

	@Override
	protected JPanel createTextPanel() 
	{
		LayoutPanel panel = new LayoutPanel(new BorderLayout());
		if (getResultView() != null) {
			panel.add(getResultView().getTextEditor());
		}
		return panel;
	}
	
	@Override
	protected Toolbar createAuxiliaryPanel() 
	{
		// The toolbar comes from the same cached result view as the text panel.
		return getResultView() != null ? getResultView().getToolBar() : null;
	}
	
	@Override
	protected JPanel createFooterPanel() 
	{
		return null;
	}
	
	@Override
	protected JPanel createHeaderPanel() 
	{
		return null;
	}

	@Override
	protected JPanel createExtraPanel() 
	{
		return null;
	}
	
	@Override
	protected Toolbar createSecondaryAuxiliaryPanel() 
	{
		return null;
	}
	
	public ProfileSection getProfile() {
		return (ProfileSection)sectionInfo;
	}
	
	@Override
	protected boolean supportsContents() {
		return false;
	}

	@Override
	protected boolean hasText() {
		return getProfile().hasText();
	}

	@Override
	protected boolean hasTable() {
		return getProfile().hasTable();
	}

	@Override
	protected boolean hasChart() {
		return getProfile().hasChart();
	}
	
	@Override
	protected boolean isCollapsible() {
		return true;
	}
	
	/**
	 * A ShowAsTextListener keeps the other profile panels of this report in the same state as this
	 * toggle. When the saved preference asks for text, the toggle is selected and the primary
	 * content is hidden directly here.
	 */
	private void setupTextToggle()
	{
		ParamWidget toggle = getViewAsTextToggle();
		if (toggle == null) {
			return;
		}
		
		// add custom actionListener that keeps all other profile toggles of this 
		// report in the same state
		final ShowAsTextListener ownerListener = new ShowAsTextListener(this, toggle);		
		toggle.addActionListener(ownerListener);
		
		boolean showText = RecentFilesManager.getBoolPreference(
				"FRANK_AIE_PROFILE_SHOW_AS_TEXT_PREFERENCE", false);
		if (showText) {
			toggle.setSelected(true);
			showPrimaryContent(false);
		}
	}
	
	@Override
	public SectionInfo getProfileView() {
		return getProfile(); 
	}
}
