package ui.profile.nodes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import fpga.aie.ArrayElementType;
import ui.analysis.hardware.nodes.UnitSummary;
import ui.data.device.KernelKey;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * A kernel as the profile summary's tables list it, with its compute units: selecting it selects
 * all of them.
 */
public class PortNode implements DataObject {

    private final KernelKey kernel;

    private final List<UnitSummary> unitSummaries = new ArrayList<UnitSummary>();

    /** A kernel whose compute units are not known. */
    public PortNode(KernelKey kernel) {
        // The node then has no compute units, and selecting it selects none.
        this(kernel, null);
    }

    public PortNode(KernelKey kernel, List<?> computeUnits) {
        this.kernel = kernel;
        if (computeUnits != null) {
            // Elements that are not UnitSummary are skipped; units are copied, so later changes to
            // the argument do not show here.
            for (Object unit : computeUnits) {
                if (unit instanceof UnitSummary) {
                    unitSummaries.add((UnitSummary) unit);
                }
            }
        }
    }

    public KernelKey getKernelKey() {
        return kernel;
    }

    /** The compute units of the kernel. */
    public List<UnitSummary> getUnitSummaries() {
        // A read-only view; callers cannot add or remove units.
        return Collections.unmodifiableList(unitSummaries);
    }

    @Override
    public String getName() {
        // A null kernel gives "", so all such nodes are equal to one another.
        return kernel == null ? "" : kernel.getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_KERNEL;
    }

    @Override
    public boolean equals(Object other) {
        // Equal by kernel name only; two nodes of one kernel with different units are equal.
        return other instanceof PortNode && getName().equals(((PortNode) other).getName());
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
