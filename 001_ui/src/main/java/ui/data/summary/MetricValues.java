package ui.data.summary;

import java.util.HashMap;

/**
 * Data object holding metric values for given report type
 * Serves to store metric values in ReportEntry
 *  
 *
 */
public class MetricValues {
  
  private HashMap<String, Object> values;
  
  /**
   * Keeps the given map itself, not a copy; later changes to it are visible through getValues.
   */
  public MetricValues(HashMap<String, Object> values) {
    this.values = values;
  }
  
  /**
   * Value types differ by report: Float or "NA" for timing, ResourceUsage for utilization, Float
   * for power, String for message counts.
   */
  public HashMap<String, Object> getValues() {
    return values;
  }

}
