/*
 * Represents a host in the system diagram with the memories attached to it, held in a new list
 * copied from the collection given.
 */
package ui.fpga.memory;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import fpga.aie.ArrayElementType;

public class Host implements DataObject {
    private String m_name;
    private ArrayList<MemoryChip> memories;
    private HostType hostType;

    public Host(String name, Collection<MemoryChip> memoryChips) {
        m_name = name;
        memories = new ArrayList<>(memoryChips);

        // The host type is decided once, from the name. For example, 'x86_64' maps to X86 and
        // 'Zynq MPSoC' to Zynq, and a name matching none of the checks gives UNDEF.
        hostType = HostType.fromDeviceName(name);
    }

    @Override
    public String getName() {
        return m_name;
    }

    public ArrayList<MemoryChip> getMemories() {
        return memories;
    }

    public HostType getHostType() {
        return hostType;
    }

    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_HOST;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getToolTip(boolean showManageMenu) {
        return "";
    }

}
