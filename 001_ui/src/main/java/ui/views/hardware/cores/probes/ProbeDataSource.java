package ui.views.hardware.cores.probes;

import java.util.ArrayList;
import java.util.List;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabProbe;
import ui.data.labtools.ProbeIterator;

/**
 * Where a probe editor reads its probes from: the probes of one device of the hardware, read again
 * on every call so that the editor follows the device.
 */
public class ProbeDataSource {

  private final LabDevice device;

  public ProbeDataSource(LabDevice device) {
    this.device = device;
  }

  public LabDevice getDevice() {
    return device;
  }

  /** The probes of the device; none when there is no device. */
  public List<LabProbe> getProbes() {
    List<LabProbe> probes = new ArrayList<LabProbe>();
    if (device == null) {
      // No device gives an empty list that the caller can add to, never null.
      return probes;
    }
    ProbeIterator iterator = device.getProbes();
    // A null iterator counts as a device with no probes.
    while (iterator != null && iterator.hasNext()) {
      probes.add(iterator.nextProbe());
    }
    return probes;
  }

  /** The probes of the device that belong to the core of the name. */
  public List<LabProbe> getProbes(String coreName) {
    List<LabProbe> probes = new ArrayList<LabProbe>();
    for (LabProbe probe : getProbes()) {
      // A null core name takes every probe; otherwise the probe's core must equal it exactly.
      if (coreName == null || coreName.equals(probe.getCore())) {
        probes.add(probe);
      }
    }
    return probes;
  }
}
