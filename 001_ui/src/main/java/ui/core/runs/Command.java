package ui.core.runs;

import java.io.File;
import java.util.List;

import app.connection.ArrayModel;
import app.waveform.ReportBase;
import ui.binarycontainer.FileInfo;
import ui.icons.IconSet;

/**
 * A compile of an AIE graph, as its compile summary records it: the summary file, the state and
 * times of the compile, the tool and platform, its command line, the reports it made and the
 * array model of the compiled graph.
 */
public interface Command extends Run {

	/** The compile summary file. */
	File getCompileSummaryFile();

	String getState();

	String getToolVersion();

	String getPlatform();

	String getCommandLine();

	/** The icon of the kind of item. */
	IconSet getOwner();

	/** The directory the compile ran in. */
	String getSourcePath();

	/** Whether the summary comes from an archive. */
	boolean isArchive();

	/** The reports of the compile. */
	List<ReportBase> getReports();

	/** The summary file the compile was read from. */
	FileInfo getContext();

	/** The array model of the compiled graph. */
	ArrayModel getGraphModel();

	/** The icon shown beside the name (see getOwner). */
	default IconSet getDescription() {
		// These defaults only forward to the abstract methods. Implement those; overriding an
		// alias lets the two names disagree.
		return getOwner();
	}

	/** The directory the compile ran in (see getSourcePath). */
	default String getDirectory() {
		return getSourcePath();
	}

	/** The array model of the compiled graph (see getGraphModel). */
	default ArrayModel getArrayModel() {
		return getGraphModel();
	}

	/** The summary file the compile was read from (see getContext). */
	default FileInfo getFileInfo() {
		return getContext();
	}
}
