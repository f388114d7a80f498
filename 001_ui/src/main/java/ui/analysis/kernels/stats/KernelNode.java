package ui.analysis.kernels.stats;

import fpga.aie.ArrayElementType;
import ui.data.device.ComputeUnitInfo;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * A port of a compute unit's kernel as the profile summary's tables list it; selecting it selects
 * the global memory behind the port.
 */
public class KernelNode implements DataObject {

    /**
     * The compute unit whose kernel has the port. It is not checked for null.
     */
    private final ComputeUnitInfo computeUnit;

    private final String portName;

    public KernelNode(ComputeUnitInfo computeUnit, String portName) {
        this.computeUnit = computeUnit;
        // Null becomes the empty name, so getName and toString never return null.
        this.portName = portName == null ? "" : portName;
    }

    public ComputeUnitInfo getComputeUnitInfo() {
        return computeUnit;
    }

    @Override
    public String getName() {
        return portName;
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_KERNEL_PORT;
    }

    @Override
    public String toString() {
        return portName;
    }
}
