/*
 * Builds the Swing summary panel for one AIE run command: name, state, tool version and timing
 * always, and platform and command line only when TextUtils accepts their text. The command is
 * taken from the report in the constructor. The view listens on the global event manager and, for
 * events of type 502 whose file belongs to its command, refreshes status, run details and command
 * arguments. cleanup unregisters the listener before the base cleanup.
 */
package ui.aie.run;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.core.context.AnalysisContext;
import ui.findbar.LogReport;
import ui.build.summary.BuildSummaryPanel;
import ui.build.summary.RunInfoKey;
import ui.binarycontainer.FileInfo;
import ui.core.runs.RunCommand;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.TextUtils;
import ui.utils.swing.SwingUtils;

public class RunSummaryView extends BuildSummaryPanel implements ClusterEventListener {
	private final RunCommand	report;

	/**
	 * The command must be stored before init() and installListeners() run; if the report had no
	 * RunCommand, the field is null.
	 */
	RunSummaryView(RunSummaryReport report) {
		super(report);
		this.report = report.getCommand();
		init();
		installListeners();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		getReport().attachView(this);
	}


    @Override
	protected FormBuilder createSummaryContent() {
		FormBuilder summaryPanel = new FormBuilder(false, new Insets(0, 0, 0, 0));
		int row = 0;
		summaryPanel.addCell(0, row++, createNamePanel(), true);
		summaryPanel.addSeparator(0, row++, 1);	
		summaryPanel.addCell(0, row++, createStatePanel(), true);
		summaryPanel.addSeparator(0, row++, 1);

		summaryPanel.addCell(0, row++, createToolVersionPanel(), true);
		summaryPanel.addSeparator(0, row++, 1);
		summaryPanel.addCell(0, row++, createTimingPanel(), true);
		summaryPanel.addSeparator(0, row++, 1);
		
		if (TextUtils.isValid(report.getPlatform())) {
			summaryPanel.addCell(0, row++, createPlatformPanel(), true);
			summaryPanel.addSeparator(0, row++, 1);
		}

		if (TextUtils.isValid(report.getCommandLine())) {
			summaryPanel.addCell(0, row++, createCommandLinePanel(), true);
			summaryPanel.addSeparator(0, row++, 1);
		}
		return summaryPanel;
	}

	private JPanel createStatePanel() {
		return createStatusPanel(report.getState(), findStateReport());
	}

	private JPanel createToolVersionPanel() {
		return createVersionPanel(report.getToolVersion());
	}

	/**
	 * Returns the first LogReport among the command's reports, or null.
	 */
	private LogReport findStateReport() {
		return (LogReport) report.getReports().stream().filter(r -> r instanceof LogReport).
				findFirst().orElse(null);
	}

	private JPanel createTimingPanel() {
		return createTimesPanel(report.getStartedTime(), report.getEndTime(), report.getElapsedTime(), null);
	}
	
	private JPanel createPlatformPanel() {
		JPanel platformPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 10 + getVerticalGap()));
		platformPanel.add(createHeaderLabel("Platform"));
		platformPanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20.0F), 10)));
		platformPanel.add(createValueLabel(report.getPlatform()));
		return platformPanel;
	}

	private JPanel createCommandLinePanel() {
		return createCommandPanel(report.getCommandLine(), null);
	}

	private JPanel createNamePanel() {
		return createFilePanel(getRunCommand().getName(), getRunCommand().getRunSummaryFile(), getRunCommand().getDescription(), getRunCommand().getDirectory());
	}

	public RunCommand getRunCommand() {
		return report;
	}

	@Override
	public void accepts(FrameworkEvent frank) {
		switch (frank.getType()) {
		case 502:
			FileInfo file = (FileInfo) frank.getObject();
			if (file.getCommand().equals(report)) {
				setStatusText(RunInfoKey.STATUS, report.getState());
				updateRun(report);
				updateCommandArgs(report.getCommandLine(), null);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void cleanup() {
		uninstallListeners();
		super.cleanup();
	}

	@Override
	public void installListeners() {
		super.installListeners();
		AnalysisContext.getEventManager().addListener(this);
	}

	@Override
	public void uninstallListeners() {
		super.uninstallListeners();
		AnalysisContext.getEventManager().removeListener(this);
	}
}
