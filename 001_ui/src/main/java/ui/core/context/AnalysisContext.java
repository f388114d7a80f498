package ui.core.context;

import ui.analyzer.config.AppContext2;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;

/**
 * What the summary views of the analyzer share: where they listen for the events of the opened
 * reports, and whether reports are named by their report type or by their kind.
 */
public final class AnalysisContext {

	/** The preference that names reports by their report type instead of their kind. */
	public static final String REPORT_TYPE_NAMES = "ANALYZER_REPORT_TYPE_NAMES";

	/**
	 * One shared instance, so every view adds its listeners to the same place.
	 */
	private static final ReportEvents EVENTS = new ReportEvents();

	private AnalysisContext() {
	}

	/** The events of the reports that the analyzer holds. */
	public static ReportEvents getEventManager() {
		return EVENTS;
	}

	/** Whether a report is named by its report type; by its kind unless the preference says so. */
	public static boolean useReportTypeNames() {
		// The default is false, so reports are named by kind until the preference is set.
		return Preferences.getInstance().getBooleanPreference(REPORT_TYPE_NAMES, false);
	}

	/**
	 * The listeners of the report store, the report registry and the report history together.
	 */
	public static final class ReportEvents {

		private ReportEvents() {
		}

		public void addListener(ClusterEventListener listener) {
			// Listeners are held by AppContext2, not by this object, so there is nothing to copy
			// or clear here.
			AppContext2.addListener(listener);
		}

		public void removeListener(ClusterEventListener listener) {
			AppContext2.removeListener(listener);
		}
	}
}
