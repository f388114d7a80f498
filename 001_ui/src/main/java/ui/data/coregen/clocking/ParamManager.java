package ui.data.coregen.clocking;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComponent;

import ui.customizerjni.HACGCJModel;

/**
 * The Class ParamManager.
 */
public class ParamManager {
	
	/** The params. */
	private HashMap<String, ParamEntry> params;
	
	/** The grouped params. */
	TreeMap<String, Vector<ParamEntry>> groupedParams;
	
	/** The widgets. */
	private HashMap<String, Vector<ParamWidget2>> widgets;
	
	/** The model. */
	private HACGCJModel model;

	/**
	 * Instantiates a new param manager.
	 *
	 * @param model the model
	 */
	ParamManager(HACGCJModel model) {
		this.model = model;
		this.params = new HashMap<String, ParamEntry>();
		this.widgets = new HashMap<String, Vector<ParamWidget2>>();
		this.groupedParams = new TreeMap<String, Vector<ParamEntry>>();
	}

	/**
	 * Loads the params and creates the widgets if none are loaded yet and
	 * sysmon IP is enabled.
	 *
	 * @return true, if successful
	 */
	public boolean tryInitialize() {
		// Parameters load only once: a non-empty map means the widgets already exist. Returns
		// false when already loaded or when sysmon is off. If the lists yield no entries, the next
		// call tries again.
		if (params.isEmpty()) {
			if (isSysmonEnabled()) {
				loadParamGroups();
				createWidgets();
				return true;
			}
		}
		return false;
	}

	/**
	 * Determines if Sysmon IP is enabled.
	 *
	 * @return true, if is sysmon enabled
	 */
	public boolean isSysmonEnabled(){
		String status =  this.model.getParamValue(ParamKeys.SYSMON_ENABLE_PARAM);
		// "1" or "true", in any case, counts as enabled.
		if(status.equalsIgnoreCase("1") || status.equalsIgnoreCase("true")){
			return true;
		}
		return false;
	}

	/**
	 * Reads through sysmon params and filters them into their corresponding
	 * groups.
	 */
	public void loadParamGroups() {
		// Reads through sysmon params and filters them into their corresponding
		// groups.
		parseParamGroup(ParamKeys.ENABLE_LIST, ParamKeys.ENABLE_ATTR);
		// The enable list, parsed just above, runs first. It therefore fixes the group of every
		// entry it names. Later lists only add attributes or new entries.
		parseParamGroup(ParamKeys.AVERAGE_LIST, ParamKeys.AVERAGE_ATTR);
		parseParamGroup(ParamKeys.ALARM_LIST, ParamKeys.ALARM_ATTR);
		parseParamGroup(ParamKeys.ALARM_LOWER_LIST,
				ParamKeys.ALARM_LOWER_ATTR);
		parseParamGroup(ParamKeys.ALARM_UPPER_LIST,
				ParamKeys.ALARM_UPPER_ATTR);
		parseParamGroup(ParamKeys.MODE_LIST, ParamKeys.MODE_ATTR);
	}

	/**
	 * Parses a parameter group from info string.
	 *
	 * @param listParamName the list param name
	 * @param attributeName the attribute name
	 */
	private void parseParamGroup(String listParamName, String attributeName) {

		String info = this.model.getParamValue(listParamName);
		// Info format example: "G # a:1,b:0|H # c:1". Parsed with ENABLE_ATTR, this puts a and b
		// in group G and c in H, and sets a to 1, b to 0 and c to 1. Parts without "#" or ":" are
		// skipped. Only the text between the first and second ":" becomes the value.
		String[] groups = info.split("\\|");

		for (int i = 0; i < groups.length; i++) {
			String[] nameValue = groups[i].split("#");
			if (nameValue.length > 1) {
				String group = nameValue[0].trim();
				Vector<ParamEntry> groupList = groupedParams.get(group);
				if (groupList == null) {
					groupList = new Vector<ParamEntry>();
					groupedParams.put(group, groupList);
				}
				String[] element = nameValue[1].split(",");
				for (int j = 0; j < element.length; j++) {
					// Entry info is name:value
					String[] w = element[j].split(":");
					if (w.length > 1) {
						String name = w[0].trim();
						String value = w[1].trim();
						ParamEntry entry = params.get(name);
						// An entry belongs to the group of the list that first names it. Later
						// lists only set its attributes.
						if (entry == null) {
							// Need to add this one
							entry = new ParamEntry(w[0]);// Use original string
															// not trimmed copy
							entry.setAttributeValue(ParamKeys.GROUP_ATTR, group);
							params.put(name, entry);
							groupList.add(entry);
						}
						entry.setAttributeValue(attributeName, value);
					}
				}
			}
		}
	}

	/**
	 * Gets the params.
	 *
	 * @return the params
	 */
	public HashMap<String, ParamEntry> getParams() {
		return this.params;
	}

	/**
	 * Gets the grouped params.
	 *
	 * @return the grouped params
	 */
	public TreeMap<String, Vector<ParamEntry>> getGroupedParams() {
		return this.groupedParams;
	}

	/**
	 * Sets the param attribute.
	 *
	 * @param name the name
	 * @param attributeName the attribute name
	 * @param value the value
	 */
	public void setParamAttribute(String name, String attributeName,
			String value) {
		// Unknown names are ignored. Unlike setParamValue, this neither rewrites the model nor
		// refreshes widgets.
		ParamEntry entry = params.get(name);
		if (entry != null) {
			entry.setAttributeValue(attributeName, value);
		}
	}

	/**
	 * Handles change for attribute associates with particular widget.
	 *
	 * @param param the param
	 * @param attributeName the attribute name
	 * @param value the value
	 */
	public void setParamValue(ParamEntry param, String attributeName,
			String value) {
		// Handles change for attribute associates with particular widget.
		if (param != null) {
			param.setAttributeValue(attributeName, value);
		}
		// The whole list for this attribute is rewritten from every group, not just the changed
		// entry.
		writeGroupsToModel(attributeName);
		// All six widgets of the entry are refreshed, so changing enable also updates the enabled
		// state of the other check boxes.
		notifyWidgets(param);
	}

	/**
	 * Write groups to model.
	 *
	 * @param attributeName the attribute name
	 */
	private void writeGroupsToModel(String attributeName) {
		// Write groups to model
		// The backing model for sysmon stores info as info about grps, name/value pairs
		String groupStr = "";
		String hash = "";
		String sharp = "";
		// groupedParams is a TreeMap, so groups are written in sorted name order.
		Iterator<String> g = groupedParams.keySet().iterator();
		while (g.hasNext()) {
			String name = g.next();
			Vector<ParamEntry> groupVector = groupedParams.get(name);
			groupStr += hash + name + " # ";
			hash = "|";
			Iterator<ParamEntry> v = groupVector.iterator();
			while (v.hasNext()) {
				ParamEntry entry = v.next();
				groupStr += sharp + entry.getName() + ":"
						+ entry.getAttribute(attributeName);
				sharp = ",";
			}
		}

		// Attribute names outside these six still build the string but write nothing.
		if (attributeName.equalsIgnoreCase(ParamKeys.ENABLE_ATTR)) {
			this.model.setParamValue(ParamKeys.ENABLE_LIST, groupStr);
		} else if (attributeName.equalsIgnoreCase(ParamKeys.AVERAGE_ATTR)) {
			this.model.setParamValue(ParamKeys.AVERAGE_LIST, groupStr);
		} else if (attributeName.equalsIgnoreCase(ParamKeys.ALARM_ATTR)) {
			this.model.setParamValue(ParamKeys.ALARM_LIST, groupStr);
		} else if (attributeName.equalsIgnoreCase(ParamKeys.MODE_ATTR)) {
			this.model.setParamValue(ParamKeys.MODE_LIST, groupStr);
		} else if (attributeName.equalsIgnoreCase(ParamKeys.ALARM_LOWER_ATTR)) {
			this.model.setParamValue(ParamKeys.ALARM_LOWER_LIST, groupStr);
		} else if (attributeName.equalsIgnoreCase(ParamKeys.ALARM_UPPER_ATTR)) {
			this.model.setParamValue(ParamKeys.ALARM_UPPER_LIST, groupStr);
		}
	}

	/**
	 * Notify widgets.
	 *
	 * @param param the param
	 */
	public void notifyWidgets(ParamEntry param) {
		Vector<ParamWidget2> pw = this.widgets.get(param.getName());
		for (ParamWidget2 p : pw) {
			p.update();
		}
	}

	/**
	 * Creates the widgets.
	 */
	private void createWidgets() {
		for (ParamEntry e : params.values()) {
			widgets.put(e.getName(), createWidgetsFor(e));
		}

	}

	/**
	 * Creates the widgets for.
	 *
	 * @param param the param
	 * @return the vector
	 */
	Vector<ParamWidget2> createWidgetsFor(ParamEntry param) {
		Vector<ParamWidget2> v = new Vector<ParamWidget2>();
		// These three check boxes are always present for each param
		v.add(new ParamCheckBox(ParamKeys.ENABLE_ATTR, param, this));
		v.add(new ParamCheckBox(ParamKeys.AVERAGE_ATTR, param, this));
		v.add(new ParamCheckBox(ParamKeys.ALARM_ATTR, param, this));
		// These triplets have values associated with them
		v.add(new ParamValueWidget(ParamKeys.MODE_ATTR, param, this, null));
		v.add(new ParamValueWidget(ParamKeys.ALARM_LOWER_ATTR, param, this,
				null));
		v.add(new ParamValueWidget(ParamKeys.ALARM_UPPER_ATTR, param, this,
				null));
		return v;

	}

	/**
	 * Gets the widget.
	 *
	 * @param name the name
	 * @param index the index
	 * @return the widget
	 */
	public JComponent getWidget(String name, int index) {
		Vector<ParamWidget2> pw = this.widgets.get(name);
		if (pw != null) {
			// Unknown names give null. An index outside 0 to 5 throws from Vector.get.
			return (JComponent) pw.get(index);
		} else {
			return null;
		}
	}

	/**
	 * Gets the widget value.
	 *
	 * @param name the name
	 * @param index the index
	 * @return the widget value
	 */
	public String getWidgetValue(String name, int index) {
		Vector<ParamWidget2> pw = this.widgets.get(name);
		if (pw != null) {
			return pw.get(index).getValue();
		}
		return null;
	}

}
