package ui.analysis.kernels.stats;

import fpga.aie.ArrayElementType;
import ui.data.device.ComputeUnitInfo;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * An argument of a compute unit's kernel as the profile summary's tables list it; selecting it
 * selects the memory buffer the argument is bound to.
 */
public class ArgumentStats implements DataObject {

    private final String name;

    /**
     * The compute unit whose kernel has the argument. It is not checked for null.
     */
    private final ComputeUnitInfo computeUnit;

    public ArgumentStats(String name, ComputeUnitInfo computeUnit) {
        // Null becomes the empty name, so getName and toString never return null.
        this.name = name == null ? "" : name;
        this.computeUnit = computeUnit;
    }

    public ComputeUnitInfo getComputeUnitInfo() {
        return computeUnit;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_ARGUMENT;
    }

    @Override
    public String toString() {
        return name;
    }
}
