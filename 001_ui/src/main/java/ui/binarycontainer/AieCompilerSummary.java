/*
 * Represents one AIE compiler build summary as a selectable entry and builds the list of report
 * items shown for it. The constructor loads a graph model from the summary's mapped or partition
 * JSON, plus optional constraints and routing files, falling back to a Work/temp folder beside the
 * summary file. It then fills the reports list with text reports, graph and array views when a
 * model exists, a log item and a compile-summary item. The string accessors derive status,
 * platform, times and duration from the build target's steps, using "Not available" when data is
 * missing. Archive summaries read their graph inputs through copies in the report cache.
 */
package ui.binarycontainer;

import static com.ellarel.frank.frameworks.Report.FileType.JSON;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ellarel.frank.frameworks.BuildStep;
import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.BuildTarget;
import com.ellarel.frank.frameworks.Report;
import com.ellarel.frank.frameworks.Report.ReportType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.eclipse.xtext.util.Strings;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.report.manager.ReportFactory;
import ui.report.manager.TargetTypeLabels;
import app.connection.ArrayModel;
import app.graph.model.AppSpec;
import ui.modules.graph.model.json.GraphDocument;
import ui.modules.graph.model.json.RoutingSolution;
import app.graph.model.TreeLayout;
import ui.findbar.LogReport;
import ui.aie.array.layout.ArrayViewParent;
import ui.aiegraph.view.AieGraphReport;
import ui.aie.compile.CompileSummaryReport;
import ui.analyzer.report.Describable;
import ui.analyzer.config.AppContext2;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.env.EnvironmentUtils;
import ui.views.crossprobe.MessageSeverity;

public class AieCompilerSummary extends BuildSelectableBase implements Describable, ui.core.runs.Command {

	/**
	 * Replaced wholesale by merge; graphModel and lastModifiedTime are not reloaded when it
	 * changes.
	 */
	private BuildSummary buildSummary;
	/**
	 * Null when no graph file was found or parsing failed, and the graph and array items are only
	 * added when it is set.
	 */
	private ArrayModel graphModel;
	/**
	 * Newest last-modified time of the graph input files, starting at 0; it stays 0 for archives,
	 * since only the non-archive branch records timestamps.
	 */
	private long lastModifiedTime;
	
	AieCompilerSummary(FileInfo context, BuildSummary buildSummary) {
		super(context);
		this.buildSummary = buildSummary;
		// Must run before initData, because addGraphItem and addArrayItem read graphModel and
		// lastModifiedTime, which loadGraphModel sets.
		this.graphModel = loadGraphModel();
		initData();
	}
	
	private void initData() {
		// Only TEXT reports are expanded through ReportFactory, and one report may yield several
		// items; the graph, array, log and output items are then appended after them in that
		// order.
		reports = Collections.synchronizedList(buildSummary.getNonDuplicateReports().stream()
				.filter(report -> report.getFileType() == Report.FileType.TEXT)
				.flatMap(report -> ReportFactory.createReports(report, context).stream())
				.collect(Collectors.toList()));
		addGraphItem();
		addArrayItem();
		addLogItems();
		addOutputItem();
	}

	@Override
	public BuildSummary getBuildSummary() {
		return buildSummary;
	}
	
	public ArrayModel getGraphModel() {
		return this.graphModel;
	}

	public BuildTarget getBuildTarget() {
		return buildSummary.getBuildTarget();
	}
	
	private void addLogItems() {
		// In archive mode every listed log is kept whether or not it passes the file check.
		List<File> compileLogs = buildSummary.getLogs().stream()
				.map(path -> path.toFile())
				.filter(logfile -> FileUtils2.isValidFile(logfile) || isArchive())
				.collect(Collectors.toList());
		
		// No log item is added when no log survives the filter.
		if (!CollectionUtils.isNotEmpty(compileLogs)) {
			return;
		}
		
		LogReport logItem = new LogReport(getContext(), compileLogs);
		reports.add(logItem);
	}

	private void addGraphItem() {
		if(this.graphModel == null)
			return;
		AieGraphReport logItem = new AieGraphReport(context, this.graphModel);
		logItem.setLastModified(this.lastModifiedTime);
		reports.add(logItem);
	}
	
	private void addArrayItem() {
		if(this.graphModel == null)
			return;
		ArrayViewParent arrayItem = new ArrayViewParent(context, this.graphModel);
		arrayItem.setLastModified(this.lastModifiedTime);
		reports.add(arrayItem);
	}
	
	private void addOutputItem() {
		// Always added, even when the summary has no reports or graph.
		CompileSummaryReport consoleOutputItem = new CompileSummaryReport(this);
		reports.add(consoleOutputItem);
	}
	
	/**
	 * Merge the summary and reports from another summary to this one.
	 * @param other the summary to merge
	 * @return whether the summary has changed with merge
	 */
	public boolean merge(AieCompilerSummary other) {
		// The non-short-circuit | makes syncReportsWith run even though mergeSummary already
		// returned true, so reports are synced on every merge and the result is always true.
		return mergeSummary(other)
				| syncReportsWith(other);
	}
	
	private boolean mergeSummary(AieCompilerSummary other) {
		// Takes the other summary's BuildSummary as is; nothing is combined field by field.
		buildSummary = other.getBuildSummary();
		return true;
	}
	
	public String getToolVersion() {
		String toolVersion = getBuildSummary().getToolVersion();
		return StringUtils2.isValid(toolVersion) ? toolVersion : "Not available";
	}

	public String getPlatform() {
		// Strips one trailing .dsa or .xsa, so base_platform.xsa becomes base_platform; no target
		// gives an empty string.
		return getBuildTarget() != null ? getBuildTarget().getDsaName().replaceAll("\\.dsa$|\\.xsa$", "") : "";
	}
	
	public String getCommandLine() {
		if (getBuildTarget() == null)
			return "Not available";
		List<BuildStep> buildSteps = getBuildTarget().getBuildSteps();
		// Uses only the last build step's arguments joined by single spaces; an empty step list
		// gives an empty string rather than "Not available".
		return !buildSteps.isEmpty() ? String.join(" ", buildSteps.get(buildSteps.size() - 1).getArgs()) : "";
	}

	@Override
	public String getStartTimeString() {
	    if (getBuildTarget() == null) 
	        return "Not available";
	    List<BuildStep> buildSteps = getBuildTarget().getBuildSteps();
	    Date minDate = null;
	    // Keeps the earliest non-null start timestamp; steps without one are skipped, and none at
	    // all gives "Not available".
	    for (BuildStep buildStep : buildSteps) {
	        Date current = buildStep.getStartTimestamp();
	        if (current == null) 
	            continue;
	        if (minDate == null) 
	            minDate = current;
	        else if (current.before(minDate)) 
	            minDate = current;
    	}
	    if (minDate == null) 
	        return "Not available";
	    return Clock.dateTimeFormat.format(minDate);
	}
	
	@Override
	public String getEndTimeString() {
		if (getBuildTarget() == null) 
			return "Not available";
		List<BuildStep> buildSteps = getBuildTarget().getBuildSteps();
		Date maxDate = null;
		// Mirror of the start-time scan: the latest non-null end timestamp wins.
		for (BuildStep buildStep : buildSteps) {
			Date e = buildStep.getEndTimestamp();
			if (e == null) 
				continue;
			if (maxDate == null) 
				maxDate = e;
			else if (e.after(maxDate)) 
				maxDate = e;
		}
		if (maxDate == null) 
			return "Not available";
		return Clock.dateTimeFormat.format(maxDate);
	}
	
	@Override
	public String getDurationString() {
	    if (getBuildTarget() == null) 
	        return "Not available";
		List<BuildStep> buildSteps = getBuildTarget().getBuildSteps();
	    long duration = 0;
	    for (BuildStep buildStep : buildSteps) {
	    	long current = buildStep.getDuration(); 
	    	// Durations of -1 or less are skipped, so steps of 1000, -1 and 500 ms give 1500; a
	    	// total of 0 is reported as not available.
	    	if (current > -1)
	    		duration += current;
	    }
	    if (duration <= 0) 
	        return "Not available";
	    return Clock.formatMillis(duration);
	}
	
	public String getState() {
		String fs = getFailedStepName();
		String status;
		BuildStep.BuildStatus bs = getBuildStatus();
		// FAILED with a failed step named compile gives "Error in compile"; statuses without a
		// case are lowercased then capitalized, so RUNNING becomes "Running" and UNKNOWN
		// "Unknown".
		switch (bs) {
		case FAILED: 
			status = "Error" + (StringUtils2.isValid(fs) ? " in " + fs : "");
			break;
		case PASSED: 
			status = "Completed";
			break;
		case PARTIALLY_DONE: 
			status = "Partially Completed";
			break;
		default: 
			status = Strings.toFirstUpper(bs.toString().toLowerCase());
			break;
		}
		
		return status;
	}
	
	private BuildStep.BuildStatus getBuildStatus() {
		// Falls back to UNKNOWN when the summary has no target, so getState and isRunning do not
		// dereference a missing target.
		return getBuildSummary().getBuildTarget() != null ? getBuildSummary().getBuildTarget().getStatus() : BuildStep.BuildStatus.UNKNOWN;
	}

	@Override
	public BlockKind getItemType() {
		return DataType.FRANK_AIE_COMPILE;
	}
	
	@Override
	public boolean isRunning() {
		return getBuildStatus() == BuildStep.BuildStatus.RUNNING;
	}

	@Override
	public String getSourcePath() {
		// For example a target whose display name is Hardware, in an archive, gives "AIE Hardware
		// Archive".
		return "AIE " + TargetTypeLabels.displayName(getBuildSummary().getTarget()) 
				+ (isArchive() ? " Archive" : "");
	}
	
	@Override
	public Instant getStartTime() {
		if (getBuildTarget() == null) 
			return null;
		List<BuildStep> buildSteps = getBuildTarget().getBuildSteps();
		Date minDate = null;
		// Same earliest-start scan as getStartTimeString, but returns null instead of a
		// placeholder.
		for (BuildStep buildStep : buildSteps) {
			Date current = buildStep.getStartTimestamp();
			if (current == null) 
				continue;
			if (minDate == null) 
				minDate = current;
			else if (current.before(minDate)) 
				minDate = current;
		}
		return minDate != null ? minDate.toInstant() : null;
	}

	@Override
	public String getName() {
		// Archive names also lose their extension, so the entry shows the archive's plain name.
		return isArchive() ? FileUtils2.getNameWithoutExtension(FileUtils2.getBaseName(getContext().getFile())) : FileUtils2.getBaseName(getContext().getFile());
	}

	public File getCompileSummaryFile() {
		return getContext().getFile();
	}

	/**
	 * Saves a copy of a report from the summary's archive
	 * to the report cache folder of the project.
	 * @param context the file info of the project
	 * @param buildSummary the AIE compiler summary
	 * @param reportPath the path to the original report
	 * @return the copied report. Null if the copy was unsuccessful.
	 */
	private static Path copyReportToWork(FileInfo context, BuildSummary buildSummary, Path reportPath) {
		// A null stream or an IOException, swallowed here, makes the method return null, so the
		// caller treats that report as absent.
		try (InputStream inputStream = buildSummary.getArchiveStream(reportPath)) {
			if (inputStream != null) {
				File tempDirFile = AppContext2.getReportCacheDir(context.getFile());
				// The copy goes into a subfolder named by a hash of the original path, keeping the
				// file name, so equally named reports from different paths do not overwrite each
				// other.
				Path reportCopy = Paths.get(new File(tempDirFile, FileUtils2.getPathHash(reportPath.toFile())).toString(), reportPath.getFileName().toString());
				FileUtils.copyInputStreamToFile(inputStream, reportCopy.toFile());
				return reportCopy;
			}
		} catch (IOException e) {
		}
		return null;
	}
	
	private void updateLastModified(long lastModified) {
		// Keeps the maximum, so the order in which reports are visited does not matter.
		if(lastModified > this.lastModifiedTime) {
			this.lastModifiedTime = lastModified;
		}
	}
	
	private ArrayModel loadGraphModel() {
	    try {
			Path mappedFile = null;
			Path constraintsFile = null;
			Path routeFile = null;
			Path partitionFile = null;
			if(isArchive()) {
				// Archive reports are copied into the cache before use; if a type appears more
				// than once, the last copy wins.
				for(Report report : buildSummary.getReports()) {
					if(report.getReportType().equals(ReportType.AIE_GRAPH_MAPPED))
						mappedFile = copyReportToWork(getContext(), buildSummary, report.getReportFile());
					else if(report.getReportType().equals(ReportType.AIE_GRAPH_PARTITION)) 
						partitionFile = copyReportToWork(getContext(), buildSummary, report.getReportFile());
					else if(report.getReportType().equals(ReportType.AIE_CONTRAINTS)) 
						constraintsFile = copyReportToWork(getContext(), buildSummary, report.getReportFile());
					else if(report.getReportType().equals(ReportType.AIE_ROUTER_SOLUTION) && report.getFileType().equals(JSON)) 
						routeFile = copyReportToWork(getContext(), buildSummary, report.getReportFile());
				}
			} else {
				for(Report report : buildSummary.getReports()) {
					if(report.getReportType().equals(ReportType.AIE_GRAPH_MAPPED))
					{
						mappedFile = report.getReportFile();
						updateLastModified(mappedFile.toFile().lastModified());
					}else if(report.getReportType().equals(ReportType.AIE_GRAPH_PARTITION)) {
						partitionFile = report.getReportFile();
						updateLastModified(partitionFile.toFile().lastModified());
					}else if(report.getReportType().equals(ReportType.AIE_CONTRAINTS)) {
						constraintsFile = report.getReportFile();
						updateLastModified(constraintsFile.toFile().lastModified());
					}else if(report.getReportType().equals(ReportType.AIE_ROUTER_SOLUTION) && report.getFileType().equals(JSON)) {
						// Only the routing file is checked for existence here; a missing mapped or
						// partition file is caught later when the graph file is tested.
						if(new File(report.getReportFile().toString()).exists()) {
							routeFile = report.getReportFile();
							updateLastModified(routeFile.toFile().lastModified());
						}
					}
				}
			}
			// Reports missing from the summary are looked up in the compiler's temporary folder
			int pathIdx = getContext().getPath().lastIndexOf('/');
			String basePath = getContext().getPath().substring(0, pathIdx);
			// Built from the summary path's parent, so /proj/run/summary.json gives
			// /proj/run/Work/temp/ as the fallback folder.
			String compilerTmpDir = basePath + "/Work/temp/";
			if(mappedFile == null) {
				// Takes the first match, so which file is used depends on the listing order.
				File[] files = FileUtils2.listFilesFiltered(compilerTmpDir, "_mapped.json");
				if(files != null && files.length > 0)
					mappedFile = Paths.get(files[0].getAbsolutePath());
			}
			// A partition file is only searched for when no mapped file exists, because the mapped
			// file is preferred as the graph source.
			if(mappedFile == null && partitionFile == null) {
				File[] files = FileUtils2.listFilesFiltered(compilerTmpDir, "_partition.json");
				if(files != null && files.length > 0)
					partitionFile = Paths.get(files[0].getAbsolutePath());
			}
			Path graphFile = mappedFile == null ? partitionFile : mappedFile;
			
			if(graphFile == null || !new File(graphFile.toString()).exists()) {
				// A known but missing path produces an info message; when no graph file was found
				// at all, the views are dropped without one.
				if(graphFile != null && !new File(graphFile.toString()).exists()) {
					String msg = "Graph and Array views are not available due to missing file '"+graphFile.toString()+"'";
					EnvironmentUtils.getInstance().addMessage(this.getContext().getFile(), "AIE Compiler Summary", msg, MessageSeverity.info);
				}
				return null;
			}
			
			byte[] bytes = Files.readAllBytes(graphFile);
			// The mapped or partition JSON is read with Jackson into the graph document that seeds
			// the model.
			GraphDocument xmodel = new ObjectMapper().readValue(bytes,
		               					            GraphDocument.class);
			ArrayModel model = new ArrayModel(xmodel);
			if(constraintsFile == null) {
				File[] files = FileUtils2.listFilesFiltered(compilerTmpDir, "_for_placer.aiecst");
				if(files != null && files.length > 0)
					constraintsFile = Paths.get(files[0].getAbsolutePath());
			}
			// Constraints are optional; when found, they apply naming properties to the model.
			if(constraintsFile != null) { 
				bytes = Files.readAllBytes(constraintsFile);
				AppSpec spec = new ObjectMapper().readValue(bytes, AppSpec.class);
				model.applyNameProperties(spec);
			}
			if(routeFile == null) {
				File[] files = FileUtils2.listFilesFiltered(compilerTmpDir, "router_soln.json");
				if(files != null && files.length > 0)
					routeFile = Paths.get(files[0].getAbsolutePath());
			}
			if(routeFile != null) {
				bytes = Files.readAllBytes(routeFile);
				RoutingSolution routing = new ObjectMapper().readValue(bytes, RoutingSolution.class);
				// Each top-level entry of the routing JSON is added as one route, and conflicts
				// are resolved only after all are added.
				for(var route : routing.getAdditionalProperties().entrySet()) {
					model.addRouting(route.getKey(), route.getValue());
				}
				model.resolveConflicts();
			}
			// Region assignment runs last, after names and routes are applied, whether or not the
			// optional files were found.
			model.assignRegions();
			return model;
	    }catch (IOException e) {
	      // Any read or parse failure leaves the entry without graph and array views.
	      e.printStackTrace();
	    }
		return null;
	}
	
	@Override
	public String getDisplayName() {
		if (getBuildSummary() != null) {
			// Shows the path of the first compiler working-directory report, or an empty string
			// when none exists.
			return getBuildSummary().getReports().stream()
					.filter(r -> r.getReportType() == ReportType.AIE_COMPILER_WORKDIR)
					.map(r -> FileUtils2.pathToString(r.getReportFile()))
					.findFirst()
					.orElse("");
		}
		return "";
	}
	
	private String getFailedStepName() {
		BuildStep bs = getBuildSummary().getFailedStep();
		if (bs != null) {
			String name = bs.getName();
			// Empty when there is no failed step or its name is invalid, so getState then shows
			// just "Error".
			return StringUtils2.isValid(name) ? name : "";
		}
		return "";
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		AieCompilerSummary that = (AieCompilerSummary) o;
		// Identity is the file context only, so two summaries of the same file are equal even with
		// different build data; hashCode matches this.
		return Objects.equals(getContext(), that.getContext());
	}

	@Override
	public int hashCode() {
		return Objects.hash(getContext());
	}
}
