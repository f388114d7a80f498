package ui.data.labtools;

import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.labtools.Pin.ConfigMemory;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw device objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwDevice extends HardwareDevice implements DataObject {

  public HwDevice(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwDevice() {
    this(DbObject.create("HwDevice").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwDevice");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The name the device is shown by: the display name given it, else its name. */
  public String getDisplayName() {
    String displayName = record().getString("displayName");
    return displayName.isEmpty() ? getName() : displayName;
  }

  public boolean hasCores() {
    return record().getBoolean("hasCores");
  }

  /** Whether the device holds a bitstream that the hardware manager programmed it with. */
  public boolean isProgrammed() {
    return record().getBoolean("programmed");
  }

  /** The ILA cores of the device, as the probes file of its bitstream names them. */
  public java.util.List<HwIla> getIlas() {
    return DeviceData.objects(record(), "ilas", HwIla::new);
  }

  /** The VIO cores of the device, as the probes file of its bitstream names them. */
  public java.util.List<ui.data.labtools.vio.HwVio> getVios() {
    return DeviceData.objects(record(), "vios", ui.data.labtools.vio.HwVio::new);
  }

  /** The configuration memory devices attached to the device (create_hw_cfgmem). */
  public java.util.List<ui.data.labtools.cfgmem.HwCfgMem> getCfgMems() {
    return DeviceData.objects(record(), "cfgmems", ui.data.labtools.cfgmem.HwCfgMem::new);
  }

  /** An iterator over the debug cores of the device (its list "cores"). */
  public HwCoreIterator getCoreIterator() {
    return new HwCoreIterator(record().createIterator("cores"));
  }

  /** The debug probes file set on the device (its PROBES.FILE property). */
  public String getProbesFilePath() {
    return HwManager.getProperty(record(), "PROBES.FILE");
  }

  /** The bitstream set on the device (its PROGRAM.FILE property). */
  public String getBitFilePath() {
    return HwManager.getProperty(record(), "PROGRAM.FILE");
  }

  public String getDesignFilePath() {
    return record().getString("designFilePath");
  }

  public HwTarget getTarget() {
    return DeviceData.object(record(), "target", HwTarget::new);
  }

  public boolean canProgram() {
    return record().getBoolean("canProgram");
  }

  public boolean isConfigurable() {
    return record().getBoolean("configurable");
  }

  public String getProbesPath() {
    return record().getString("probesPath");
  }

  public boolean isVendorDevice() {
    return record().getBoolean("vendorDevice");
  }

  /** The configuration memory attached to the device; null when none was given. */
  public ConfigMemory getConfigMemory() {
    ConfigMemory memory = DeviceData.object(record(), "configMemory", ConfigMemory::new);
    if (memory != null) {
      DeviceData.set(DbObject.of(memory.getHandle()), "device", this);
    }
    return memory;
  }

  @Override
  public String toString() {
    return getName();
  }
}
