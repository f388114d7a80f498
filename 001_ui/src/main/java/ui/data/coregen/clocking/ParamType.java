package ui.data.coregen.clocking;

import java.util.Vector;

/**
 * The Class ParamType.
 */
public class ParamType {
	
	/** The items. */
	private Vector<MeasurementParam> items;
	
	/** The type name. */
	private String typeName; // The name of the current measurement type
	
	/** The names. */
	private Vector<String> names; // A list of possible names of the current
									// measurement type
	
	/** The measurements. */
	private SysmonMeasurements measurements;

	/**
	 * Instantiates a new param type.
	 *
	 * @param name the name
	 * @param nameList the name list
	 * @param measurements the measurements
	 */
	ParamType(String name, Vector<String> nameList,
			SysmonMeasurements measurements) {
		this.typeName = name;
		this.measurements = measurements;
		this.items = new Vector<MeasurementParam>();
		this.names = nameList;
		// setNames rebuilds the items but does not update the stored names list.
		setNames(this.names);
	}

	/**
	 * Sets the names.
	 *
	 * @param nameList the new names
	 */
	public void setNames(Vector<String> nameList) {
		this.items.clear();
		// One MeasurementParam is created per name, in list order. Repeated names give separate
		// items.
		for (String s : nameList) {
			MeasurementParam new_measurement = new MeasurementParam(s,
					measurements);
			this.items.add(new_measurement);
		}
	}

	/**
	 * Gets the items.
	 *
	 * @return the items
	 */
	public Vector<MeasurementParam> getItems() {
		return this.items;
	}
	
	/**
	 * Gets the type name.
	 *
	 * @return the type name
	 */
	public String getTypeName() {
		return typeName;
	}

}
