package ui.commands;

import ui.data.chipscope.ChipScopeProbe;
import ui.data.chipscope.ChipScopeProbeList;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.labtools.HardwareDevice;
import ui.data.labtools.HardwareTarget;
import ui.data.labtools.TclSession;

/**
 * Stand-in for the native design database: the executor of the lab tools' hardware actions, which
 * change the hardware objects of the database (the devices of a target, the pin description file
 * of a device, the custom name of a probe, the probes of the waveform). It keeps in the database
 * objects what the program gives it, so that their getters answer from it.
 */
public class ActionExecutor {

  private ActionExecutor() {
  }

  /**
   * Adds a device of the part to the target, an open SVF target of the hardware manager: a new
   * hardware device, last in the target's devices.
   */
  public static void addPart(HardwareTarget target, Part part) {
    try {
      ui.data.labtools.HwManager.addSvfDevice(DbObject.of(target.getHandle()), part.getName(), null, 6);
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /**
   * Adds one more device of the part to the target, after its last device.
   */
  public static void repeatDevice(HardwareTarget target, Part part) {
    addPart(target, part);
  }

  /**
   * Gives the device the pin description (BSDL) file of the name.
   */
  public static void setBsdlFile(HardwareDevice device, String fileName) {
    DbObject record = DbObject.at(device.getHandle(), "HardwareDevice");
    DbObject pinInfo = DbObject.create("PinInfo", record);
    pinInfo.set("file", fileName);
    record.set("pinInfo", pinInfo.handle());
  }

  /**
   * Sets the custom name of the probe; an empty name clears it.
   */
  public static void setProbeCustomName(ChipScopeProbe probe, String customName) {
    DbObject.at(probe.getHandle(), "ChipScopeProbe").set("customName", (customName == null) ? "" : customName);
  }

  /**
   * Adds the probes and the linked probes of the session to the waveform of the session.
   */
  public static void addProbesToWaveform(ChipScopeProbeList probes, TclSession session) {
    DbObject record = DbObject.at(session.getHandle(), "TclSession");
    for (Object probe : DbObject.at(probes.getHandle(), "ChipScopeProbeList").list("items")) {
      DeviceData.add(record, "waveformProbes", probe);
    }
    for (Object item : record.list("items")) {
      DeviceData.add(record, "waveformProbes", item);
    }
  }
}
