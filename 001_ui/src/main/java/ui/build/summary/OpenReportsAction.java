/*
 * Click handler that opens every platform report attached to the build target, reading the
 * target's reports again on each click.
 */
package ui.build.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.stream.Collectors;

import ui.core.reports.build.platform.PlatformReport;
import com.ellarel.frank.frameworks.BuildTarget;

class OpenReportsAction implements ActionListener 
{
	final BuildSummaryPanel owner;
	final BuildTarget run;
	OpenReportsAction(BuildSummaryPanel owner, BuildTarget run)
	{
		super();
		this.owner = owner;
		this.run = run;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Collecting into a list first gathers all matching reports before any of them is opened.
		run.getReports().stream().filter(r -> r instanceof PlatformReport).collect(Collectors.toList()).stream().forEach(r -> r.open());
	}
}
