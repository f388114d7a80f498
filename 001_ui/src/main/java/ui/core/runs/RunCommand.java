package ui.core.runs;

import java.io.File;
import java.util.List;

import app.waveform.ReportBase;
import ui.binarycontainer.FileInfo;
import ui.icons.IconSet;

/**
 * A run of an application (on hardware, emulation or AIE simulation), as its run summary records
 * it: the summary file, the state and times of the run, the tool and platform, its command line
 * and the reports it made.
 */
public interface RunCommand extends Run {

	/** The run summary file. */
	File getRunSummaryFile();

	String getState();

	String getToolVersion();

	String getPlatform();

	String getCommandLine();

	/** The icon of the kind of item. */
	IconSet getOwner();

	/** The directory the run took place in. */
	String getSourcePath();

	/** The reports of the run. */
	List<ReportBase> getReports();

	/** The summary file the run was read from. */
	FileInfo getContext();

	/** The icon shown beside the name (see getOwner). */
	default IconSet getDescription() {
		// These defaults only forward to the abstract methods. Implement those; overriding an
		// alias lets the two names disagree.
		return getOwner();
	}

	/** The directory the run took place in (see getSourcePath). */
	default String getDirectory() {
		return getSourcePath();
	}

	/** The summary file the run was read from (see getContext). */
	default FileInfo getFileInfo() {
		return getContext();
	}
}
