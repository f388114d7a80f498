/*
 * Identifies one port of a compute unit as a DataObject. The port name alone is the item's name,
 * while the path, and so toString, puts the compute unit's name in front of it. Two items are
 * equal only when both the port and the compute unit match.
 */
package ui.core.device.items;

import java.util.Objects;

import fpga.aie.ArrayElementType;
import ui.data.device.ComputeUnitInfo;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * A port of a compute unit that a report links to ("cu/port").
 */
public class ComputeUnitPortItem implements DataObject {

    private final ComputeUnitInfo computeUnit;
    private final String port;

    public ComputeUnitPortItem(ComputeUnitInfo computeUnit, String port) {
        this.computeUnit = computeUnit;
        this.port = port;
    }

    public ComputeUnitInfo getComputeUnit() {
        return computeUnit;
    }

    @Override
    public String getName() {
        return port;
    }

    /**
     * Joins unit and port with a slash, e.g. unit "cu1" and port "m_axi" give "cu1/m_axi". The
     * compute unit must be non-null here.
     */
    @Override
    public String getPath() {
        return computeUnit.getName() + "/" + port;
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_COMPUTE_UNIT_PORT;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComputeUnitPortItem)) {
            return false;
        }
        ComputeUnitPortItem item = (ComputeUnitPortItem) other;
        return port.equals(item.port) && Objects.equals(computeUnit, item.computeUnit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(computeUnit, port);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
