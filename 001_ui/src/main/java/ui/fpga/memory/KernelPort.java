/*
 * Models one port of a kernel, with its name copied from the port record at construction and its
 * type read from that record on each call.
 */
package ui.fpga.memory;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import fpga.aie.ArrayElementType;

public class KernelPort implements DataObject {
    private Kernel2 kernel;
    private String m_name;
    ProfileAnalyzerSystemDiagram.port portProto;

    public KernelPort(Kernel2 kernel, ProfileAnalyzerSystemDiagram.port portProto) {
        this.m_name = portProto.getName();
        this.portProto = portProto;
        this.kernel = kernel;
    }

    public Kernel2 getKernel() {
        return kernel;
    }

    @Override
    public String getName() {
        return m_name;
    }


    /**
     * The pin name is the port name unchanged.
     */
    public String getPinName() {
        return m_name;
    }

    public String getType() {
        return portProto.getPortType();
    }

    public ProfileAnalyzerSystemDiagram.port getPortProto() {
        return portProto;
    }

    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_KERNEL_PORT;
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
        if (obj instanceof KernelPort) {
            KernelPort p = (KernelPort) obj;
            // Equal when the kernels are equal and the names match, so ports named alike on
            // different kernels differ. Kernel2.addArgument depends on this to keep each port once
            // in its list.
            return (p.kernel.equals(this.kernel) && p.m_name.equals(this.m_name));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return m_name.length();
    }
}
