package ui.data.model.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the function stall objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FunctionStall extends NativeObject {

  public FunctionStall(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FunctionStall");
  }

  /** The compute unit that the function ran in ("computeUnit"). */
  public ui.data.device.ComputeUnitInfo getComputeUnit() {
    return new ui.data.device.ComputeUnitInfo(record().getHandle("computeUnit"));
  }

  public String getFunction() {
    return record().getString("function");
  }

  /** How long the function ran ("runTime", a data point). */
  public DataPoint getRunTime() {
    return new DataPoint(record().memberHandle("runTime"));
  }

  public float getKernelDataflowStalls() {
    return (float) record().getDouble("kernelDataflowStalls");
  }

  public float getExternalMemStalls() {
    return (float) record().getDouble("externalMemStalls");
  }

  public float getKernelPipeStalls() {
    return (float) record().getDouble("kernelPipeStalls");
  }
}
