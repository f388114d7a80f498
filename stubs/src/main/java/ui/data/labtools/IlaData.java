package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the ila data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class IlaData extends NativeObject {

  public IlaData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public IlaData() {
    this(DbObject.create("IlaData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IlaData");
  }

  /** The samples, one line each: the values of the probes in their order, in hex. */
  public List<String> getSamples() {
    return record().strings("samples");
  }

  /** The name of the data (hw_ila_data_N). */
  public String getName() {
    return record().getString("name");
  }

  /** The ILA core whose data it is. */
  public HwIla getIla() {
    return DeviceData.object(record(), "ila", HwIla::new);
  }

  /** The number of samples of each probe. */
  public int getSampleCount() {
    return record().getInt("sampleCount");
  }

  /** The sample at which the core triggered. */
  public int getTriggerSample() {
    return record().getInt("triggerSample");
  }

  /** The names of the probes, in their order. */
  public List<String> getProbeNames() {
    List<String> names = new java.util.ArrayList<>();
    for (DbObject probe : record().objects("probes")) {
      names.add(probe.getString("name"));
    }
    return names;
  }

  /** The width of the probe at the index, in bits. */
  public int getProbeWidth(int index) {
    return record().objects("probes").get(index).getInt("width");
  }

  /** The values of the probe at the index, one for each sample. */
  public long[] getValues(int index) {
    return (long[]) record().objects("probes").get(index).get("values");
  }
}
