package ui.data.coregen.clocking;

import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

import ui.customizerjni.HACGCJModel;

/**
 * The Class SysmonMeasurements.
 */
public class SysmonMeasurements {
	
	/** The measurement locations. */
	private HashMap<String, Vector<String>> measurementLocations;// measurement name mapped to group and type name
	
	/** The groups. */
	private HashMap<String, HashMap<String,Vector<String>>> groups;
	
	/** The model. */
	private HACGCJModel model;
	
	/** The measurement indexes. */
	private HashMap<String,Integer> measurementIndexes;
	
	/**
	 * Instantiates a new sysmon measurements.
	 *
	 * @param model the model
	 */
	SysmonMeasurements(HACGCJModel model){
		
		this.model = model;
		this.measurementLocations = new HashMap<String,Vector<String>>();
		this.groups = new HashMap<String,HashMap<String,Vector<String>>>();
		this.measurementIndexes = new HashMap<String,Integer>();
		
		parseMeasurementList();
		loadMeasurementIndexes();
	}
	
	/**
	 * Gets the groups.
	 *
	 * @return the groups
	 */
	HashMap<String,HashMap<String,Vector<String>>> getGroups(){
		return groups;
	}
	
	/**
	 * Gets the measurement indexes.
	 *
	 * @return the measurement indexes
	 */
	HashMap<String,Integer> getMeasurementIndexes(){
		return measurementIndexes;
	}
	
	/**
	 * Load measurement indexes.
	 */
	void loadMeasurementIndexes() {
		// SMON_MEASUREMENT_COUNT must hold a decimal integer, or parseInt throws and construction
		// fails.
		int counter = Integer.parseInt(this.model.getParamValue("SMON_MEASUREMENT_COUNT"));
		for(int i = 0; i < counter; i++) {
			String key = "SMON_MEAS"+i+"_NAME";
			String name = this.model.getParamValue(key);
			
			// Empty slot names are skipped. If two slots share a name, the higher index wins.
			if(!name.isEmpty()) {
				measurementIndexes.put(name,i);
			}
		}
		
	}
	
	/**
	 * Parses the measurement list and builds the group structure.
	 */
	void parseMeasurementList() {
		
		String measurements = this.model.getParamValue("SMON_MEASUREMENT_LIST");
		if(!measurements.isEmpty()) {
			// A limit of separator count plus one keeps trailing empty fields, so "a|" yields two
			// entries.
			String[] info = measurements.split("\\|",StringUtils.countMatches(measurements, "|")+1);
			for(String f : info) {
				// The format is group:type-m1,m2#type-m3, with groups joined by "|". For
				// "G:T-a,b#U-c", group G maps T to [a,b] and U to [c]. Fields without ":" are
				// ignored.
				String[] group_info= f.split(":",2);
				if(group_info.length>1) {
					String group_name = group_info[0];
					String[] type_info = group_info[1].split("#", StringUtils.countMatches(group_info[1], "#")+1);
					HashMap<String,Vector<String>> type_hash= new HashMap<String,Vector<String>>();
					for(String p : type_info) {
						String[] types = p.split("-",2);
						String type_name = types[0];
						String[] items = types[1].split(",",StringUtils.countMatches(types[1], ",")+1);
						Vector<String> measurements_vector = new Vector<String>();
						for(String q : items) {
							measurements_vector.add(q);
							Vector<String> loc_vector = new Vector<String>();
							loc_vector.add(group_name);
							loc_vector.add(type_name);
							// A name listed twice keeps only its last group and type.
							measurementLocations.put(q, loc_vector);
							
						}
						
						type_hash.put(type_name, measurements_vector);
					}
					groups.put(group_name, type_hash);
				}
				
				
			}
		}
		
	}
}
