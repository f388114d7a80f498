package ui.data.summary;

/**
 * Resource class object holding metric values for utilization report types
 * Serves to store used, available and percentage of hardware resources in ReportEntry
 *  
 *
 */
public class ResourceUsage {

  private float used;
  private float available;
  private float percent;
  
  /**
   * Percent is stored exactly as given and is not derived from used and available, so the three
   * values can disagree.
   */
  public ResourceUsage(float used, float available, float percent) {
    this.used = used;
    this.available = available;
    this.percent = percent;
  }
  
  public float getUsed() {
    return used;
  }
  
  public float getAvailable() {
    return available;
  }
  
  public float getPercent() {
    return percent;
  }
  
}
