package ui.core.runs;

import java.time.Instant;

/**
 * A run of a tool (a build, an AIE compile, an AIE run) as the summary panels show it: whether it
 * is still running, when it started, and its start, end and elapsed times as text.
 */
public interface Run {

	String getName();

	/** Whether the run is still going on. */
	boolean isRunning();

	/** When the run started; null when that is not known. */
	Instant getStartTime();

	/** When the run started, as text ("Not available" when unknown). */
	String getStartTimeString();

	/** When the run ended, as text ("Not available" when unknown). */
	String getEndTimeString();

	/** How long the run took, as text. */
	String getDurationString();

	/** The start time as the status label shows it. */
	default String getStartLabel() {
		// All three start-time aliases forward to getStartTimeString, so overriding that method
		// changes all of them.
		return getStartTimeString();
	}

	/** The start time, as text. */
	default String getStartedTime() {
		return getStartTimeString();
	}

	/** The end time, as text. */
	default String getCompletedTime() {
		// Both end-time aliases forward to getEndTimeString.
		return getEndTimeString();
	}

	/** The end time, as text. */
	default String getEndTime() {
		return getEndTimeString();
	}

	/** The elapsed time, as text. */
	default String getElapsedTime() {
		return getDurationString();
	}
}
