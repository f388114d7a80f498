/*
 * Identifies one kernel port as a DataObject, built like the kernel argument item but with its own
 * kind. Name, kernel and compute unit together make its identity, while the path shows only the
 * kernel and the name.
 */
package ui.core.device.items;

import java.util.Objects;

import fpga.aie.ArrayElementType;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.KernelKey;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * A port of a kernel that a report links to, with the compute unit it was reached through (null
 * when the link names the kernel only).
 */
public class KernelPortItem implements DataObject {

    private final String name;
    private final KernelKey kernel;
    private final ComputeUnitInfo computeUnit;

    public KernelPortItem(String name, KernelKey kernel, ComputeUnitInfo computeUnit) {
        this.name = name;
        this.kernel = kernel;
        this.computeUnit = computeUnit;
    }

    @Override
    public String getName() {
        return name;
    }

    public KernelKey getKernelKey() {
        return kernel;
    }

    public ComputeUnitInfo getComputeUnit() {
        return computeUnit;
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_KERNEL_PORT;
    }

    /**
     * With no kernel the path is just the port name; otherwise, e.g., kernel "mm2s" and port "s"
     * give "mm2s/s".
     */
    @Override
    public String getPath() {
        return (kernel != null ? kernel.getName() + "/" : "") + name;
    }

    /**
     * The name is compared with equals and must be non-null, while kernel and compute unit may be
     * null on either side. hashCode hashes the same three fields, so equal items share a hash.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof KernelPortItem)) {
            return false;
        }
        KernelPortItem item = (KernelPortItem) other;
        return name.equals(item.name) && Objects.equals(kernel, item.kernel) && Objects.equals(computeUnit, item.computeUnit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, kernel, computeUnit);
    }

    @Override
    public String toString() {
        return getPath();
    }
}
