/*
 * Build summary panel for one run. It lays out rows for name, state, optional archive, guidance,
 * times and optional platform from the run's data, and keeps the status and guidance rows current
 * from bus events. The constructor calls the base init and then registers on the event, task and
 * report buses, and cleanup unregisters them before the base cleanup. Each time the panel is added
 * to a component hierarchy, it attaches itself to its report.
 */
package ui.runsummary.report;

import java.awt.Insets;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.analyzer.config.AppContext2;
import ui.build.summary.BuildSummaryPanel;
import ui.build.summary.RunInfoKey;
import app.galmevel.SystemDiagramReport;
import ui.violation.table.GuidanceReport;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.RunSummarySelectable;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.StringUtils2;

@SuppressWarnings("serial")
public class RunSummaryPanel extends BuildSummaryPanel implements ClusterEventListener
{

	/**
	 * Taken from the report once at construction and read by every row builder.
	 */
	private final RunSummarySelectable run;
	
	RunSummaryPanel(RunSummaryReport report)
	{
		super(report);
		this.run = report.getRun();
		
		init();
		installListeners();
	}

	@Override
	public void addNotify()
	{
		super.addNotify();

		// Runs after the base addNotify, so the report is linked to the panel each time the panel
		// joins a hierarchy.
		getReport().attachPanel(this);
	}

	@Override
	protected FormBuilder createSummaryContent()
	{
		final Insets labelInsets = new Insets(0, 0, 0, 0);
		FormBuilder sb = new FormBuilder(false, labelInsets);

		// localY advances once for each row and once for each gap, so each section takes two grid
		// rows; for example, with no archive the platform row lands at row 8.
		int localY = 0;

		sb.add(0, localY++, namePanel(), true);
		sb.addGap(0, localY++, 1);

		sb.add(0, localY++, statePanel(), true);
		sb.addGap(0, localY++, 1);
		
		// The archive row appears only for archived runs and moves every later row down by two.
		if (getRun().isArchive())
		{
			sb.add(0, localY++, archivePanel(), true);
			sb.addGap(0, localY++, 1);
		}
		
		sb.add(0, localY++, guidancePanel(), true);
		sb.addGap(0, localY++, 1);
		
		sb.add(0, localY++, timePanel(), true);
		sb.addGap(0, localY++, 1);
		
		// The platform row is added only when StringUtils2 judges the run's platform string valid.
		if (StringUtils2.isValid(getRun().getPlatform()))
		{
			sb.add(0, localY++, platformPanel(), true);
			sb.addGap(0, localY++, 1);
		}

		return sb;
	}
	
	private JPanel namePanel()
	{
		return createFilePanel(getRun().getName(), getRun().getFileInfo().getFile(), getRun().getFileType(), getRun().getFileDescription());
	}
	
	private JPanel archivePanel()
	{
		return createArchivedPanel(getRun().getFileInfo().getArchiveFile());
	}
	
	private JPanel statePanel()
	{
		return createStatusPanel(getRun().getState(), null);
	}
	
	private JPanel guidancePanel()
	{
		return createGuidanceRow(getRun().getBuildFlowLabel(), findGuidanceReport());
	}
	
	private JPanel timePanel()
	{
		return createTimesPanel(getRun().getStartLabel(), getRun().getEndLabel(), getRun().getElapsedLabel(), null);
	}
	
	private JPanel platformPanel()
	{
		return createPlatformPanel(getRun().getPlatform(), findPlatformReport());
	}
	
	private GuidanceReport findGuidanceReport()
	{
		// Takes the first guidance report, in the run's report order, that the application context
		// says is shown. Returns null when none qualifies, and that null is passed on to the
		// guidance row.
		List gr = getRun().getReports().stream().filter(r -> (r instanceof GuidanceReport && AppContext2.isShown(r))).collect(Collectors.toList());
		if (gr.size() > 0) return (GuidanceReport) gr.get(0);
		return null;
	}
	
	private SystemDiagramReport findPlatformReport()
	{
		// Same selection as findGuidanceReport, but only system diagram reports flagged as
		// platform qualify.
		List gr = getRun().getReports().stream().filter(r -> (r instanceof SystemDiagramReport && ((SystemDiagramReport) r).isPlatform() && AppContext2.isShown(r))).collect(Collectors.toList());
		if (gr.size() > 0) return (SystemDiagramReport) gr.get(0);
		return null;
	}
	
	public RunSummarySelectable getRun()
	{
		return run;
	}
	
	@Override
	public void accepts(FrameworkEvent evt)
	{
		switch (evt.getType())
		{
			case 502:
				// For this event type the payload is cast to FileInfo. The status text and run
				// display are refreshed only when its container equals this run.
				if (((FileInfo)evt.getObject()).getContainer().equals(getRun())) 
				{
					setStatusText(RunInfoKey.STATUS, getRun().getState());
					updateRun(getRun());
				}
				break;
			case 522:
				// This event type refreshes only the guidance label; any other type is ignored.
				setStatusText(RunInfoKey.GUIDANCE, getRun().getBuildFlowLabel());
				break;
		}
	}

	@Override
	public void cleanup()
	{
		uninstallListeners();
		super.cleanup();
	}
	
	@Override
	public void installListeners()
	{
		// The base registration runs first, and then this panel joins all three buses;
		// uninstallListeners follows the same order.
		super.installListeners();
		
		AppContext2.getEventBus().register(this);
		AppContext2.getTaskBus().register(this);
		AppContext2.getReportBus().register(this);
	}
	
	@Override
	public void uninstallListeners()
	{
		super.uninstallListeners();

		AppContext2.getEventBus().unregister(this);
		AppContext2.getTaskBus().unregister(this);
		AppContext2.getReportBus().unregister(this);
	}

}
