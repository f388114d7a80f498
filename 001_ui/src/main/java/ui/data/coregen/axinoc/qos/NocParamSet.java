/*
 * Holds the editable parameters of one NOC component as a map from parameter key to a vector whose
 * first element is the current value and whose later elements are the allowed options. The
 * constructor classifies the component as slave, streaming and ini-strategy, then fills the map
 * through loadParam, taking each value from the component when it is set and a default otherwise.
 * Later code reads and writes only element 0 through getFirstValue and setFirstValue, and reads
 * the options through getOptions. setReadOnlyMode and resetReadWriteOptions narrow or restore the
 * READ_WRITE_MODE options.
 */
package ui.data.coregen.axinoc.qos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.collections.StringList;
import ui.data.coregen.NocComponent;
import ui.data.coregen.NocParameter;
import ui.data.addr.NocParamKeys;
import ui.utils.collections.CollectionUtils;

public class NocParamSet implements DataObject {

	private String m_name;
	private String category;
	private HashMap<String, Vector<String>> paramMap = new HashMap<String, Vector<String>>();
	private boolean iniStrategy = false;
	private NocComponent component;

	public NocParamSet(NocComponent component) {
		this.component = component;
		this.m_name = component.getName();

		this.category = component.getParameter("CATEGORY").getValue();

		// isSlave :
		boolean isSlave = false;
		// Any role other than ROLE_MASTER counts as slave.
		if (component.getRole() != NocComponent.ROLE_MASTER) {
			isSlave = true;
		}

		String compKey = component.getDefinition().getKey();
		// Matched case-insensitively anywhere in the definition key, so a key containing ":INI"
		// also sets the flag.
		iniStrategy = compKey.toLowerCase().contains(":ini");

		// isStreaming :
		boolean isStreaming = false;
		if (NocParamKeys.fromKey(compKey) == NocParamKeys.AXI4Stream) {
			isStreaming = true;
		}

		// IS_SLAVE is loaded first because loadParam consults isSlave for later keys; while
		// IS_SLAVE itself loads, the map lacks it, so the slave-only option lists are skipped.
		loadParam(component, "IS_SLAVE", isSlave ? "true" : "false");
		loadParam(component, "IS_STREAMING", isStreaming ? "true" : "false");
		loadParam(component, "REGION", "auto");
		loadParam(component, "PHYSICAL_LOC", "auto");

		loadParam(component, "READ_WRITE_MODE", "READ_WRITE");
		loadParam(component, "DATA_WIDTH", "32");

		setEmptyParam(component, "TDATA_NUM_BYTES");
		setEmptyParam(component, "TDEST_WIDTH");

		// Traffic class, latency, rate limiter, burst length, connections and write buffer entries
		// exist only for slave ports, and the outstanding-transaction counts only for
		// non-streaming slaves.
		if (isSlave) {

			setEmptyParam(component, "R_TRAFFIC_CLASS");
			setEmptyParam(component, "W_TRAFFIC_CLASS");

			setEmptyParam(component, "R_LATENCY");
			setEmptyParam(component, "R_RATE_LIMITER");
			setEmptyParam(component, "W_RATE_LIMITER");

			if (isStreaming == false) {
				setEmptyParam(component, "NUM_READ_OUTSTANDING");
				setEmptyParam(component, "NUM_WRITE_OUTSTANDING");
			}

			setEmptyParam(component, "R_MAX_BURST_LENGTH");
			setEmptyParam(component, "W_MAX_BURST_LENGTH");

			setEmptyParam(component, "CONNECTIONS");

			setEmptyParam(component, "WRITE_BUFFER_SIZE");
		}

		if (iniStrategy) {
			loadParam(component, "INI_STRATEGY", "auto");
		}
	}

	public NocComponent getComponent() {
		return component;
	}

	/**
	 * Stops at the first item the matcher accepts; an empty collection gives false.
	 */
	public static <T> boolean anyMatch(Collection<T> collection, ParamMatcher<T> matcher, String command) {
		final Collection<T> foundItems = new LinkedList<>();
		for (T item : collection) {
			if (matcher.matches(item, command)) {
				return true;
			}
		}
		return false;
	}

	private void setEmptyParam(NocComponent component, String key) {
		loadParam(component, key, "");
	}

	public HashMap<String, Vector<String>> getParamMap() {
		return paramMap;
	}

	/**
	 * Element 0 is the component's value, or the given default when that value is empty or the
	 * parameter is missing; elements from 1 on are options. Options come from the parameter itself
	 * when its range type is not "none", otherwise from fixed lists for some keys. For example
	 * DATA_WIDTH with an empty value and range "none" gives [32, 32, 64, 128, 256, 512].
	 */
	private void loadParam(NocComponent component, String key, String value) {
		Vector<String> values = new Vector<String>();
		if (component.getParameter(key) != null) {
			NocParameter nocParam = component.getParameter(key);
			if (nocParam.getValue().isEmpty()) {
				values.add(value);
			} else {
				values.add(nocParam.getValue());
			}
			if (nocParam.getRangeType().equalsIgnoreCase("none") == false) {
				StringList options = new StringList();
				nocParam.fillOptions(options);
				values.addAll(1, options.getItems());
			} else {
				// The containsKey check keeps isSlave from reading an entry that does not exist
				// yet during construction.
				if (paramMap.containsKey("IS_SLAVE") && isSlave()) {
					// fixed option lists for slave ports whose parameter defines none
					if (key.equals("W_TRAFFIC_CLASS")) {
						StringList options = new StringList();
						options.pushBack("BEST_EFFORT");
						options.pushBack("ISOCHRONOUS");
						values.addAll(1, options.getItems());
					} else if (key.equals("R_TRAFFIC_CLASS")) {
						StringList options = new StringList();
						options.pushBack("BEST_EFFORT");
						options.pushBack("ISOCHRONOUS");
						options.pushBack("LOW_LATENCY");
						values.addAll(1, options.getItems());
					} else if (key.equals("R_MAX_BURST_LENGTH") || key.equals("W_MAX_BURST_LENGTH")) {
						StringList options = new StringList();
						options.pushBack("64");
						options.pushBack("128");
						options.pushBack("256");
						values.addAll(1, options.getItems());
					}
				}
				if (key.equals("READ_WRITE_MODE")) {
					StringList options = new StringList();
					options.pushBack("READ_ONLY");
					options.pushBack("WRITE_ONLY");
					options.pushBack("READ_WRITE");
					values.addAll(1, options.getItems());
				} else if (key.equals("REGION")) {
					// no option list for the region
				} else if (key.equals("PHYSICAL_LOC")) {
					values.addAll(1, getPhysicalLocOptions());
				} else if (key.equals("DATA_WIDTH")) {
					StringList options = new StringList();
					options.pushBack("32");
					options.pushBack("64");
					options.pushBack("128");
					options.pushBack("256");
					options.pushBack("512");
					values.addAll(1, options.getItems());
				}
			}
		} else {
			// A missing parameter gets an option list only for READ_WRITE_MODE; any other key
			// holds just its default.
			values.add(value);
			if (key.equals("READ_WRITE_MODE")) {
				StringList options = new StringList();
				options.pushBack("READ_ONLY");
				options.pushBack("WRITE_ONLY");
				options.pushBack("READ_WRITE");
				values.addAll(1, options.getItems());
			}
		}
		paramMap.put(key, values);
	}

	public boolean isNocToMc() {
		// ParamTablePanel leaves components matching these prefixes out of its rows.
		return m_name.startsWith("NOC_TO_MC") || m_name.startsWith("MC");
	}

	public boolean isIniStrategy() {
		return iniStrategy;
	}

	public boolean isStreaming() {
		// The constructor loads IS_STREAMING, IS_SLAVE and READ_WRITE_MODE on every path, so these
		// readers always find an entry.
		return paramMap.get("IS_STREAMING").firstElement().equals("true");
	}

	public boolean isSlave() {
		return paramMap.get("IS_SLAVE").firstElement().equals("true");
	}

	public boolean isReadOnly() {
		return paramMap.get("READ_WRITE_MODE").firstElement().equals("READ_ONLY");
	}

	/**
	 * Narrows the options to READ_ONLY or WRITE_ONLY plus READ_WRITE and keeps the current mode if
	 * still allowed; otherwise the mode falls back to READ_WRITE and true is returned. For example
	 * WRITE_ONLY with readOnly true becomes READ_WRITE with options [READ_ONLY, READ_WRITE].
	 */
	public boolean setReadOnlyMode(boolean readOnly) {
		boolean hasChanged = false;
		Vector<String> values = new Vector<String>();
		String mode =paramMap.get("READ_WRITE_MODE").elementAt(0);
		StringList options = new StringList();
		if(readOnly){
			options.pushBack("READ_ONLY");
		}else{
			options.pushBack("WRITE_ONLY");
		}
		options.pushBack("READ_WRITE");
		if(!options.asList().contains(mode)){
			mode = "READ_WRITE";
			hasChanged = true;
		} 
		values.add(mode);
		values.addAll(1, options.getItems());
		paramMap.put("READ_WRITE_MODE", values);
		return hasChanged;
	}

	/**
	 * Restores all three mode options around the current mode, undoing setReadOnlyMode.
	 */
	public void resetReadWriteOptions() {
		Vector<String> values = new Vector<String>();
		String mode =paramMap.get("READ_WRITE_MODE").elementAt(0);
		StringList options = new StringList();
		options.pushBack("READ_ONLY");
		options.pushBack("WRITE_ONLY");
		options.pushBack("READ_WRITE");
		values.add(mode);
		values.addAll(1, options.getItems());
		paramMap.put("READ_WRITE_MODE", values);
	}

	public boolean isWriteOnly() {
		return paramMap.get("READ_WRITE_MODE").firstElement().equals("WRITE_ONLY");
	}

	public boolean isReadWrite() {
		return paramMap.get("READ_WRITE_MODE").firstElement().equals("READ_WRITE");
	}

	public String getFirstValue(String key) {
		if (paramMap.containsKey(key)) {
			return paramMap.get(key).get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns a new vector of elements 1 onward, empty when the key is unknown or has no options.
	 */
	public Vector<String> getOptions(String key) {
		Vector<String> options = new Vector<String>();
		if (paramMap.containsKey(key) && paramMap.get(key).size() > 1) {
			options.addAll(paramMap.get(key).subList(1, paramMap.get(key).size()));
		}
		return options;
	}

	private List<String> getPhysicalLocOptions() {
		return CollectionUtils.collectLocations(new ArrayList<String>(), true);
	}

	/**
	 * Changes only element 0 and ignores unknown keys. Setting REGION also rebuilds the
	 * PHYSICAL_LOC options from collectLocations while keeping PHYSICAL_LOC's current value.
	 */
	public void setFirstValue(String key, String value) {
		if (paramMap.containsKey(key)) {
			paramMap.get(key).setElementAt(value, 0);
		}
		if (key.equals("REGION")) {
			Vector<String> values = new Vector<String>();
			values.add(paramMap.get("PHYSICAL_LOC").get(0));
			values.addAll(1, getPhysicalLocOptions());
			paramMap.put("PHYSICAL_LOC", values);
		}
	}

	@Override
	public String getName() {
		return m_name;
	}

	public String getDisplayName() {
		return getName();
	}

	@Override
	public String getDescription(Object req) {
		return getName();
	}

	@Override
	public BlockKind getKind() {
		return DataType.NONE;
	}

	@Override
	public String getTypeName() {
		return getKind().getName();
	}

	@Override
	public String getTitle(boolean withName) {
		return getName();
	}
}
