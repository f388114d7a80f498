package ui.analysis.hardware.nodes;

import fpga.aie.ArrayElementType;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.KernelKey;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * A compute unit as the profile summary's tables list it: the statistics rows of one compute unit
 * select it, and selecting it selects the unit's kernel in the other views.
 */
public class UnitSummary implements DataObject {

    /**
     * The compute unit this summary stands for. It may be null, and every getter below handles
     * that.
     */
    private final ComputeUnitInfo computeUnit;

    public UnitSummary(ComputeUnitInfo computeUnit) {
        this.computeUnit = computeUnit;
    }

    public ComputeUnitInfo getComputeUnitInfo() {
        return computeUnit;
    }

    /** The compute unit (see getComputeUnitInfo). */
    public ComputeUnitInfo getComputeUnit() {
        return getComputeUnitInfo();
    }

    /** The key of the kernel the compute unit runs, or null. */
    public KernelKey getKernelKey() {
        // Callers must check for null. It is null when the summary has no compute unit.
        return computeUnit == null ? null : computeUnit.getKernel();
    }

    @Override
    public String getName() {
        // The empty name stands in for a missing compute unit, so equals, hashCode and toString
        // never fail on null.
        return computeUnit == null ? "" : computeUnit.getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_COMPUTE_UNIT;
    }

    /**
     * Summaries are equal when their compute units share a name, so all summaries without a unit
     * are equal to one another.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof UnitSummary && getName().equals(((UnitSummary) other).getName());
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
