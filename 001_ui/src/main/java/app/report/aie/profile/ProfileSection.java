/*
 * Lists the sections of an AI Engine profile report. Each section has a display name, the
 * file-name prefix that picks which profile files feed it, and its main column. It also has flags
 * for text, table and chart, plus the columns it plots. sectionName starts as the display name and
 * can be changed through setSectionName; each constant is shared by all its users. colorFor picks
 * a colour from a column's position in the section's column list.
 */
package app.report.aie.profile;

import java.awt.Color;

import ui.profile.report.data.ProfileColumn;
import ui.utils.collections.CollectionUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.sections.SectionInfo;

public enum ProfileSection implements SectionInfo {
	SUMMARY("Summary", "profile_funct_", null, true, false, false),
	TOTAL_FUNCTION_TIME("Total Function Time", "profile_funct_", ProfileColumn.TOTAL_FUNCTION_TIME_COL, true, true, true),
	TOTAL_FUNCTION_DESCENDANTS_TIME("Total Function + Descendants Time", "profile_funct_", ProfileColumn.TOTAL_FUNCTION_DESCENDANTS_TIME_COL, true, true, true),
	NUMBER_OF_CALLS("Number of Calls", "profile_funct_", ProfileColumn.NUM_CALLS_COL, true, true, true),
	MIN_AVG_MAX_FUNCTION_TIME("Min/Avg/Max Function Time", "profile_funct_", ProfileColumn.MIN_FUNCTION_TIME_COL, true, true, true,
			ProfileColumn.MIN_FUNCTION_TIME_COL, ProfileColumn.AVG_FUNCTION_TIME_COL, ProfileColumn.MAX_FUNCTION_TIME_COL),
	MIN_AVG_MAX_FUNCTION_DESCENDANTS_TIME("Min/Avg/Max Function + Descendants Time", "profile_funct_", ProfileColumn.MIN_FUNCTION_DESCENDANTS_TIME_COL,
			true, true, true, ProfileColumn.MIN_FUNCTION_DESCENDANTS_TIME_COL, ProfileColumn.AVG_FUNCTION_DESCENDANTS_TIME_COL,
			ProfileColumn.MAX_FUNCTION_DESCENDANTS_TIME_COL),
	PROFILING_DETAILS("Profile Details", "profile_instr_", null, true, false, false);

	/**
	 * Starts equal to displayName; because the constant is shared, a change made here is seen by
	 * every user until it is set back.
	 */
	private String sectionName;
	private String displayName;
	private String fileName;
	private ProfileColumn dataKey;
	private boolean hasTextFlag;
	private boolean hasTableFlag;
	private boolean hasChartFlag;

	/**
	 * Never empty: sections given no extra columns hold only dataKey, which is null for SUMMARY
	 * and PROFILING_DETAILS.
	 */
	private ProfileColumn[] dataKeys;

	public static ProfileSection fromName(String name) {
		// Looks up by constant name, such as TOTAL_FUNCTION_TIME, not by display name; an unknown
		// name throws IllegalArgumentException.
		return Enum.valueOf(ProfileSection.class, name);
	}

	ProfileSection(String displayName, String fileName, ProfileColumn dataKey, boolean hasTextFlag, boolean hasTableFlag,
			boolean hasChartFlag, ProfileColumn... dataKeys) {
		this.displayName = displayName;
		this.sectionName = displayName;
		this.fileName = fileName;
		this.dataKey = dataKey;
		this.hasTextFlag = hasTextFlag;
		this.hasTableFlag = hasTableFlag;
		this.hasChartFlag = hasChartFlag;
		this.dataKeys = dataKeys;
		// Falling back to a one-element array keeps element 0 present for colorFor and
		// getDataKeys.
		if (!CollectionUtils.hasElements(dataKeys)) {
			this.dataKeys = new ProfileColumn[1];
			this.dataKeys[0] = dataKey;
		}
	}

	@Override
	public String getSectionName() {
		return this.sectionName;
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public String getFileName() {
		return this.fileName;
	}

	@Override
	public Object getUserObject() {
		return this.dataKey;
	}

	@Override
	public boolean hasText() {
		return hasTextFlag;
	}

	@Override
	public boolean hasTable() {
		return hasTableFlag;
	}

	@Override
	public boolean hasChart() {
		return hasChartFlag;
	}

	public ProfileColumn getDataKey() {
		return dataKey;
	}

	public boolean hasMultipleKeys() {
		// True only for the two Min/Avg/Max sections, which list three columns each.
		return dataKeys.length > 1;
	}

	public ProfileColumn[] getDataKeys() {
		return dataKeys;
	}

	public Color colorFor(ProfileColumn column) {
		// Colour follows the column's position: first is primary, second secondary, third
		// tertiary, and a column not in the list also gets primary. For example,
		// AVG_FUNCTION_TIME_COL is second in MIN_AVG_MAX_FUNCTION_TIME, so it gets secondary.
		if (column == dataKeys[0]) {
			return Colors.colorPrimary();
		}
		if (dataKeys.length > 1 && column == dataKeys[1]) {
			return Colors.colorSecondary();
		}
		if (dataKeys.length > 2 && column == dataKeys[2]) {
			return Colors.colorTertiary();
		}
		return Colors.colorPrimary();
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

}
