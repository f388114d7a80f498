/*
 * Represents one bit of a VIO probe as a data object. It keeps the bit's name and bus suffix, and
 * it reads the bit's current value and probe type from the probe. A probe's port type decides
 * whether its input or its output value is read. The display name is the probe's current display
 * name with this bit's suffix appended, and it is rebuilt when the probe is renamed.
 */
package ui.chipscope.debugnets;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.chipscope.ProbePortType;
import ui.data.chipscope.ValueConverter;
import ui.data.labtools.probes.ProbeType;
import ui.data.labtools.probes.Radix;
import ui.data.labtools.probes.VioProbe;
import ui.icons.IconSet;
import ui.utils.StringUtils2;

public class NetBit implements DataObject {
    protected BlockKind netType;
    protected String m_name;
    /**
     * Everything from the first '[' in the name onward; for example, "u1/cnt[3]" gives "[3]".
     */
    protected String busSuffix;
    protected String displayName;
    protected int bitIndex;
    protected VioProbe chipNet;
    protected boolean isVioInput = false;
    protected ProbeType probeType;
    private IconSet icon;
    private boolean enabled;

    public NetBit(BlockKind netType, String name, int bitIndex, VioProbe chipNet) {
        this.probeType = ProbeType.NONE;
        this.icon = null;
        this.enabled = true;
        this.setNetType(netType);
        this.setName(name);
        this.setBitIndex(bitIndex);
        this.setNetInfo(chipNet);
        // Must run after setName and setNetInfo, because it combines the probe's display name with
        // busSuffix.
        this.updateDisplayName();
    }

    public void setNetType(BlockKind netType) {
        this.netType = netType;
    }

    public void setBitIndex(int bitIndex) {
        this.bitIndex = bitIndex;
    }

    public int getBitIndex() {
        return this.bitIndex;
    }

    public void setNetInfo(VioProbe info) {
        this.chipNet = info;
        // Fixed when the probe is set; it chooses between the input and output radix and value in
        // getBitValue and getProbeType.
        this.isVioInput = this.chipNet.getPortType() == ProbePortType.VIO_INPUT;
    }

    public VioProbe getNetInfo() {
        return this.chipNet;
    }

    public void setName(String m_name) {
        this.m_name = m_name;
        // The suffix starts at the first '[', so the name is expected to contain one.
        this.busSuffix = this.m_name.substring(this.m_name.indexOf('['));
    }

    @Override
    public String toString() {
        return this.getDisplayName();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public IconSet getIcon() {
        return this.icon;
    }

    public void setIcon(IconSet icon) {
        this.icon = icon;
    }

    /**
     * The value is converted to a binary string of the probe's width in its radix, and the
     * character at bitIndex is read from the left. A '0' gives 0, and any other character gives 1.
     * An empty converted string gives 0.
     */
    public int getBitValue() {
        String fstr;
        String strValue;
        if (this.isVioInput) {
            fstr = this.chipNet.getInputRadix();
            strValue = this.chipNet.getInputValue();
            strValue = ValueConverter.toBinary(Radix.fromName(fstr), this.chipNet.getWidth(), strValue);
            if (!StringUtils2.isEmpty(strValue)) {
                return strValue.charAt(this.bitIndex) == '0' ? 0 : 1;
            }
        } else {
            fstr = this.chipNet.getOutputRadix();
            strValue = this.chipNet.getOutputValue();
            strValue = ValueConverter.toBinary(Radix.fromName(fstr), this.chipNet.getWidth(), strValue);
            if (!StringUtils2.isEmpty(strValue)) {
                return strValue.charAt(this.bitIndex) == '0' ? 0 : 1;
            }
        }

        return 0;
    }

    public ProbeType getProbeType() {
        // Recomputed on every call; only VIO inputs with a non-empty type string can give anything
        // other than NONE.
        this.probeType = ProbeType.NONE;
        if (this.isVioInput) {
            String pinProbeInfo = this.chipNet.getInputProbeTypes();
            if (!StringUtils2.isEmpty(pinProbeInfo)) {
                char ptype = 0;
                // When bitIndex is past the end of the type string, character 0 is passed to
                // fromChar instead of a real type character.
                if (this.bitIndex < pinProbeInfo.length()) {
                    ptype = pinProbeInfo.charAt(this.bitIndex);
                }

                this.probeType = ProbeType.fromChar(ptype);
            }
        }

        return this.probeType;
    }

    @Override
    public String getName() {
        return this.m_name;
    }

    public String getDisplayName() {
        // Rebuilt whenever the probe's display name no longer starts with the cached name, so
        // renaming the probe changes this bit's label too.
        if (!this.chipNet.getDisplayName().startsWith(this.displayName)) {
            this.updateDisplayName();
        }

        return this.displayName;
    }

    private void updateDisplayName() {
        String dispname = this.chipNet.getDisplayName();
        int busIndex = dispname.indexOf('[');
        // For example, the probe name "counter[7:0]" with busSuffix "[3]" gives "counter[3]". When
        // there is no '[', or it is at position 0, the whole name is used as the base.
        String dispBaseName = busIndex > 0 ? dispname.substring(0, busIndex) : dispname;
        this.displayName = dispBaseName + this.busSuffix;
    }

    @Override
    public String getLabelFor(Object topFrame) {
        return this.getDisplayName();
    }

    @Override
    public BlockKind getNetType() {
        return this.netType;
    }

    @Override
    public String getTypeName() {
        return this.getNetType() != null ? this.getNetType().getName() : null;
    }

    @Override
    public String getRawName(boolean primary) {
        return this.getName();
    }
}
