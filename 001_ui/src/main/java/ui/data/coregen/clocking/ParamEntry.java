package ui.data.coregen.clocking;

import java.util.HashMap;

/**
 * One measurement of the system monitor with its attributes (enabled, averaged, alarm, limits,
 * mode and group; see ParamKeys), as the lists of the sysmon parameters give them. The names of
 * the model's parameters that hold the attributes of the measurement are kept too: by default the
 * attribute names themselves.
 */
public class ParamEntry {

	/** The name of the measurement. */
	protected String m_name;

	/**
	 * By default, each model parameter of an attribute has the attribute's own name; subclasses
	 * may set others.
	 */
	protected String enableAttr = ParamKeys.ENABLE_ATTR;
	protected String averageAttr = ParamKeys.AVERAGE_ATTR;
	protected String alarmAttr = ParamKeys.ALARM_ATTR;
	protected String modeAttr = ParamKeys.MODE_ATTR;
	protected String alarmLowerAttr = ParamKeys.ALARM_LOWER_ATTR;
	protected String alarmUpperAttr = ParamKeys.ALARM_UPPER_ATTR;

	private final HashMap<String, String> attributes = new HashMap<String, String>();

	public ParamEntry(String name) {
		// A null name becomes "", and other names are trimmed, so getName never returns null.
		this.m_name = name == null ? "" : name.trim(); //$NON-NLS-1$
	}

	public String getName() {
		return m_name;
	}

	/** The value of the attribute; "" when it has none. */
	public String getAttribute(String name) {
		return getAttributeOrDefault(name, ""); //$NON-NLS-1$
	}

	/** The value of the attribute; the value given when it has none. */
	public String getAttributeOrDefault(String name, String value) {
		String attribute = attributes.get(name);
		// An attribute stored as null counts as missing and gives the default.
		return attribute != null ? attribute : value;
	}

	public void setAttributeValue(String name, String value) {
		// A later value replaces an earlier value of the same attribute.
		attributes.put(name, value);
	}

	/** The parameter that holds whether the measurement is enabled. */
	public String getEnableAttr() {
		return enableAttr;
	}

	public String getAverageAttr() {
		return averageAttr;
	}

	public String getAlarmAttr() {
		return alarmAttr;
	}

	public String getModeAttr() {
		return modeAttr;
	}

	public String getAlarmLowerAttr() {
		return alarmLowerAttr;
	}

	public String getAlarmUpperAttr() {
		return alarmUpperAttr;
	}

	@Override
	public String toString() {
		return m_name;
	}
}
