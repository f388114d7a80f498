/*
 * Report source for operation trace reports, binding this report type to its command, data type,
 * report kind, document type and HTML extensions, and deciding which files it opens. A file
 * qualifies only when it is non-empty, has an HTML-type extension and matches the name
 * optraceViewer as FileUtils2.namesEqual judges it. Its view is an OperationTraceTab around an
 * HtmlContentView, created on the event dispatch thread.
 */
package ui.view.trace;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import javax.swing.SwingUtilities;

import app.waveform.ReportSource;
import ui.binarycontainer.FileInfo;
import ui.commands.FrankCommand;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.report.type.ReportType;
import ui.report.kind.DocType;
import ui.utils.EventDispatcher;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class OperationTraceReportView extends ReportSource
{

	public OperationTraceReportView()
	{
		this(null, null);
	}

	public OperationTraceReportView(File file)
	{
		super(file);
	}

	public OperationTraceReportView(Report report, FileInfo fileInfo)
	{
		super(report, fileInfo);
	}

	@Override
	public boolean isFiltered()
	{
		return true;
	}

	@Override
	public FrankCommand getOptions()
	{
		return FrankCommand.OPERATION_TRACE_REPORT;
	}

	@Override
	public String[] getExtensions()
	{
		return ProjectFileView.getHtmlAltExts();
	}

	@Override
	public BlockKind getDataType()
	{
		return DataType.FRANK_OPERATION_TRACE_REPORT;
	}


	@Override
	public ReportType getReportKind()
	{
		return ReportType.OPERATION_TRACE_REPORT;
	}

	@Override
	public String getTypeName()
	{
		return "FRANK_OPERATION_TRACE_REPORT";
	}

	@Override
	public DocType getConfig()
	{
		return DocType.OPERATION_TRACE_REPORT;
	}

	@Override
	public boolean supportsExport()
	{
		return true;
	}

	@Override
	public boolean isGrouped()
	{
		return true;
	}


	@Override
	public boolean accepts(File file)
	{
		// The checks run in order, so an empty optraceViewer file is rejected before its extension
		// or name is looked at.
		if (FileUtils2.isNonEmptyFile(file))
		{
			if (ProjectFileView.isHtmlAltFile(file))
			{
				return FileUtils2.namesEqual(file, "optraceViewer", true, true);
			}
		}
		return false;
	}


	public void onDataChanged(Object newData)
	{
		// Changes only rebuild a panel that already exists; before one exists they are ignored.
		if (getPanel() != null) getPanel().rebuild();
	}

	/**
	 * Off the event dispatch thread the view is created later and null is returned.
	 */
	@Override
	protected ReportView createView()
	{
		// On the event dispatch thread the attached view is returned at once; from other threads
		// creation is queued with invokeLater so the Swing objects are built on that thread.
		if (SwingUtilities.isEventDispatchThread())
		{
			return attachTabView(new OperationTraceTab(this));
		}
		else
		{
			SwingUtilities.invokeLater(() -> attachTabView(new OperationTraceTab(this)));
		}
		return null;
	}

	/**
	 * Creates the view, then waits 2.5 seconds.
	 */
	public void showViewDelayed()
	{
		// The result is discarded, and the fixed 2500 ms pause is not tied to when a queued view
		// actually gets created.
		createView();
		EventDispatcher.sleep(2500);
	}
}
