/*
 * Enumerates six summary kinds, with a lookup by exact constant name and one predicate per
 * constant.
 */
package ui.analyzer.report;

/**
 * Represents the types of summary reports
 */
public enum SummaryType {
	COMPILE_SUMMARY,
	LINK_SUMMARY,
	COMPILE_AND_LINK_SUMMARY,
	RUN_SUMMARY,
	AIE_COMPILE_SUMMARY,
	AIE_RUN_SUMMARY;

	/**
	 * Needs the exact constant name, such as "RUN_SUMMARY". An unknown name throws
	 * IllegalArgumentException.
	 */
	public static SummaryType fromName(String name) {
		return Enum.valueOf(SummaryType.class, name);
	}

	public boolean isCompileSummary() {
		return this == COMPILE_SUMMARY;
	}

	public boolean isLinkSummary() {
		return this == LINK_SUMMARY;
	}

	/**
	 * True only for the combined constant; isCompileSummary and isLinkSummary both return false
	 * for it.
	 */
	public boolean isCompileAndLinkSummary() {
		return this == COMPILE_AND_LINK_SUMMARY;
	}

	public boolean isRunSummary() {
		return this == RUN_SUMMARY;
	}

	public boolean isAieCompileSummary() { return this == AIE_COMPILE_SUMMARY; }

	public boolean isAieRunSummary() { return this == AIE_RUN_SUMMARY; }
}
