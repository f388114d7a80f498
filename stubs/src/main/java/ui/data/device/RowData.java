package ui.data.device;

/**
 * Stand-in for the native design database: the stalls of a compute unit in emulation, a message of
 * the profile summary of a run (see ProfileMessage). Fields: computeUnit, runTime,
 * kernelDataflowStalls, externalMemStalls, kernelPipeStalls.
 */
public class RowData extends ProfileMessage {

  public RowData(long handle) {
    super(handle);
  }

  public ComputeUnitInfo getComputeUnit() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  public MetricValue getRunTime() {
    return message("runTime", MetricValue::new);
  }

  public float getKernelDataflowStalls() {
    return floatValue("kernelDataflowStalls");
  }

  public float getExternalMemStalls() {
    return floatValue("externalMemStalls");
  }

  public float getKernelPipeStalls() {
    return floatValue("kernelPipeStalls");
  }
}
