/*
 * Hosts the AI Engine profile panel in a report tab and hands that panel to the report. It either
 * builds a new panel or reuses one prepared earlier.
 */
package app.report.aie;

import javax.swing.SwingUtilities;

import ui.analyzer.reports.core.tab.ReportViewTab;

public class AieProfilePanel extends ReportViewTab {

	public AieProfilePanel(AieProfileReport doc) {
		super(doc);
		initPanel(doc);
	}

	public AieProfilePanel(AieProfileReport doc, AieProfileReportPanel panel) {
		super(doc);
		initPanel(doc, panel);
	}

	private void initPanel(AieProfileReport doc) {
		AieProfileReportPanel panel = new AieProfileReportPanel(doc);
		add(panel);
		doc.setPanel(panel);
	}

	private void initPanel(AieProfileReport doc, AieProfileReportPanel panel) {

		if (panel == null) {
			initPanel(doc);
			return;
		}

		add(panel);
		doc.setPanel(panel);
		// A reused panel's tree is expanded later, on the event thread.
		SwingUtilities.invokeLater(() -> {
			panel.getTree().expandAll(true);
		});
	}
}
