/*
 * Tab that wraps a new ConsoleView for a ConsoleReport; clearing empties the panel's text without
 * touching the report's stored lines.
 */
package ui.console.report;

import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportViewTab;

/**
 * Tab that hosts the console panel
 */
public class ConsoleReportView extends ReportViewTab {


	ConsoleReportView(ReportBase root) {
		super(root, new ConsoleView((ConsoleReport) root));
	}
	
	public void clearConsole() {
		ConsoleView panel = (ConsoleView) getReport().getPanel();
		panel.clearConsole();
	}


}
