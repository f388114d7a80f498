/*
 * Builds the Swing panel for one AIE compile command: name, state, optional archive, tool version,
 * timing, platform, kernel instances and command line, stacked in one column with a separator
 * after each. The command is read from the report once, in the constructor, and every section
 * builder reads that field. The view registers with the global event manager. On events of type
 * 502 for a file that belongs to its command, it refreshes status, run details and command
 * arguments. cleanup removes that listener before the base cleanup runs.
 */
package ui.aie.compile;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.core.context.AnalysisContext;
import app.connection.ArrayModel;
import app.connection.BlockDescriptor;
import ui.aiegraph.view.AieGraphReport;
import ui.findbar.LogReport;
import ui.build.summary.BuildSummaryPanel;
import ui.build.summary.RunInfoKey;
import ui.core.runs.Command;
import ui.binarycontainer.FileInfo;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.utils.swing.SwingUtils;

public class CompileSummaryView extends BuildSummaryPanel implements ClusterEventListener {
	/**
	 * The compile command this view shows, taken from the report when the view is built;
	 * accepts compares incoming files against it.
	 */
	private final Command			report;

	/**
	 * Stores the report's command before init() and installListeners() run, so anything they call
	 * sees the field already set. If the report was built without a Command, the field is null.
	 */
	CompileSummaryView(CompileSummaryReport report) {
		super(report);
		this.report = report.getCommand();
		init();
		installListeners();
	}

	/**
	 * Adds this view to the global event manager on top of the base listeners, so
	 * accepts(FrameworkEvent) is called for framework events. uninstallListeners must undo it, or
	 * the view stays registered after it is disposed.
	 */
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

	/**
	 * Swing calls addNotify each time the panel joins a displayable hierarchy, so the view is
	 * attached to its report again whenever it is shown.
	 */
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
		
		if (report.isArchive()) {
			summaryPanel.addCell(0, row++, createArchivePanel(), true);
			summaryPanel.addSeparator(0, row++, 1);
		}		
		
		summaryPanel.addCell(0, row++, createToolVersionPanel(), true);
		summaryPanel.addSeparator(0, row++, 1);
		summaryPanel.addCell(0, row++, createTimingPanel(), true);
		summaryPanel.addSeparator(0, row++, 1);
		summaryPanel.addCell(0, row++, createPlatformPanel(), true);
		summaryPanel.addSeparator(0, row++, 1);
		
		// kernels
		summaryPanel.addCell(0, row++, createKernelsPanel(), true);
		summaryPanel.addSeparator(0, row++, 1);
		
		summaryPanel.addCell(0, row++, createCommandLinePanel(), true);
		summaryPanel.addSeparator(0, row++, 1);
		
		return summaryPanel;
	}

	/**
	 * Returns the first AieGraphReport among the command's reports, or null if there is none.
	 */
	private AieGraphReport findCompileReport() {
		return (AieGraphReport) report.getReports().stream().filter(r -> r instanceof AieGraphReport).findFirst().orElse(null);
	}

	/**
	 * The header row gets a link only when a graph report exists. The kernel list is added without
	 * a constraint, so BorderLayout puts it in the center, below the header.
	 */
	private JPanel createKernelsPanel() {
		JPanel kernelPanel = new JPanel(new BorderLayout());
		JPanel row = new JPanel(createRowLayout());
		row.add(createHeaderLabel("KERNELS"));

		AieGraphReport report = findCompileReport();
		if (report != null) {
			row.add(createReportLinkPanel(report));
		}
		kernelPanel.add(row, BorderLayout.NORTH);
		FormBuilder kernelContent = createKernelInstancesPanel();
		kernelPanel.add(kernelContent);
		return kernelPanel;
	}

	/**
	 * Returns an empty panel when the command has no array model.
	 */
	private FormBuilder createKernelInstancesPanel() {
		FormBuilder panel = new FormBuilder(false);

		int row = 0;
		int col = 0;
		ArrayModel model = report.getArrayModel();
		if (model != null) {
			
			Map<BlockDescriptor,Integer> alist= model.getAieKernels();
			// For each kernel, its label goes at (row 0, col) and a strut of 70 scaled pixels plus
			// glue goes at (row 1, col); then col goes up by one and row resets to 0. Example: the
			// first kernel uses (0,0) and (1,0), the second uses (0,1) and (1,1).
			for (Map.Entry<BlockDescriptor, Integer> e : alist.entrySet()) {
				JPanel modulePanel = new JPanel(createRowLayout());
				modulePanel.add(createIconValueLabel(e.getKey().getFunctionName(), IconSet.AIE_KERNEL));
				modulePanel.add(createSmallLabel(e.getValue() + " AIE instance"));
				panel.addCell(row++, col ,modulePanel, true);

				JPanel strutP = new JPanel();
				strutP.setLayout(new BoxLayout(strutP, BoxLayout.LINE_AXIS));
				strutP.add(Box.createHorizontalStrut(SwingUtils.scale(70.0F)));
				strutP.add(Box.createHorizontalGlue());
				panel.addCell(row ,col++ ,strutP, true);
				
				row = 0;
			}
			
			// col is not reset after the AIE loop, so PL kernels continue after the last AIE
			// entry: with two AIE kernels, the first PL kernel starts at col 2.
			Map<BlockDescriptor,Integer> plAList = model.getPlKernels();
			for (Map.Entry<BlockDescriptor, Integer> e : plAList.entrySet()) {
				JPanel modulePanel = new JPanel(createRowLayout());
				modulePanel.add(createIconValueLabel(e.getKey().getFunctionName(), IconSet.AIE_PL_KERNEL));
				modulePanel.add(createSmallLabel(e.getValue() + " PL instance"));
				panel.addCell(row++, col , modulePanel, true);

				JPanel strutP = new JPanel();
				strutP.setLayout(new BoxLayout(strutP, BoxLayout.LINE_AXIS));
				strutP.add(Box.createHorizontalStrut(SwingUtils.scale(70.0F)));
				strutP.add(Box.createHorizontalGlue());
				panel.addCell(row, col++, strutP, true);
				
				row = 0;
			}
		}
				
		return panel;
	}

	/**
	 * When the file has a parent, the parent's archive is shown instead of the file's own.
	 */
	private JPanel createArchivePanel() {
		if (report.getFileInfo().hasParent()) {
			return createArchivedPanel(report.getFileInfo().getParentInfo().getArchive());
		}
		return createArchivedPanel(report.getFileInfo().getArchive());
	}

	/**
	 * The state is shown next to the command's first LogReport, which may be null.
	 */
	private JPanel createStatePanel() {
		return createStatusPanel(report.getState(), findStateReport());
	}
	
	private JPanel createToolVersionPanel() {
		return createVersionPanel(report.getToolVersion());
	}

	private JPanel createNamePanel() {
		return createFilePanel(getCommand().getName(), getCommand().getCompileSummaryFile(), getCommand().getDescription(), getCommand().getDirectory());
	}

	private JPanel createTimingPanel() {
		return createTimesPanel(report.getStartedTime(), report.getEndTime(), report.getElapsedTime(), null);
	}
	
	private JPanel createPlatformPanel() {
		// Uses a leading FlowLayout with a horizontal gap of 10 and a vertical gap of 10 plus
		// getVerticalGap(); a rigid area 20 scaled pixels wide separates the header from the
		// value.
		JPanel platformPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 10, 10 + getVerticalGap()));
		platformPanel.add(createHeaderLabel("Platform"));
		platformPanel.add(Box.createRigidArea(new Dimension(SwingUtils.scale(20.0F), 10)));
		platformPanel.add(createValueLabel(report.getPlatform()));
		return platformPanel;
	}

	private JPanel createCommandLinePanel() {
		return createCommandPanel(report.getCommandLine(), null);
	}

	public Command getCommand() {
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
	
	/**
	 * Returns the first LogReport among the command's reports, or null.
	 */
	private LogReport findStateReport() {
		return (LogReport) report.getReports().stream().filter(r -> r instanceof LogReport).
				findFirst().orElse(null);
	}
}
