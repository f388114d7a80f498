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

	Instant getTimestamp();

	String getKind();

	String getStatus();

	String getFormat();
}
