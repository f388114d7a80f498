/*
 * Pairs a compute unit with a port of its kernel as a diagram object. The port's name is copied at
 * construction, while its type and description are read from the kernel port's record on each
 * call.
 */
package ui.fpga.memory;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import fpga.aie.ArrayElementType;

public class ComputeUnitPort implements DataObject {
    private KernelPort port;
    private ComputeUnit computeUnit;
    private String m_name;

    public ComputeUnitPort(KernelPort thatPort, ComputeUnit unit) {
        m_name = thatPort.getName();
        this.port = thatPort;
        this.computeUnit = unit;
    }

    public ComputeUnit getComputeUnit() {
        return computeUnit;
    }

    public KernelPort getPort() {
        return port;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String getQualifiedName() {
        // Only the qualified name is lower-cased. For example, port 'M_AXI_GMEM' on unit 'vadd_1'
        // gives 'vadd_1/m_axi_gmem', while getName and both labels keep 'M_AXI_GMEM'.
        return computeUnit.getName() + "/" + m_name.toLowerCase();
    }

    public String getLabel() {
        return m_name;
    }

    public String getType() {
        return port.getPortProto().getPortType();
    }

    public ProfileAnalyzerSystemDiagram.port getPortProto() {
        return port.getPortProto();
    }

    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_COMPUTE_UNIT_PORT;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getToolTip(boolean showManageMenu) {
        return "";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ComputeUnitPort) {
            ComputeUnitPort cup = (ComputeUnitPort)obj;
            // Equal when the unit and the kernel port are equal; since equal kernel ports have
            // equal names, the name-length hash stays consistent with this.
            return (cup.computeUnit.equals(this.computeUnit) && cup.port.equals(this.port));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return m_name.length();
    }
}
