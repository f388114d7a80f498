/*
 * Reads and writes viewer preferences through the shared AnalyzerPreferences instance, and answers
 * questions about recent-file lists and per-category report tabs. All methods are static and keep
 * no state of their own. getAvailableReportTypes picks the ReportType values whose delegate view
 * passes a category-specific flag, getRecentPaths turns them into display names, and
 * joinRecentPaths joins those names into the default that isReportSelected checks against.
 * Recent-list keys map to open commands in toRecentKind and to size limits in getMaxRecentCount.
 * savePreferences stores the preferences and can then reapply them on the Swing event thread.
 */
package ui.analyzer.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.commands.FrankCommand;
import ui.analyzer.views.core.contract.ReportView;
import ui.report.type.ReportCategory;
import ui.report.type.ReportType;
import ui.view.trace.OperationTraceReportView;
import ui.frmwork.AnalyzerPreferences;
import ui.frmwork.Preferences;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.UiConstants;

/**
 * Represents a recent files manager for reports.
 */
public class RecentFilesManager {

	/**
	 * Recent-list keys in display order; the HOTSPOT_SEPARATOR_ID entries split them into groups:
	 * summaries, AIE summaries, binaries and reports, and directories. Each non-separator key here
	 * has a case in both toRecentKind and getMaxRecentCount, so a new key needs a case in both.
	 */
	public static final String[] RECENT_LIST_KEYS = {
			"FRANK_RECENT_COMPILE_SUMMARIES_LIST",
			"FRANK_RECENT_LINK_SUMMARIES_LIST",
			"FRANK_RECENT_RUN_SUMMARIES_LIST",
			UiConstants.HOTSPOT_SEPARATOR_ID,
			"FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST",
			"FRANK_RECENT_AIE_RUN_SUMMARIES_LIST",
			UiConstants.HOTSPOT_SEPARATOR_ID,
			"FRANK_RECENT_XCLBINS_LIST",
			"FRANK_RECENT_REPORTS_LIST",
			UiConstants.HOTSPOT_SEPARATOR_ID,
			"FRANK_RECENT_DIRECTORIES_LIST"
	};

	/**
	 * @return {@code true} if the report is shown for the category
	 */
	public static boolean isReportSelected(
			final ReportCategory category, final String reportName) {
		String k = null;
		final AnalyzerPreferences prefs =
				(AnalyzerPreferences) AnalyzerPreferences.getInstance();

		// Each category has its own show-reports preference. When it is unset, the default is the
		// semicolon-joined display names of all of that category's non-trace reports, so by
		// default every such report counts as selected.
		switch (category) {
			case COMPILE_SUMMARY: {
				k = prefs.getString("FRANK_SHOW_COMPILE_SUMMARY_REPORTS_PREFERENCE", joinRecentPaths(
						ReportCategory.COMPILE_SUMMARY));
				break;
			}

			case LINK_SUMMARY: {
				k = prefs.getString("FRANK_SHOW_LINK_SUMMARY_REPORTS_PREFERENCE", joinRecentPaths(
						ReportCategory.LINK_SUMMARY));
				break;
			}

			case RUN_SUMMARY: {
				k = prefs.getString("FRANK_SHOW_RUN_SUMMARY_REPORTS_PREFERENCE", joinRecentPaths(
						ReportCategory.RUN_SUMMARY));
				break;
			}

			case TORDENEX: {
				k = prefs.getString("FRANK_SHOW_TORDENEX_REPORTS_PREFERENCE", joinRecentPaths(ReportCategory.TORDENEX));
				break;
			}

			case AIE_COMPILE_SUMMARY: {
				k = prefs.getString("FRANK_SHOW_AIE_COMPILE_SUMMARY_REPORTS_PREFERENCE", joinRecentPaths(
						ReportCategory.AIE_COMPILE_SUMMARY));
				break;
			}

			case AIE_RUN_SUMMARY: {
				k = prefs.getString("FRANK_SHOW_AIE_RUN_SUMMARY_REPORTS_PREFERENCE", joinRecentPaths(
						ReportCategory.AIE_RUN_SUMMARY));
				break;
			}

			// Categories with no show-reports preference are always shown.
			default: {
				return true;
			}
		}

		// This is a substring test on the whole stored string: with "Timeline;Guidance" stored,
		// "Guidance" is selected, as is any name contained in a stored entry. When
		// StringUtils2.isValid rejects the value, nothing is selected.
		return StringUtils2.isValid(k) && k.contains(reportName);
	}

	/**
	 * Returns the display names of the category's available report types in index order. Types
	 * without a delegate view are always skipped, and trace views (OperationTraceReportView) are
	 * left out unless includeAllTab is true.
	 */
	public static ArrayList<String> getRecentPaths(final ReportCategory category,
	                                               final boolean includeAllTab) {
		final ArrayList<String> result = new ArrayList<>();
		for (final ReportType report : getAvailableReportTypes(category)) {
			final ReportView view = report.getDelegate();
			// Skips when there is no view, or when includeAllTab is false and the view is a trace
			// view.
			if (view == null || !(includeAllTab || !(view instanceof OperationTraceReportView))) {
				continue;
			}
			result.add(view.getDisplayName());
		}
		return result;
	}

	/**
	 * Maps a recent-list key to the command that reopens its entries, and any unknown key gives
	 * null. A null key throws NullPointerException, as any String switch does. Only the reports
	 * list uses file, handing it to AppContext2.getDialogKind to choose the command.
	 */
	public static FrankCommand toRecentKind(final String stringKey,
	                                   final File file) {
		FrankCommand kind = null;
		switch (stringKey) {
			case "FRANK_RECENT_COMPILE_SUMMARIES_LIST": {
				kind = FrankCommand.OPEN_COMPILE_SUMMARY;
				break;
			}

			case "FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST":
				kind = FrankCommand.OPEN_AIE_COMPILE_SUMMARY;
				break;

			case "FRANK_RECENT_LINK_SUMMARIES_LIST": {
				kind = FrankCommand.OPEN_LINK_SUMMARY;
				break;
			}

			case "FRANK_RECENT_RUN_SUMMARIES_LIST": {
				kind = FrankCommand.OPEN_RUN_SUMMARY;
				break;
			}

			case "FRANK_RECENT_AIE_RUN_SUMMARIES_LIST":
				kind = FrankCommand.OPEN_AIE_RUN_SUMMARY;
				break;

			case "FRANK_RECENT_XCLBINS_LIST": {
				kind = FrankCommand.OPEN_BINARY_CONTAINER;
				break;
			}

			case "FRANK_RECENT_REPORTS_LIST": {
				kind = AppContext2.getDialogKind(file);
				break;
			}

			case "FRANK_RECENT_DIRECTORIES_LIST": {
				kind = FrankCommand.OPEN_DIRECTORY;
				break;
			}

			default: {
				break;
			}
		}
		return kind;
	}

	/**
	 * Joins with ";" and no trailing separator: names A, B and C give "A;B;C", and no names give
	 * an empty string. This string is the default that isReportSelected compares against.
	 */
	public static String joinRecentPaths(final ReportCategory category) {
		final ArrayList<String> result = getRecentPaths(
				category, false);
		final StringBuilder builder
				= new StringBuilder();
		int index = 0;
		for (final String item : result) {
			if (index > 0) {
				builder.append(";");
			}
			builder.append(item);
			index++;
		}
		return builder.toString();
	}

	/**
	 * Each getMaxRecent* limit falls back to 10 when its preference is unset.
	 */
	public static int getMaxOpenTabs() {
		return getPreferences().getPreference(
				"FRANK_MAX_NUMBER_OF_OPEN_TABS_PREFEREMCE", 10);
	}

	public static int getMaxRecentXclbins() {
		return getPreferences().getPreference(
				"FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE", 10);
	}

	public static int getMaxRecentSummaries() {
		return getPreferences().getPreference(
				"FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE", 10);
	}

	public static int getMaxRecentReports() {
		return getPreferences().getPreference(
				"FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE", 10);
	}

	public static int getMaxRecentDirectories() {
		return getPreferences().getPreference(
				"FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE", 10);
	}

	/**
	 * Gives the same limits as the getMaxRecent* methods, chosen by list key, with the five
	 * summary lists sharing one limit. An invalid key, or any key with no case here, gets 10.
	 */
	public static int getMaxRecentCount(final String stringKey) {
		final Preferences prefs = getPreferences();
		if (StringUtils2.isValid(stringKey)) {
			switch (stringKey) {
				case "FRANK_RECENT_DIRECTORIES_LIST": {
					return prefs.getPreference(
							"FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE", 10);
				}

				case "FRANK_RECENT_REPORTS_LIST": {
					return prefs.getPreference(
							"FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE", 10);
				}

				case "FRANK_RECENT_XCLBINS_LIST": {
					return prefs.getPreference(
							"FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE", 10);
				}

				case "FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST":
				case "FRANK_RECENT_AIE_RUN_SUMMARIES_LIST":
				case "FRANK_RECENT_COMPILE_SUMMARIES_LIST":
				case "FRANK_RECENT_LINK_SUMMARIES_LIST":
				case "FRANK_RECENT_RUN_SUMMARIES_LIST": {
					return prefs.getPreference(
							"FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE", 10);
				}

				default: {
					break;
				}
			}
		}
		return 10;
	}

	public static boolean hasPreference(final String stringKey) {
		return getPreferences().hasKey(stringKey);
	}

	public static boolean getBoolPreference(final String stringKey,
	                                        final boolean booleanKey) {
		return getPreferences().getBoolean(stringKey, booleanKey);
	}

	public static String getStringPreference(final String one,
	                                  final String two) {
		return getPreferences().getString(one, two);
	}

	/**
	 * Delegates unchanged to getBoolPreference.
	 */
	public static boolean getBoolPreferenceOrDefault(
			final String stringKey, final boolean booleanKey) {
		return getBoolPreference(stringKey, booleanKey);
	}

	public static List<String> getListPreference(final String preference) {
		// Uses getList with a null second argument, unlike getPreferenceList, which goes through
		// readList.
		return getPreferences().getList(preference, null);
	}

	public static String getDefaultDirectory() {
		return getDefaultDirectoryFor((FrankCommand) null);
	}

	/**
	 * The default-directory preference holds either one of three mode tokens or some other value,
	 * which the default branch returns as the directory. When the preference is unset, it falls
	 * back to the last-visited mode. The last-visited path for kind is looked up before the
	 * switch, even when another mode wins.
	 */
	public static String getDefaultDirectoryFor(final FrankCommand kind) {
		final String defaultPreference = getPreferences().getString(
				"FRANK_DEFAULT_DIRECTORY_PREFERENCE", "FRANK_DEFAULT_DIRECTORY_LAST_VISISTED_DIR");
		final String lastVisitedPath = AppContext2
				.getLastVisitedDirectory(kind);
		switch (defaultPreference) {
			case "FRANK_DEFAULT_DIRECTORY_HOME_DIR": {
				return AppUtils.getHomeDirectoryPath();
			}

			case "FRANK_DEFAULT_DIRECTORY_WORKING_DIR": {
				return AppUtils.getWorkingDirectoryPath();
			}

			case "FRANK_DEFAULT_DIRECTORY_LAST_VISISTED_DIR": {
				return lastVisitedPath;
			}

			// Reached when the stored value is none of the three tokens; the same value is read
			// again and returned as the directory path, with lastVisitedPath only as the fallback.
			default: {
				return getPreferences().getString(
						"FRANK_DEFAULT_DIRECTORY_PREFERENCE", lastVisitedPath);
			}
		}
	}

	public static List<String> getPreferenceList(
			final String stringKey) {
		// Reads through readList with unmodifiable set to false.
		return getPreferenceListOrEmpty(stringKey, false);
	}

	public static List<String> getPreferenceListOrEmpty(
			final String stringKey, final boolean unmodifiable) {
		return getPreferences().readList(stringKey, unmodifiable);
	}

	/**
	 * Each category tests a different flag on the delegate view: isFiltered, isGrouped,
	 * isExpanded, isCollapsed, isModified or isPrintable. Summary report types are dropped unless
	 * AppContext2.isAllReportsEnabled() is true, and types with no view are always dropped. A
	 * category with no case here yields an empty list.
	 */
	public static ArrayList<ReportType> getAvailableReportTypes(
			final ReportCategory category) {
		final ArrayList<ReportType> result = new ArrayList<>();
		switch (category) {
			case COMPILE_SUMMARY: {
				for (final ReportType type : ReportType.values()) {
					final ReportView view = type.getDelegate();
					// Java precedence reads this as: no view, or flag false, or (all reports
					// disabled and the type is a summary report).
					if (view == null || !view.isFiltered()
							|| !AppContext2.isAllReportsEnabled() && type.isSummaryReport()) {
						continue;
					}
					result.add(type);
				}
				break;
			}

			case LINK_SUMMARY: {
				for (final ReportType type : ReportType.values()) {
					final ReportView view = type.getDelegate();
					if (view == null || !view.isGrouped()
							|| !AppContext2.isAllReportsEnabled() && type.isSummaryReport()) {
						continue;
					}
					result.add(type);
				}
				break;
			}

			case RUN_SUMMARY: {
				for (final ReportType type : ReportType.values()) {
					final ReportView view = type.getDelegate();
					if (view == null || !view.isExpanded()
							|| !AppContext2.isAllReportsEnabled() && type.isSummaryReport()) {
						continue;
					}
					// Run summaries also never list the console report, whatever its flags.
					if (type == ReportType.CONSOLE_REPORT) {
						continue;
					}
					result.add(type);
				}
				break;
			}

			case TORDENEX: {
				for (final ReportType type : ReportType.values()) {
					final ReportView view = type.getDelegate();
					if (view == null || !view.isCollapsed()
							|| !AppContext2.isAllReportsEnabled() && type.isSummaryReport()) {
						continue;
					}
					result.add(type);
				}
				break;
			}

			case AIE_COMPILE_SUMMARY: {
				for (final ReportType type : ReportType.values()) {
					final ReportView view = type.getDelegate();
					if (view == null || !view.isModified()
							|| !AppContext2.isAllReportsEnabled() && type.isSummaryReport()) {
						continue;
					}
					result.add(type);
				}
				break;
			}

			case AIE_RUN_SUMMARY: {
				for (final ReportType type : ReportType.values()) {
					final ReportView view = type.getDelegate();
					if (view == null || !view.isPrintable()
							|| !AppContext2.isAllReportsEnabled() && type.isSummaryReport()) {
						continue;
					}
					result.add(type);
				}
				break;
			}

			default: {
				break;
			}
		}

		// Sorted by ReportType.getIndex() through ReportTypeComparator, so the result does not
		// follow enum declaration order.
		if (result.size() > 1) {
			result.sort(new ReportTypeComparator());
		}
		return result;
	}

	/**
	 * Casts the shared Preferences instance, so a Preferences singleton of another class would
	 * throw ClassCastException here.
	 */
	public static AnalyzerPreferences getPreferences() {
		return (AnalyzerPreferences)
				Preferences.getInstance();
	}

	/**
	 * True when the stored mode is the last-visited token, or when the preference is unset and
	 * that token is the fallback.
	 */
	public static boolean isDefaultDirectoryLastVisited() {
		final String defaultPreference = getPreferences().getString(
				"FRANK_DEFAULT_DIRECTORY_PREFERENCE", "FRANK_DEFAULT_DIRECTORY_LAST_VISISTED_DIR");
		return StringUtils2.isValid(defaultPreference) && defaultPreference
				.equals("FRANK_DEFAULT_DIRECTORY_LAST_VISISTED_DIR");
	}

	public static void setPreference(final String stringKey,
	                            final String value) {
		getPreferences().setPreference(stringKey, value);
	}

	public static void setBoolPreference(
			final String stringKey, final boolean b) {
		getPreferences().setBoolean(stringKey, b);
	}

	public static void setBoolPreferenceValue(
			final String stringKey, final boolean value) {
		setBoolPreference(stringKey, value);
	}

	public static void setPreferenceList(final String stringKey, final List<String> value) {
		getPreferences().setList(stringKey, value);
	}

	/**
	 * Stores the preferences whenever an instance exists; b only decides whether they are then
	 * reapplied to the workspace.
	 */
	public static void savePreferences(final boolean b) {
		final AnalyzerPreferences prefs = getPreferences();
		if (prefs == null) {
			return;
		}

		prefs.store();

		// No reapply is scheduled while a background task runs.
		if (!b || AppUtils.isBackgroundTaskActive()) {
			return;
		}

		SwingUtilities.invokeLater(() -> {
			// Checked again because a background task may start between scheduling and the run on
			// the event thread.
			if (AppUtils.isBackgroundTaskActive()) {
				return;
			}
			// Without a workspace there is nothing to apply the preferences to.
			if (AppContext2.hasWorkspace()) {
				AppContext2.applyPreferences();
			}
		});
	}

}
