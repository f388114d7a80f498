package ui.profile.model.memory;

import fpga.aie.ArrayElementType;
import ui.data.device.ComputeUnitInfo;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * The global memory behind a port of a compute unit, as the transfer tables of the profile
 * summary list it: a row of a compute unit's port selects it.
 */
public class MemoryNode implements DataObject {

    private final ComputeUnitInfo computeUnit;

    private final String portName;

    public MemoryNode(ComputeUnitInfo computeUnit, String portName) {
        this.computeUnit = computeUnit;
        // A null port is kept as "", so getName, equals and hashCode never meet null.
        this.portName = portName == null ? "" : portName;
    }

    public ComputeUnitInfo getComputeUnitInfo() {
        return computeUnit;
    }

    public String getPortName() {
        return portName;
    }

    /** The name of the port, qualified by its compute unit: "cu/port". */
    @Override
    public String getName() {
        // Unit "cu1" with port "p0" gives "cu1/p0"; without a compute unit, the port name alone.
        return computeUnit == null ? portName : computeUnit.getName() + "/" + portName;
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_MEMORY;
    }

    @Override
    public boolean equals(Object other) {
        // Equal by qualified name only: unit "a" with port "b" equals no unit with port "a/b".
        return other instanceof MemoryNode && getName().equals(((MemoryNode) other).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    @Override
    public String toString() {
        return getName();
    }
}
