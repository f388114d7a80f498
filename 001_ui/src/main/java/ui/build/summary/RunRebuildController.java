/*
 * Report tab that joins the application event bus when built and asks the report's panel to
 * rebuild on one event type. On cleanup it unregisters, has the panel drop its listeners and clean
 * up, and then runs the base cleanup.
 */
package ui.build.summary;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

public class RunRebuildController extends ReportViewTab implements ClusterEventListener
{
	public RunRebuildController(ReportBase report, BuildSummaryPanel panel)
	{
		super(report, panel);
		installListeners();
	}
	
	private void installListeners()
	{
		AppContext2.getEventBus().register(this);
	}
	
	@Override
	public void accepts(FrameworkEvent evt)
	{
		switch (evt.getType())
		{
			// Every other event type is ignored.
			case 528:
				rebuild();
				break;
		}
	}
	
	private void rebuild()
	{
		getReport().getPanel().rebuild();
	}
	
	private void uninstallListeners()
	{
		AppContext2.getEventBus().unregister(this);
		getReport().getPanel().uninstallListeners();
		getReport().getPanel().cleanup();
	}
	
	@Override
	public void cleanup()
	{
		// Unregistering before the base cleanup keeps bus events from triggering a rebuild during
		// teardown.
		uninstallListeners();
		super.cleanup();
	}
}
