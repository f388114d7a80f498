/*
 * Check box for one report type, labelled with the report's short name, that takes its initial
 * state from a saved key list.
 */
package ui.options;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.report.type.ReportType;

public class ReportOption extends ResourceCheckBox {


	private ReportType report; 
	
	
	final ReportSettings settingsPage;

	public ReportOption(ReportSettings panel, ReportType report ) {
		super(report!=null ? report.getDelegate().getShortName(false) : null, (Resource) null);
		settingsPage = panel;
		this.report = report;
	}

	public ReportType getReport() {
		return report;
	}
	
	public String getKey() {
		return report.getDelegate().getKey();
	}
	
	/**
	 * A saved list that StringUtils2.isValid rejects selects every option; otherwise the key is
	 * matched as a substring of the list.
	 */
	public boolean isSelectedIn(String saveReportKeys) {
		if (StringUtils2.isValid(saveReportKeys)) {
			return saveReportKeys.contains(getKey());
		} else {
			return true;
		}
	}

}
