/*
 * Models a kernel with its arguments, the distinct ports those arguments go through and the
 * compute units built from it. Arguments and ports grow together through addArgument, and compute
 * units grow through addComputeUnit or addComputeUnits. Lookups by name scan the lists in
 * insertion order. The getters return the held lists themselves, so changes made through them are
 * seen by the kernel.
 */
package ui.fpga.memory;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import fpga.aie.ArrayElementType;

public class Kernel2 implements DataObject, ui.analyzer.fpga.kernels.Kernel {
    private String m_name;
    private ArrayList<KernelArgument> arguments = new ArrayList<>();
    private ArrayList<KernelPort> ports = new ArrayList<>();
    private ArrayList<ComputeUnit> computeUnits = new ArrayList<>();
    private ProfileAnalyzerSystemDiagram.kernel proto;

    public Kernel2(String name, ProfileAnalyzerSystemDiagram.kernel proto) {
        m_name = name;
        this.proto = proto;
    }

    public ProfileAnalyzerSystemDiagram.kernel getProto() {
        return proto;
    }

    public void addArgument(KernelArgument argument) {
        arguments.add(argument);
        // Several arguments can share a port. KernelPort equality is kernel plus port name, so a
        // port is added only the first time an argument brings it, while the arguments list keeps
        // every call.
        if (!ports.contains(argument.getKernelPort()))
            ports.add(argument.getKernelPort());
    }



    /** The kernel as the build describes it when it has estimated resources; null when it has none. */
    public ProfileAnalyzerSystemDiagram.kernel getEstimate() {
        ProfileAnalyzerSystemDiagram.kernel proto = getProto();
        return proto != null && proto.hasEstimatedResources() ? proto : null;
    }

    @Override
    public String getName() {
        return m_name;
    }

    public Collection<KernelPort> getPorts() {
        return ports;
    }

    public KernelPort findPort(String portName) {
        // Returns the first port whose name matches exactly, or null when none does; findArgument
        // below works the same way.
        for (KernelPort port: ports) {
            if (port.getName().equals(portName))
                return port;
        }
        return null;
    }

    public Collection<ComputeUnit> getComputeUnits() {
        return computeUnits;
    }

    public Collection<KernelArgument> getArguments() {
        return arguments;
    }

    public void addComputeUnits(Collection<ComputeUnit> computeUnits) {
        // Unlike ports, units are not checked for duplicates, so adding a unit twice lists it
        // twice.
        this.computeUnits.addAll(computeUnits);
    }

    public void addComputeUnit(ComputeUnit computeUnit) {
        this.computeUnits.add(computeUnit);
    }

    public KernelArgument findArgument(String argName) {
        for (KernelArgument arg: arguments) {
            if (arg.getName().equals(argName))
                return arg;
        }

        return null;
    }


    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_KERNEL;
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
        // Kernels are equal by name alone, which KernelArgument and KernelPort use when they
        // compare their kernels.
        return obj instanceof Kernel2 && ((Kernel2) obj).m_name.equals(m_name);
    }

    @Override
    public int hashCode() {
        return m_name.length();
    }
}
