package ui.project.dialogs;

/**
 * This enumeration contains the information regarding what stage a run is in.
 */
public enum RunStage {
	SYNTHESIS("Synthesis"),
	IMPLEMENTATION("Implementation"),
	BITGEN("Bitstream Generation"),
    GENERATE_DEVICE_IMAGE("Device Image Generation");
	
	private String m_name;
	
	/**
	 * Matches constant names such as "BITGEN", not display names. Unknown text throws
	 * IllegalArgumentException, and null throws NullPointerException.
	 */
	public static RunStage parse(String value) {
		return Enum.valueOf(RunStage.class, value);
	}
	
	/**
	 * @param n	The name of the stage.
	 */
	private RunStage(String n) {
		m_name = n;
	}
	
	String getName() {
		return m_name;
	}
}
