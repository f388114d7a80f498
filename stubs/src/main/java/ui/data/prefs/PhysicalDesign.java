package ui.data.prefs;

import java.util.Collection;

import ui.data.device.info.DeviceInfo;
import ui.data.device.part.Part;
import ui.data.rpm.RpmManager;

/**
 * Stand-in for the native design database: the physical side of an open design (its floorplan),
 * as the program asks it for pblocks, the device and part, the net bundles and the relatively
 * placed macros. The design data of an open design (DesignData) is one; it answers from the
 * database objects of the design.
 */
public interface PhysicalDesign {

  /** The pblock of the name; null when the floorplan has none. */
  PblockRect findPblock(String name);

  /** The device of the floorplan. */
  DeviceInfo getDeviceData();

  /** The part of the floorplan. */
  Part getPart();

  /** The net bundles of the floorplan. */
  Collection<?> getNetBundles();

  /** The relatively placed macros of the floorplan. */
  RpmManager getRpmManager();
}
