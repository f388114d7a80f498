/*
 * Models one kernel argument, taking its name and type from the argument record and keeping the
 * kernel and port it belongs to. Besides the type, it holds an ordered list of key-value infos
 * that callers read by index through getInfoCount, getInfoKey and getInfoText.
 */
package ui.fpga.memory;

import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import fpga.aie.ArrayElementType;
import ui.utils.collections.tuples.Pair;

public class KernelArgument implements DataObject {
    private Kernel2 kernel;

    private String m_name;
    private String type;
    private ArrayList<Pair<String, String>> infos = new ArrayList<>();

    ProfileAnalyzerSystemDiagram.argument argument;
    KernelPort port;

    public KernelArgument(Kernel2 kernel, ProfileAnalyzerSystemDiagram.argument argument, KernelPort kernelPort) {
        this.m_name = argument.getName();
        this.argument = argument;
        this.port = kernelPort;
        this.kernel = kernel;
        this.type = argument.getType();

        String argType = argument.getType();
        // An empty type adds no info, so such an argument starts with zero infos, and index 0 is
        // then the first info added later.
        if (!argType.isEmpty()) {
            this.addInfo("Type", argType);
        }
    }

    public Kernel2 getKernel() {
        return kernel;
    }

    public void addInfo(String key, String value) {
        // Infos keep insertion order and duplicates, since the list is never searched by key.
        infos.add(new Pair<>(key, value));
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String getQualifiedName() {
        return getKernel().getName() + "/" + getName();
    }

    public String getLabel() {
        return m_name;
    }

    public String getType() {
        return type;
    }

    public String getInfoText(int index) {
        // Gives 'key=value', e.g. 'Type=int*' for the info the constructor adds. An index outside
        // 0 to getInfoCount()-1 makes ArrayList throw IndexOutOfBoundsException.
        return infos.get(index).getFirst() + "=" + infos.get(index).getSecond();
    }

    public int getInfoCount() {
        return infos.size();
    }

    public String getInfoKey(int index) {
        // The key depends only on the index, e.g. 'info_2', and is built without checking that the
        // index exists.
        return "info_" + index;
    }

    public KernelPort getKernelPort() {
        return port;
    }

    /** The argument as the system diagram describes it, with its place in the address map. */
    public ProfileAnalyzerSystemDiagram.argument getAddress() {
        return argument;
    }

    /** The kernel port that the argument goes through, as the system diagram describes it. */
    public ProfileAnalyzerSystemDiagram.port getPortInfo() {
        return port.getPortProto();
    }

    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_ARGUMENT;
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
        if (obj instanceof KernelArgument) {
            KernelArgument argument = (KernelArgument)obj;
            // Equal when the kernels are equal and the names match, so the same argument name in
            // two kernels stays distinct; ComputeUnit's maps key on this.
            return (argument.kernel.equals(this.kernel) && argument.m_name.equals(this.m_name));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return m_name.length();
    }
}
