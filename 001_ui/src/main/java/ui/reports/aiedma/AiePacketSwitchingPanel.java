/*
 * Report tab named for AIE packet switching. It resets its layout when constructed and reports
 * itself as neither collapsible nor searchable.
 */
package ui.reports.aiedma;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportTab;

public class AiePacketSwitchingPanel extends ReportTab {

	public AiePacketSwitchingPanel(ReportBase report) {
		super(report);

		// set layout
		this.resetLayout();
	}

	@Override
	protected boolean isCollapsible() {
		return false;
	}

	@Override
	public boolean isSearchable() {
		return false;
	}

}
