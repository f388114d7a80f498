package ui.analysis.kernels.stats;

import fpga.aie.ArrayElementType;
import ui.data.device.ComputeUnitInfo;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * The memory buffer of a compute unit's argument, as the profile summary's tables list it.
 */
public class MemoryBufferStats implements DataObject {

    private final String argumentName;

    private final ComputeUnitInfo computeUnit;

    public MemoryBufferStats(String argumentName, ComputeUnitInfo computeUnit) {
        // Null becomes the empty name, so the qualified name never contains "null".
        this.argumentName = argumentName == null ? "" : argumentName;
        this.computeUnit = computeUnit;
    }

    public ComputeUnitInfo getComputeUnitInfo() {
        return computeUnit;
    }

    /** The name of the argument, qualified by its compute unit: "cu/argument". */
    @Override
    public String getName() {
        // For example, unit "cu_1" and argument "in" give "cu_1/in". Without a unit, only the
        // argument name is left.
        return computeUnit == null ? argumentName : computeUnit.getName() + "/" + argumentName;
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_MEMORY;
    }

    @Override
    public String toString() {
        return getName();
    }
}
