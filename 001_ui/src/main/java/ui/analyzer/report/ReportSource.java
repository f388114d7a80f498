package ui.analyzer.report;

import java.time.Instant;

import ui.icons.IconSet;

/**
 * Represents an interface used to access internal and contextual properties
 * for a report.
 */
public interface ReportSource {
	/**
	 * Contextual properties a report exposes without revealing how it was loaded.
	 */
	boolean isRunning();

	String getSourcePath();

	String getCaption();

	IconSet getOwner();

	/** When the build or run started; null when not known. */
	Instant getStartTime();

	/** When it started, as text ("Not available" when not known). */
	String getStartTimeString();

	/** When it ended, as text. */
	String getEndTimeString();

	/** How long it took, as text. */
	String getDurationString();
}
