/*
 * Click handler that opens the single report given at construction; with a null report a click
 * does nothing.
 */
package ui.build.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.waveform.ReportBase;

class OpenReportAction implements ActionListener 
{
	final BuildSummaryPanel owner;
	final ReportBase report;
	
	OpenReportAction(BuildSummaryPanel owner, ReportBase report)
	{
		super();
		this.owner = owner;
		this.report = report;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (report != null) report.open();
	}

}
