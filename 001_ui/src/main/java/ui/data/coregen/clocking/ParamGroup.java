package ui.data.coregen.clocking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * The Class ParamGroup.
 */
public class ParamGroup {
	
	/** The type list. */
	private Vector<ParamType> typeList;
	
	/** The types. */
	private HashMap<String, Vector<String>> types; // The type (and types) that
													// belong to this group of
													// parameters
	
	/** The group name. */
	private String groupName;
	
	/** The measurements. */
	private SysmonMeasurements measurements;

	/**
	 * Instantiates a new param group.
	 *
	 * @param groupName the group name
	 * @param inputTypes the input types
	 * @param measurements the measurements
	 */
	ParamGroup(String groupName, HashMap<String, Vector<String>> inputTypes,
			SysmonMeasurements measurements) {
		this.groupName = groupName;
		this.types = inputTypes;
		this.measurements = measurements;
		this.typeList = new Vector<ParamType>();
		// This builds the type list from the map given here. setTypes does not replace the stored
		// types map.
		setTypes(types);
	}

	/**
	 * Sets the types.
	 *
	 * @param inputTypes the new types
	 */
	public void setTypes(HashMap<String, Vector<String>> inputTypes) {
		// The list is cleared first, so repeated calls rebuild it rather than append to it.
		this.typeList.clear();
		Iterator it = inputTypes.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Vector<String>> type = (Map.Entry<String, Vector<String>>) it
					.next();
			String type_name = type.getKey();
			Vector<String> names = type.getValue();
			// Types mapped to null are skipped. List order follows HashMap iteration, which is
			// unspecified.
			if (names != null) {
				ParamType new_types = new ParamType(type_name, names,
						this.measurements);
				this.typeList.add(new_types);
			}
		}
	}

	/**
	 * Gets the type list.
	 *
	 * @return the type list
	 */
	public Vector<ParamType> getTypeList() {
		return this.typeList;
	}
	
	/**
	 * Gets the group name.
	 *
	 * @return the group name
	 */
	public String getGroupName() {
		return groupName;
	}
}
