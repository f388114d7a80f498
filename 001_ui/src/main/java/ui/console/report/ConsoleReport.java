/*
 * Model for a console report: it keeps every output line in a list and forwards each new line to
 * its ConsoleView once one is connected. readStream reads an InputStream on its own thread and
 * feeds each line through appendLine. A newly built view connects itself and replays the stored
 * lines. Setting a run starts the view's periodic status refresh.
 */
package ui.console.report;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ui.binarycontainer.BuildSelectableBase;
import ui.binarycontainer.FileInfo;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.analyzer.reports.core.tab.ReportViewTab;
import ui.report.type.ReportType;
import ui.runconfig.model.RunSession;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.views.ReportView;

public class ConsoleReport extends ReportBase {

	private List<String> lines;
	private ConsoleView view;
	private String path;
	private RunSession run;

	/**
	 * Console
	 * @param f
	 */
	public ConsoleReport(File f) {
		super(f);
		path = "";
		lines = new ArrayList<>();
	}

	/**
	 * Console
	 * @param path
	 */
	public ConsoleReport(String path) {
		this();
		this.path = path;
	}

	/**
	 * Console
	 */
	public ConsoleReport() {
		this((Report)null, null);
	}

	private ConsoleReport(Report report, FileInfo fa) {
		super(report, fa);
		lines = new ArrayList<>();
		path = "";
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_CONSOLE_REPORT;
	}

	@Override
	public String getName() {
		return "Console"; //$NON-NLS-1$
	}

	@Override
	public File getFile() {
		// With an extension, the regular expression built from it replaces that text at the end of
		// path with console; without one, ".console" is appended, so "out" gives "out.console".
		if ( FileUtils2.hasExtension(path) )
			return new File(path.replaceAll(String.format("%s$", FileUtils2.getExtension(path)), "console")); //$NON-NLS-1$
		return new File(String.format("%s.console", path)); //$NON-NLS-1$
	}

	protected ReportView buildView() { 
		return  createView();
	}

	@Override
	public String[] getExtensions() {
		return new String[] {"log"};
	}


	@Override
	public ReportType getReportKind() {
		return ReportType.CONSOLE_REPORT;
	}	

	@Override
	public String getDisplayName() {
		return "FRANK_CONSOLE_REPORT";
	}


	@Override
	public DocType getConfig() {
		return DocType.CONSOLE;
	}
	
	@Override
	public boolean isExpanded() {
		return true;
	}
	
	public ReportView createView() {
		// An existing tab from getToolBar is reused; otherwise a new ConsoleReportView is created
		// and attached.
		if ( getToolBar() != null )
			return attachTabView((ReportViewTab) getToolBar());
		return attachTabView(new ConsoleReportView(this));
	}

	public void clearConsole() {
		ConsoleReportView v = (ConsoleReportView) getToolBar();
		if ( v != null )
			v.clearConsole();
	}
	
	@Override
	public boolean matches(EnvironmentUtils mcp) {
		return true;
	}

	//
	// Internal
	//
	/**
	 * @return the lines
	 */
	public synchronized List<String> getLines() {
		// The copy is taken under the lock, so callers can iterate it while reader threads keep
		// appending.
		return new ArrayList<>(lines);
	}

	/**
	 * @param line
	 */
	public synchronized void appendLine(String line) {
		// The line is stored first so a view connected later can replay it; a view that is already
		// connected also receives it at once.
		lines.add(line);
		if ( view != null )
			view.appendLine(line);
	}

	/**
	 * Starts reading the stream on a new thread
	 * @param inputStream
	 */
	public void readStream(InputStream inputStream) {
		// Each call starts a separate thread that passes every line read to appendLine until the
		// stream ends.
		new Thread(new ConsoleStreamReader(this,inputStream)).start();
	}

	/**
	 * Connects console to output panel
	 * @param cview
	 */
	public void setConsoleView(ConsoleView cview) {
		this.view = cview;
	}

	
	/**
	 * Get the associated run
	 * @return
	 */
	public RunSession getRun() {
		return run;
	}

	/**
	 * Caches the run information
	 * @param run the run to set
	 */
	public void setRun(RunSession run) {
		this.run = run;
		// A connected view starts its status monitor; without a view, only the run is stored.
		if ( view != null )
			view.startMonitor();
	}
	
	@Override
	protected String buildSubtitle(boolean html) {
		// With no filter the result is empty. A run whose summary file is named tmp.run_summary
		// gives just the run name; otherwise filter "b1" with run "r2" gives "b1 (r2)". With no
		// run, a filter named tmp gives empty text. When html is set, non-empty results are
		// wrapped in a 95% font paragraph.
		String at = "";
		BuildSelectableBase bs = getFilter();
		if ( bs != null ) {
			String sn = "";
			if ( getRun() != null ) {
				RunSession cur = getRun();
				sn =  cur.getName();
				if ( cur.getSummary().getFile().getName().equals("tmp.run_summary")) //$NON-NLS-1$
					return html ? "<p style=\"font-size:95%\">"+sn+"</p>" : sn; //$NON-NLS-1$ //$NON-NLS-2$
				sn = " ("+sn+")";
			}
			else if ( bs.getName().equals("tmp")) //$NON-NLS-1$
				return "";
			
			at = bs.getName()+sn;
			at = html ? "<p style=\"font-size:95%\">"+at+"</p>" : at;
		}
		return at;
	}
}
