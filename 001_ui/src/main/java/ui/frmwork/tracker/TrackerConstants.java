package ui.frmwork.tracker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The fixed texts that the test tracker reads its files by.
 */
final class TrackerConstants {

	/**
	 * Holds constants only and is never made.
	 */
	private TrackerConstants() {
	}

	/** The folders that the searches for result, source and test files do not enter. */
	static final String[] excludedPaths = { ".svn", ".git", "CVS", "obj", "lib" };

	/**
	 * The time zones that close the date of a build in a test's output ("... 10:11:12 PDT 2021")
	 * and name a release folder ("2021.1_0412_1000_PDT").
	 */
	static final String[] knownMarkers = { "PST", "PDT", "MST", "MDT", "CST", "CDT", "EST", "EDT", "UTC", "GMT", "IST", "CET", "CEST" };

	/** The choices of the History filter; the last one sets no limit. */
	static final List<String> historyOptions = Collections.unmodifiableList(Arrays.asList(
			"The Past Day", "The Past Two Days", "The Past Three Days", "The Past Week",
			"The Past Two Weeks", "All"));

	/** Lines of a source that name a resource key but do not use it: imports and comments. */
	static final String[] skipMarkers = { "import ", "//", "/*", "* " };

	/** The resource key classes whose keys the coverage counts, as a source names them. */
	static final String[] resourcePrefixes = { "CommandStrings", "DialogStrings", "ElfStrings", "ImportDialogStrings",
			"MainWinMenuMgr", "PACommandNames", "PanelStrings", "ResourceStrings", "StringTable", "Strings",
			"Strings2", "SyntheticaStrings", "UiStrings", "Command", "DialogResources", "HdlStringTable",
			"MainMenuMgr", "MenuResource", "ResourceIds", "Resources", "Messages", "HelpStrings" };

	/** The files of a test are searched for in the folders below its folder as well. */
	static final boolean fileSearchMode = true;
}
