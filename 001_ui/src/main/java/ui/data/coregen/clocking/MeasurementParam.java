package ui.data.coregen.clocking;

import java.util.HashMap;

/**
 * The Class MeasurementParam.
 */
public class MeasurementParam extends ParamEntry
{

	/**
	 * Instantiates a new measurement param.
	 *
	 * @param value the value
	 * @param measurements the measurements
	 */
	public MeasurementParam(String value, SysmonMeasurements measurements)
	{
		super(value);
		this.m_name = value;
		
		HashMap<String,Integer> measurement_hash = measurements.getMeasurementIndexes();
		if(measurement_hash != null)
		{
			int index = measurement_hash.get(m_name);
			// Only slots 0 to 399 rename the attributes. Slot 5, for example, gives
			// "SMON_MEAS5_ENABLE" and matching names for the other five. Other indexes leave the
			// attributes as the superclass set them.
			if(index >= 0 && index < 400)
			{
				enableAttr = "SMON_MEAS"+index+"_ENABLE";
				averageAttr = "SMON_MEAS"+index+"_AVERAGE_EN";
				alarmAttr = "SMON_MEAS"+index+"_ALARM_EN";
				modeAttr = "SMON_MEAS"+index+"_MODE";
				alarmLowerAttr = "SMON_MEAS"+index+"_ALARM_LOWER";
				alarmUpperAttr = "SMON_MEAS"+index+"_ALARM_UPPER";
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.ParamEntry#getAttribute(java.lang.String)
	 */
	@Override
	public String getAttribute(String name){
		// Attribute values are neither stored nor read here, so every lookup yields an empty
		// string.
		return "";
	}

	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.ParamEntry#getAttributeOrDefault(java.lang.String, java.lang.String)
	 */
	@Override
	public String getAttributeOrDefault(String name, String value){
		return "";
	}
	
	/* (non-Javadoc)
	 * @see ui.data.coregen.clocking.ParamEntry#setAttributeValue(java.lang.String, java.lang.String)
	 */
	public void setAttributeValue(String name, String value){
		// Attributes are not stored on this class.
	}
	

}
