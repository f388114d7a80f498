package ui.design.model.system;

import java.util.Objects;

import ui.data.device.ComputeUnitInfo;
import ui.data.prefs.DataObject;

/**
 * A port of a compute unit named in profile data ("cu1/M_AXI"): the compute unit and the port's
 * name. Used as the row object of the stream transfer table, so selecting a row selects the port.
 */
public class PortRef implements DataObject {

  private final ComputeUnitInfo computeUnit;
  private final String portName;

  public PortRef(ComputeUnitInfo computeUnit, String portName) {
    this.computeUnit = computeUnit;
    this.portName = portName;
  }

  public ComputeUnitInfo getComputeUnit() {
    return computeUnit;
  }

  /** The name of the compute unit; empty when there is none. */
  public String getComputeUnitName() {
    return computeUnit == null ? "" : computeUnit.getName();
  }

  @Override
  public String getName() {
    return portName;
  }

  /** The compute unit and the port, as "cu1/m_axi" (the port part lowercased). */
  public String getQualifiedName() {
    return getComputeUnitName() + "/" + (portName == null ? "" : portName.toLowerCase());
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PortRef)) {
      return false;
    }
    PortRef other = (PortRef) o;
    // Compute units are compared by name, not as objects. The port name is compared with its case,
    // so M_AXI and m_axi differ here even though getQualifiedName gives both the same text.
    return Objects.equals(getComputeUnitName(), other.getComputeUnitName()) && Objects.equals(portName, other.portName);
  }

  @Override
  public int hashCode() {
    // The hash is built from the same two values as equals, so equal refs hash alike.
    return Objects.hash(getComputeUnitName(), portName);
  }

  @Override
  public String toString() {
    // The port name keeps its case here, and a null port name prints as null.
    return getComputeUnitName() + "/" + portName;
  }
}
