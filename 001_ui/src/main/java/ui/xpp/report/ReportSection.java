/*
 * Fixed, ordered list of report sections and their sub-sections, each with a display name and an
 * optional parent. ReportTab walks values() in declaration order to build its navigation tree. It
 * also compares display names to find the panel for a given section.
 */
package ui.xpp.report;

public enum ReportSection
{
	/**
	 * Top-level sections have a null parent; ReportTab gives each of them a dedicated panel class.
	 */
	DASHBOARD ("Dashboard", null),
	
	ESTIMATION ("Estimation", null),
	
	/**
	 * Sub-sections name their parent, and ReportTab gives every one of them a
	 * FeatureUnavailableTab. A parent must be declared above its children, because a constant's
	 * arguments can refer only to constants already declared.
	 */
	ESTIMATION_DEVICE_OVERVIEW ("Device Overview", ESTIMATION),
	
	ESTIMATION_DESIGN_WIZARD ("Design Wizard", ESTIMATION),
	
	ESTIMATION_IP_MANAGER ("IP Manager", ESTIMATION),
	
	ESTIMATION_PS ("PS", ESTIMATION),
	
	ESTIMATION_AI_ENGINE ("AI Engine", ESTIMATION),
	
	ESTIMATION_NOC_DDRMC ("NoC DDRMC", ESTIMATION),
	
	ESTIMATION_CLOCK ("Clock", ESTIMATION),
	
	ESTIMATION_LOGIC ("Logic", ESTIMATION),
	
	ESTIMATION_URAM ("URAM", ESTIMATION),
	
	ESTIMATION_BRAM ("BRAM", ESTIMATION),
	
	ESTIMATION_DSP ("DSP", ESTIMATION),
	
	ESTIMATION_IO ("IO", ESTIMATION),
	
	ESTIMATION_GTY ("GTY", ESTIMATION),
	
	
	CORRELATION ("Correlation", null),
	
	CORRELATION_DASHBOARD ("Correlation Dashboard", CORRELATION),
	
	CORRELATION_HW_CORRELATION ("HW Correlation", CORRELATION),
	
	CORRELATION_SYSMON_SATELLITES ("Sysmon Satellites", CORRELATION),
	
	CORRELATION_SUMMARY ("Summary", CORRELATION),
	
	
	POWER_DESIGN ("Power Design", null),
	
	POWER_DESIGN_POWER_SUPPLIES ("Power Supplies", POWER_DESIGN),
	
	POWER_DESIGN_POWER_DELIVERY_SOLUTION ("Power Delivery Solution", POWER_DESIGN),
	
	POWER_MANAGEMENT ("Power Management", null),
	
	DESIGN_CONSTRAINTS ("Design Constraints", null),
	
	THERMAL ("Thermal", null),
	
	THERMAL_MISSION_PROFILE ("Mission Profile", THERMAL),
	
	THERMAL_STACK_UP  ("Stack Up", THERMAL),
	
	THERMAL_ENVIRONMENT_BOARD_SETUPP("Environment Board Setupp", THERMAL),
	
	THERMAL_EXPORT_ECXML("Export ECXML", THERMAL),
	
	SCHEMATIC_REVIEW ("Schematic Review", null),
	
	SCHEMATIC_REVIEW_PROJECT_INFO("Review Project Info", SCHEMATIC_REVIEW),
	
	SCHEMATIC_REVIEW_INSTRUCTION("Review Instruction", SCHEMATIC_REVIEW),
	
	SCHEMATIC_REVIEW_CHECKLIST("Review Checklist", SCHEMATIC_REVIEW),
	
	SCHEMATIC_REVIEW_HISTORY("Review History", SCHEMATIC_REVIEW),
	
	USER_SHEET("User Sheet", null);
	
	private String m_name;
	
	/**
	 * Null for top-level sections. ReportTab looks up the parent's node directly under the root,
	 * so only one level of nesting is laid out.
	 */
	private ReportSection parentSection;
	
	/**
	 * Matches the constant name, not the display name. fromName("ESTIMATION_PS") returns
	 * ESTIMATION_PS, while fromName("PS") throws IllegalArgumentException and a null name throws
	 * NullPointerException.
	 */
	public static ReportSection fromName(String name)
	{
		return Enum.valueOf(ReportSection.class, name);
	}
	
	
	private ReportSection(String name, ReportSection parent)
	{
		m_name = name;
		parentSection = parent;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public ReportSection getParent()
	{
		return parentSection;
	}
}
