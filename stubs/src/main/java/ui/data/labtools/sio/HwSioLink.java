package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;
import ui.utils.types.logic.Tristate;

/**
 * Stand-in for the native design database: the hw sio link objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HwSioLink extends NativeObject implements DataObject {

  public HwSioLink(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwSioLink() {
    this(DbObject.create("HwSioLink").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwSioLink");
  }

  /** The state of the link: Undefined while it has not been checked. */
  public Tristate getLinkState() {
    Tristate state = DeviceData.constant(record(), "linkState", Tristate.class);
    return state == null ? Tristate.Undefined : state;
  }

  public String getName() {
    return record().getString("name");
  }

  /** The group that the link belongs to; null when none. */
  public HwSioLinkGroup getLinkGroup() {
    return DeviceData.object(record(), "linkGroup", HwSioLinkGroup::new);
  }

  /** The transmitter of the link; null when none. */
  public ui.data.labtools.hardware.HwSioTx getTx() {
    return DeviceData.object(record(), "tx", ui.data.labtools.hardware.HwSioTx::new);
  }

  /** The receiver of the link; null when none. */
  public ui.data.labtools.hardware.HwSioRx getRx() {
    return DeviceData.object(record(), "rx", ui.data.labtools.hardware.HwSioRx::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
