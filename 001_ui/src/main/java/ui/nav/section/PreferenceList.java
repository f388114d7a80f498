/*
 * Builds the fixed list of restorable options that RestoreDialog shows, one check box per entry.
 * Each entry holds a group heading, a check-box caption, and either one preference key string or a
 * list of key strings. The dialog groups the boxes by heading, in order of first appearance, and
 * resets the keys of the boxes that are checked. Some entries are added only when an
 * AppEnvironment check passes.
 */
package ui.nav.section;

import java.util.ArrayList;
import java.util.Arrays;

import ui.utils.AppEnvironment;
import ui.utils.collections.tuples.PreferenceEntry;

class PreferenceList extends ArrayList<PreferenceEntry<String, String, Object>> {

	PreferenceList() {
		add(new PreferenceEntry<String, String, Object>("General", "Default Directory", "FRANK_DEFAULT_DIRECTORY_PREFERENCE"));
		add(new PreferenceEntry<String, String, Object>("General", "Recent", Arrays.asList(new String[] { 
				"FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE",  
				"FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE",
				"FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE",
				"FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE", 
				"FRANK_RESTORE_LAST_SESSION_ON_STARTUP_PREFERENCE" 
				})));
		// The Scaling entry is present only when AppEnvironment.isNotRestricted() returns true.
		if (AppEnvironment.isNotRestricted()) {
			add(new PreferenceEntry<String, String, Object>("General", "Scaling", Arrays.asList(new String[] {"SCALING_TYPE",  
					"SCALE_BY"  
					})));
		}
		add(new PreferenceEntry<String, String, Object>("General", "Spacing", "DISPLAY_DENSITY"));
		add(new PreferenceEntry<String, String, Object>("General", "Report Tabs", "FRANK_MAX_NUMBER_OF_OPEN_TABS_PREFEREMCE"));
		// The same flag makes RestoreDialog show a third column. With these entries present, the
		// three headings General, Reports and Window Behavior each land in their own column.
		if (AppEnvironment.isAlwaysTrueG()) {
			add(new PreferenceEntry<String, String, Object>("Reports", "Compile Summary", "FRANK_SHOW_COMPILE_SUMMARY_REPORTS_PREFERENCE"));
			add(new PreferenceEntry<String, String, Object>("Reports", "Link Summary", "FRANK_SHOW_LINK_SUMMARY_REPORTS_PREFERENCE"));
			add(new PreferenceEntry<String, String, Object>("Reports", "Run Summary", "FRANK_SHOW_RUN_SUMMARY_REPORTS_PREFERENCE"));
			add(new PreferenceEntry<String, String, Object>("Reports", "Binary Container", "FRANK_SHOW_TORDENEX_REPORTS_PREFERENCE"));
			add(new PreferenceEntry<String, String, Object>("Reports", "AIE Compile Summary", "FRANK_SHOW_AIE_COMPILE_SUMMARY_REPORTS_PREFERENCE"));
			add(new PreferenceEntry<String, String, Object>("Reports", "AIE Run Summary", "FRANK_SHOW_AIE_RUN_SUMMARY_REPORTS_PREFERENCE"));
		}
		// These keys are wrapped in one-element lists, so restoreSelected resets them with
		// resetPreferences rather than resetPreference.
		add(new PreferenceEntry<String, String, Object>("Window Behavior", "Warnings", Arrays.asList(new String[] { "CONFIRM_EXIT_APPLICATION" })));
		add(new PreferenceEntry<String, String, Object>("Window Behavior", "Alerts", Arrays.asList(new String[] { "ALERT_UNSUPPORTED_OS" })));
	}
}
