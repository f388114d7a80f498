package ui.core.reports.views.summary;

import java.time.Instant;
import java.util.Collections;

import app.waveform.ReportBase;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.EventChannel;
import ui.binarycontainer.FrankBuildSelectable;
import ui.build.summary.BuildSummaryPanel;
import ui.core.runs.Run;

/**
 * The base of the summary panels of the analyzer's reports (a build's summary): the panel of the
 * build summary layout (status, times, platform, command line rows; see BuildSummaryPanel), which
 * tells the analyzer when it is shown, so the views that list the report select it.
 */
public abstract class SummaryPanel extends BuildSummaryPanel {

	/** Tells the analyzer's views which report a shown summary panel belongs to. */
	public static final class SummaryBus {

		private final EventChannel channel;

		SummaryBus(EventChannel channel) {
			this.channel = channel;
		}

		/** The panel was shown: its report becomes the selection of the analyzer's views. */
		public void onSelect(SummaryPanel panel) {
			ReportBase report = panel.getReport();
			// Publishes nothing when there is no event bus or the panel has no report.
			if (channel != null && report != null) {
				// Sends a one-report list with the panel itself as the second argument.
				channel.publish(Collections.singletonList(report), panel);
			}
		}
	}

	protected SummaryPanel(ReportBase report) {
		super(report);
	}


	/** The bus that tells the analyzer's views of the shown panel. */
	protected SummaryBus getBus() {
		// Builds a new bus on each call over the current event bus; the bus holds no other state.
		return new SummaryBus(AppContext2.getEventBus());
	}


	/** Shows the times of the build (see updateRun(Run)). */
	public void updateRun(final FrankBuildSelectable build) {
		// A null build shows the times of no run.
		if (build == null) {
			updateRun((Run) null);
			return;
		}
		// The adapter reads the build on every call rather than copying it, so it always reflects
		// the build's current state.
		updateRun(new Run() {
			@Override
			public String getName() {
				return build.getName();
			}

			@Override
			public boolean isRunning() {
				return build.isRunning();
			}

			@Override
			public Instant getStartTime() {
				return build.getStartTime();
			}

			@Override
			public String getStartTimeString() {
				return build.getStartTimeString();
			}

			@Override
			public String getEndTimeString() {
				return build.getEndTimeString();
			}

			@Override
			public String getDurationString() {
				return build.getDurationString();
			}
		});
	}
}
