/*
 * Helpers that link profile findings to profile views. They collect compute unit summaries for a
 * kernel, turn a finding's references into prefixed rows and parse those rows back into nodes, and
 * open the summary or system diagram report from a report's file info. Both open methods take the
 * first report of the wanted type among the file's reports and return quietly when the file info
 * or the report is absent.
 */
package ui.profile.summary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import ui.profile.nodes.PortNode;
import ui.analysis.hardware.nodes.UnitSummary;
import app.waveform.ReportBase;
import ui.binarycontainer.FileInfo;
import ui.data.device.ComputeEntry;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.KernelKey;
import ui.data.device.ProfileData2;
import ui.report.type.ReportType;
import ui.violation.table.ViolationItem;
import ui.d.j.c.contract.ReportPanel;

public class ReportUtils {

	private static final String KERNEL_PREFIX = "Kernel: ";
	private static final String COMPUTE_UNIT_PREFIX = "Compute Unit: ";

	public static List<UnitSummary> findComputeUnitsForKernel(
			ProfileData2 profileData, KernelKey kernelKey) {
		List<UnitSummary> computeUnits = new ArrayList<UnitSummary>();
		// Without compute entries the list is empty; otherwise one new summary is added per
		// matching entry, so a unit listed in several entries appears several times.
		if (profileData.hasComputeEntries()) {
			for (ComputeEntry entry : profileData.getComputeEntries()
					.getEntriesList()) {
				ComputeUnitInfo computeUnit = entry.getComputeUnit();
				if (computeUnit.getKernel().equals(kernelKey)) {
					computeUnits.add(new UnitSummary(computeUnit));
				}
			}
		}
		return computeUnits;
	}

	private static final String ARGUMENT_PREFIX = "Argument: ";
	private static final String ARGUMENTS_PREFIX = "Arguments: ";

	/**
	 * The references of a finding as the rows parseKernel and parseComputeUnit read: a kernel
	 * gives "Kernel: name", a compute unit "Compute Unit: name"; other references give no row.
	 */
	public static List<String> toRows(List<ui.sdx.rulecheck.pb.RuleService.Reference> refs) {
		List<String> rows = new ArrayList<String>();
		for (ui.sdx.rulecheck.pb.RuleService.Reference ref : refs) {
			switch (ref.getType()) {
			case KERNEL:
				rows.add(KERNEL_PREFIX + ref.getName());
				break;
			case COMPUTE_UNIT:
				rows.add(COMPUTE_UNIT_PREFIX + ref.getName());
				break;
			default:
				break;
			}
		}
		return rows;
	}

	public static PortNode parseKernel(List<String> rowData) {
		for (String row : rowData) {
			if (row.startsWith(KERNEL_PREFIX)) {
				// "Kernel: vadd" gives the name vadd; only the first kernel row is used, and the
				// key carries only that name.
				String name = row.substring(KERNEL_PREFIX.length());
				KernelKey kernelKey = KernelKey.newBuilder().setName(name).build();
				return new PortNode(kernelKey);
			}
		}
		return null;
	}

	public static UnitSummary parseComputeUnit(
			List<String> rowData) {
		for (String row : rowData) {
			if (row.startsWith(COMPUTE_UNIT_PREFIX)) {
				// As with kernels, the first matching row wins, and the built compute unit has
				// only its name set.
				String name = row.substring(COMPUTE_UNIT_PREFIX.length());
				ComputeUnitInfo computeUnit = ComputeUnitInfo.newBuilder().setName(name).build();
				return new UnitSummary(computeUnit);
			}
		}
		return null;
	}

	public static void openSummaryReport(ViolationItem item, ReportBase reportBase) {
		ProfileSection section = TransferUtils.toCategory(item.getRuleSpec());
		FileInfo fileInfo = reportBase.getFileInfo();
		if (fileInfo == null) {
			return;
		}
		// Holds the first profile summary report from the stream, or stays null when none exists.
		AtomicReference<ReportBase> summaryReportRef = new AtomicReference<>();
		fileInfo.getReports().stream()
				.filter(report -> report.getReportType() == ReportType.PROFILE_SUMMARY_REPORT)
				.findFirst()
				.ifPresent(summaryReportRef::set);
		ReportBase summaryReport = summaryReportRef.get();
		if (summaryReport == null) {
			return;
		}
		// Marks the report as an initial open when no content has been loaded yet.
		summaryReport.setInitialOpen(summaryReport.getContent() == null);
		((ProfileSummaryReport) summaryReport).setType(section);
		// By here the section has been set, which needs the found report to be a
		// ProfileSummaryReport or the cast throws.
		summaryReport.open();
		ReportPanel reportPanel = summaryReport.getPanel();
		if (reportPanel instanceof SummaryTreeView) {
			// Selection is queued on the event thread so it runs after events already waiting
			// there; other panel types get no selection.
			SwingUtilities.invokeLater(() -> ((SummaryTreeView) reportPanel).selectSection(section));
		}
	}

	public static void openSystemDiagram(ReportBase reportBase) {
		FileInfo fileInfo = reportBase.getFileInfo();
		if (fileInfo == null) {
			return;
		}
		AtomicReference<ReportBase> systemDiagramReportRef = new AtomicReference<>();
		fileInfo.getReports().stream()
				.filter(report -> report.getReportType() == ReportType.SYSTEM_DIAGRAM_REPORT)
				.findFirst()
				.ifPresent(systemDiagramReportRef::set);
		ReportBase systemDiagramReport = systemDiagramReportRef.get();
		if (systemDiagramReport == null) {
			return;
		}
		systemDiagramReport.setInitialOpen(systemDiagramReport.getContent() == null);
		systemDiagramReport.open();
	}

	public static Object formatTransferRate(float rate) {
		// Positive rates return as a Float; zero, negative and NaN give the string N/A, so 0f
		// shows N/A and 2.5f stays 2.5.
		return rate > 0 ? rate : "N/A";
	}

}
