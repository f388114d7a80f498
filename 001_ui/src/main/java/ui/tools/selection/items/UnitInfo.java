package ui.tools.selection.items;

import ui.data.device.Device;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import fpga.aie.ArrayElementType;

/**
 * A device (the shell) of a profile's transfer tables as an object the views can select: picking
 * its row selects it, so the other tables can show its transfers only.
 */
public class UnitInfo implements DataObject {

  private final Device device;

  public UnitInfo(Device device) {
    this.device = device;
  }

  /** The device the row stands for. */
  public Device getDevice() {
    return device;
  }

  @Override
  public String getName() {
    // Needs a device: a null one fails here and in toString.
    return device.getName();
  }

  @Override
  public BlockKind getKind() {
    // Every instance reports this same kind, whatever its device.
    return ArrayElementType.FRANK_DEVICE;
  }

  @Override
  public String toString() {
    return getName();
  }
}
