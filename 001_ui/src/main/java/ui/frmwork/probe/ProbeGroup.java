package ui.frmwork.probe;

/**
 * The design that the objects a message names belong to: the block design (RSB), the elaborated
 * RTL design, the synthesized netlist, the implemented design, the I/O planning design, or the
 * results of a synthesis or implementation run. NO_GROUP for objects of no design.
 */
public enum ProbeGroup {

    NO_GROUP,
    RSB_GROUP,
    RTL_DESIGN_GROUP,
    NETLIST_DESIGN_GROUP,
    IMPL_DESIGN_GROUP,
    IO_DESIGN_GROUP,
    VIVADO_SYNTH_GROUP,
    SYNTH_GROUP,
    IMPL_GROUP;

    /** The group of the name a link carries; NO_GROUP for a name of no group. */
    public static ProbeGroup fromName(String name) {
        // The match is exact and case-sensitive against name(), which getObjectLink writes. A
        // renamed constant then makes links that carry the old name read as NO_GROUP.
        for (ProbeGroup group : values()) {
            if (group.name().equals(name)) {
                return group;
            }
        }
        return NO_GROUP;
    }
}
