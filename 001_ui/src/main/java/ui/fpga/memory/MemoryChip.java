/*
 * Wraps one memory entry of the device topology as a diagram object. Its display name and kind are
 * taken at construction, while size, base address, SLR and the used flag are read from the record
 * on each call. Chips are equal by name, which lets ComputeUnit.getMemories merge chips built from
 * separate records that share a name.
 */
package ui.fpga.memory;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.dispatch.pb.ProfileAnalyzerSystemDiagram;
import fpga.aie.ArrayElementType;

public class MemoryChip implements DataObject {
    public static final String MEMORY_TYPE = "memchip";

    public static final String IMAGE_PATH = "galmevel/nonxilinxchip50";

    private String m_name;
    private MemoryKind chip;

    ProfileAnalyzerSystemDiagram.MemoryType memoryType;
    private ProfileAnalyzerSystemDiagram.deviceTopology proto;

    public MemoryChip(ProfileAnalyzerSystemDiagram.deviceTopology proto) {
        this.proto = proto;

        // A non-empty sp tag takes over the name, e.g. sp tag 'DDR[0]' with tag 'bank0' gives
        // 'DDR[0]'. The kind below is still derived from the plain tag.
        if (proto.getSpTag() != null && !proto.getSpTag().isEmpty()) {
            m_name = proto.getSpTag();
        }
        else {
            m_name = proto.getTag();
        }

        memoryType = proto.getType();
        chip = MemoryKind.fromMemoryType(proto.getTag(), proto.getType());
    }

    @Override
    public String getName() {
        return m_name;
    }

    public MemoryKind getChip() {
        return chip;
    }

    public boolean isDirectConnection() {
        return memoryType.equals(ProfileAnalyzerSystemDiagram.MemoryType.DirectConnection);
    }

    public String getTypeLabel() {
        switch (memoryType) {
            case Bram: return "BRAM";
            case Uram: return "URAM";

            case Ddr3: return "DDR3";
            case Ddr4: return "DDR4";

            case Dram: return "DRAM";
            case Stream: return "STREAM";

            case DirectConnection: return "Direct";

            case Hbm:
            // Hbm falls through to default and, like any type not listed, is labelled 'Undefined'.
            default:
                return "Undefined";
        }
    }

    public boolean isUsed() {
        // The used flag ignores case, so 'Yes' and 'YES' count, while any other text, empty
        // included, does not.
        return proto.getUsed().toLowerCase().equals("yes");
    }

    public String getSize() {
        return proto.getSizeKB();
    }

    public String getBaseAddress() {
        return proto.getBaseAddress();
    }

    public String getSlr() {
        return proto.getSlr();
    }

    @Override
    public String getLabel(Object nameVar) {
        return getName();
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_MEMORY;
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
        if (obj instanceof  MemoryChip) {
            return m_name.equals(((MemoryChip)obj).m_name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return m_name.length();
    }
}
