package ui.data.chipscope;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the chip scope model objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipScopeModel extends NativeObject {

  public ChipScopeModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeModel() {
    this(DbObject.create("ChipScopeModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeModel");
  }

  /** The probes of the model's debug cores, in their order. */
  public List<ChipScopeProbe> getProbes() {
    return DeviceData.objects(record(), "probes", ChipScopeProbe::new);
  }

  /** The netlist that holds the debug cell; null when none does. */
  public ui.data.prefs.Netlist findNetlist(ui.data.prefs.Cell cell) {
    return record().getAs(DbObject.key("netlist", cell), ui.data.prefs.Netlist.class);
  }

  /** The debug configuration of the netlist (made on first use). */
  public ChipScopeConfig getChipScopeConfig(ui.data.prefs.Netlist netlist) {
    return new ChipScopeConfig(record().memberHandle(DbObject.key("config", netlist)));
  }

  /** The manager of the debug cores of the design (made on first use). */
  public DebugCoreManager getCoreManager(ui.data.prefs.DesignData design) {
    return new DebugCoreManager(record().memberHandle(DbObject.key("coreManager", design)));
  }
}
