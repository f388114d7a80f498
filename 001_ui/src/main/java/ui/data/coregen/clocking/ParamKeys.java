package ui.data.coregen.clocking;

/**
 * The parameters of the system monitor (sysmon) of the processing system, and the names of the
 * attributes of one measurement. Each list parameter holds one attribute of every measurement,
 * grouped: "group # measurement:value,measurement:value|group # ...".
 */
public final class ParamKeys {

	/** "1" or "true" while the system monitor is enabled. */
	public static final String SYSMON_ENABLE_PARAM = "SMON_ENABLE"; //$NON-NLS-1$

	/**
	 * For example, "g1 # m1:1,m2:0|g2 # m3:1" puts m1 and m2 in group g1 and m3 in group g2, with
	 * values 1, 0 and 1.
	 */
	public static final String ENABLE_LIST = "SMON_ENABLE_LIST"; //$NON-NLS-1$
	public static final String AVERAGE_LIST = "SMON_AVERAGE_LIST"; //$NON-NLS-1$
	public static final String ALARM_LIST = "SMON_ALARM_LIST"; //$NON-NLS-1$
	public static final String ALARM_LOWER_LIST = "SMON_ALARM_LOWER_LIST"; //$NON-NLS-1$
	public static final String ALARM_UPPER_LIST = "SMON_ALARM_UPPER_LIST"; //$NON-NLS-1$
	public static final String MODE_LIST = "SMON_MODE_LIST"; //$NON-NLS-1$

	/** Whether the measurement is taken. */
	public static final String ENABLE_ATTR = "ENABLE"; //$NON-NLS-1$
	/** Whether the measurement is averaged. */
	public static final String AVERAGE_ATTR = "AVERAGE_EN"; //$NON-NLS-1$
	/** Whether the measurement raises an alarm. */
	public static final String ALARM_ATTR = "ALARM_EN"; //$NON-NLS-1$
	/** The lower limit of the alarm. */
	public static final String ALARM_LOWER_ATTR = "ALARM_LOWER"; //$NON-NLS-1$
	/** The upper limit of the alarm. */
	public static final String ALARM_UPPER_ATTR = "ALARM_UPPER"; //$NON-NLS-1$
	/** The mode of the measurement (unipolar or bipolar). */
	public static final String MODE_ATTR = "MODE"; //$NON-NLS-1$
	/** The group that the measurement belongs to. */
	public static final String GROUP_ATTR = "GROUP"; //$NON-NLS-1$

	/**
	 * No instances are made; the class only holds constants.
	 */
	private ParamKeys() {
	}
}
