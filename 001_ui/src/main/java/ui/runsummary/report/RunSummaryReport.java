/*
 * Report type for a run summary. It wraps a run, takes its name from the report kind or a fixed
 * label, accepts only non-empty run-summary files, and builds its view as a RunSummaryReportView
 * tab. Only the run constructor sets the run; the file and no-argument constructors leave it null,
 * yet getFile and getHtmlLabel read it.
 */
package ui.runsummary.report;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.RunSummarySelectable;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class RunSummaryReport extends ReportBase
{
	private RunSummarySelectable run;
	
	private RunSummaryReport(final Report report, final FileInfo source)
	{
		super(report, source);
	}
	
	public RunSummaryReport(File in)
	{
		super(in);
	}
	
	public RunSummaryReport(RunSummarySelectable run)
	{
		// The file info is read from the run before the run field is assigned, and the wrapped
		// Report is null.
		this((Report) null, run.getFileInfo());
		this.run = run;
	}
	
	public RunSummaryReport()
	{
		this((Report) null, null);
	}
	
	@Override
	public BlockKind getTypeDescriptor()
    {
        return DataType.FRANK_RUN_SUMMARY_REPORT;
    }
	
	@Override
	public String getName() 
	{
		// When the application context enables report kind names, the name comes from the report
		// type; otherwise the fixed label is used.
		return AppContext2.useReportKindNames() ? getReportType().getName() : "Run Summary";
	}
	
	@Override
	public String getTitle(boolean tooltip)
	{
		return getName();
	}
	
	public String getHtmlLabel(boolean tooltip)
	{
		// A run with a session is labelled by the session name, wrapped in a 95% font paragraph
		// for tooltips. A run named tmp gets an empty label, and any other run uses the base
		// label.
		if (run.getSession() != null)
		{
			String sesName = run.getSession().getName();  
			return tooltip ? "<p style=\"font-size:95%\">" + sesName + "</p>" : sesName;
			
		} else if (run.getName().equals("tmp"))
		{
			return "";
		}
		
		return super.getHtmlLabel(tooltip);
	}
	
	@Override
	public ReportType getReportKind()
	{
		return ReportType.RUN_SUMMARY_REPORT;
	}
	
	@Override
	public String getTypeName()
	{
		return "FRANK_RUN_SUMMARY_REPORT";
	}
	
	@Override
	public DocType getConfig()
	{
		return DocType.RUN_SUMMARY_REPORT;
	}
	
	@Override
	public String[] getExtensions()
	{
		return ProjectFileView.getRunSummaryOnlyExts();
	}
	
	@Override
	public File getFile()
	{
		// The file comes from the run's summary file.
		return run.getRunSummaryFile();
	}
	
	public RunSummarySelectable getRun()
	{
		return run;
	}
	
	@Override
	public boolean supportsExport()
	{
		return true;
	}
	
	@Override
	protected ReportView createView()
	{
		return attachTabView(new RunSummaryReportView(this));
	}

	@Override
	public boolean isEditable()
	{
		return false;
	}

	@Override
	public void init()
    {
		// Listeners are installed only when a report type is present.
		if (getReportType() != null)
		{
			installListeners();
		}
    }
	
	@Override
	public boolean accepts(File file)
	{
		// A file is accepted only if it is non-empty and ProjectFileView classifies it as
		// run-summary-only.
		return FileUtils2.isNonEmptyFile(file) && ProjectFileView.isRunSummaryOnlyFile(file);
	}
	
	public boolean isSummaryReport()
	{
		return true;
	}
	
	@Override
	public boolean matches(EnvironmentUtils env)
	{
		// Matches every environment.
		return true;
	}
}
