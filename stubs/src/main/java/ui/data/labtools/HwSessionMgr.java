package ui.data.labtools;

import ui.data.chipscope.ChipScopeModel;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw session mgr objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSessionMgr extends NativeObject {

  public HwSessionMgr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSessionMgr() {
    this(DbObject.create("HwSessionMgr").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSessionMgr");
  }

  /** The model of the debug cores of the session's designs (made on first use). */
  public ChipScopeModel getChipScopeModel() {
    return new ChipScopeModel(record().memberHandle("chipScopeModel"));
  }

  /** The data that was uploaded from an ILA core last; null while none was. */
  public IlaData getCurrentIlaData() {
    java.util.List<DbObject> uploads = HwManager.state().objects("ilaData");
    return uploads.isEmpty() ? null : new IlaData(uploads.get(uploads.size() - 1).handle());
  }

  /**
   * The target that the session works on: the one set as its "activeTarget", else the hardware
   * server's current one.
   */
  public HwTarget getActiveTarget() {
    HwTarget target = DeviceData.object(record(), "activeTarget", HwTarget::new);
    return (target != null) ? target : HwDevices.getCurrentTarget();
  }

  /** The hardware targets of the session. */
  public TargetList getTargets() {
    return new TargetList(record().memberHandle("targets"));
  }
}
