/*
 * Defines the fixed catalogue of power categories used for reporting, each constant bundling a
 * numeric id, a chart color and an optional display Resource. Most ids come from hapwrutilsi
 * getters, and every color but TOTAL's comes from DiagramDialog's palette, all evaluated once when
 * the enum class is initialized; TRANSCEIVER and STATIC instead take ids just above MAX's. Callers
 * resolve a constant by its Java name with fromName or by id with fromId, list every id except
 * MAX's with getValues, and read id, color and resource through the NetworkRow and ResourceHolder
 * methods. The resource is the one mutable field, and it is shared by every user of a constant.
 */
package ui.data.power;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.strings.UiStrings;

/**
 * Each constant is a singleton, so the id and color fixed here, and the resource set later, are
 * seen by every caller holding that constant.
 */
public enum PowerType implements NetworkRow, ResourceHolder {

	/**
	 * Constant arguments are, in order, the id, the chart color and the resource, null where a
	 * type has none. The getter and palette calls run during class initialization, so if any of
	 * them throws, PowerType fails to load and every later use of it fails too.
	 */
	CLOCK(hapwrutilsi.get_HAPWRAnalysisAPI_PT_CLOCK(), DiagramDialog.getColorPalette().getColor(4), null),
    /**
     * IO is one of only four constants given a resource up front; QUIESCENT, MAX and TRANSCEIVER
     * are the others.
     */
    IO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_IO(), DiagramDialog.getColorPalette().getColor(0), UiStrings.PowerApi_ON_CHIP_POWER_CONSUMED_BY_USER_IO),
    SIGNAL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL(), DiagramDialog.getColorPalette().getColor(5), null),
    SIGNAL_DATA(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL_DATA(), DiagramDialog.getColorPalette().getColor(7), null),
    SIGNAL_CE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL_CE(), DiagramDialog.getColorPalette().getColor(29), null),
    SIGNAL_SR(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SIGNAL_SR(), DiagramDialog.getColorPalette().getColor(30), null),
    LOGIC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_LOGIC(), DiagramDialog.getColorPalette().getColor(21), null),
    BRAMS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_BRAMS(), DiagramDialog.getColorPalette().getColor(26), null),
    URAM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_URAM(), DiagramDialog.getColorPalette().getColor(36), null),
    DSPS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_DSPS(), DiagramDialog.getColorPalette().getColor(25), null),
    CLKMGR(hapwrutilsi.get_HAPWRAnalysisAPI_PT_CLKMGR(), DiagramDialog.getColorPalette().getColor(27), null),
    /**
     * HARD_IP reuses URAM's palette index, and other constants such as LOGIC and CMAC also share
     * one, so a color alone does not identify a type.
     */
    HARD_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HARD_IP(), DiagramDialog.getColorPalette().getColor(36), null),
    ILKN(hapwrutilsi.get_HAPWRAnalysisAPI_PT_ILKN(), DiagramDialog.getColorPalette().getColor(31), null),
    CMAC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_CMAC(), DiagramDialog.getColorPalette().getColor(21), null),
    VCU(hapwrutilsi.get_HAPWRAnalysisAPI_PT_VCU(), DiagramDialog.getColorPalette().getColor(37), null),
    CPM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_CPM(), DiagramDialog.getColorPalette().getColor(56), null),
    MRMAC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_MRMAC(), DiagramDialog.getColorPalette().getColor(57), null),
    XPIPE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_XPIPE(), DiagramDialog.getColorPalette().getColor(58), null),
    FE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_FE(), DiagramDialog.getColorPalette().getColor(38), null),
    HSAMS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HSAMS(), DiagramDialog.getColorPalette().getColor(43), null),
    HSADC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HSADC(), DiagramDialog.getColorPalette().getColor(42), null),
    HSDAC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HSDAC(), DiagramDialog.getColorPalette().getColor(40), null),
    RFAMS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_RFAMS(), DiagramDialog.getColorPalette().getColor(51), null),
    RFADC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_RFADC(), DiagramDialog.getColorPalette().getColor(52), null),
    RFDAC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_RFDAC(), DiagramDialog.getColorPalette().getColor(53), null),
    HBM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_HBM(), DiagramDialog.getColorPalette().getColor(45), null),
    NOC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_NOC(), DiagramDialog.getColorPalette().getColor(47), null),
    AIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_AIE(), DiagramDialog.getColorPalette().getColor(48), null),
    DDRMC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_DDRMC(), DiagramDialog.getColorPalette().getColor(49), null),

    SYSMON(hapwrutilsi.get_HAPWRAnalysisAPI_PT_SYSMON(), DiagramDialog.getColorPalette().getColor(28), null),

    //PCIE TRANSCEIVERS
    GTXE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTXE2_PCIE(), DiagramDialog.getColorPalette().getColor(24), null),
    /**
     * Each PCIE transceiver takes the same palette index as its non-PCIE namesake below, so the
     * two variants draw in the same color.
     */
    GTPE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTPE2_PCIE(), DiagramDialog.getColorPalette().getColor(10), null),
    GTHE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE2_PCIE(), DiagramDialog.getColorPalette().getColor(11), null),
    GTZE2_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTZE2_PCIE(), DiagramDialog.getColorPalette().getColor(28), null),
    GTHE3_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE3_PCIE(), DiagramDialog.getColorPalette().getColor(32), null),
    GTYE3_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE3_PCIE(), DiagramDialog.getColorPalette().getColor(33), null),
    GTHE4_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE4_PCIE(), DiagramDialog.getColorPalette().getColor(34), null),
    GTYE4_PCIE(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE4_PCIE(), DiagramDialog.getColorPalette().getColor(35), null),

    //NON-PCIE TRANSCEIVERS
    GTXE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTXE2(), DiagramDialog.getColorPalette().getColor(24), null),
    GTPE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTPE2(), DiagramDialog.getColorPalette().getColor(10), null),
    GTHE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE2(), DiagramDialog.getColorPalette().getColor(11), null),
    GTZE2(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTZE2(), DiagramDialog.getColorPalette().getColor(28), null),
    GTHE3(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE3(), DiagramDialog.getColorPalette().getColor(32), null),
    GTYE3(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE3(), DiagramDialog.getColorPalette().getColor(33), null),
    GTHE4(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTHE4(), DiagramDialog.getColorPalette().getColor(34), null),
    GTYE4(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE4(), DiagramDialog.getColorPalette().getColor(35), null),
	GTYE5(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTYE5(), DiagramDialog.getColorPalette().getColor(56), null),
	GTM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_GTM(), DiagramDialog.getColorPalette().getColor(47), null),
    MMCM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_MMCM(), DiagramDialog.getColorPalette().getColor(12), null),
    PLL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PLL(), DiagramDialog.getColorPalette().getColor(13), null),
	XPLL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_XPLL(), DiagramDialog.getColorPalette().getColor(54), null),
	DPLL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_DPLL(), DiagramDialog.getColorPalette().getColor(55), null),

    PHASER(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASER(), DiagramDialog.getColorPalette().getColor(14), null),

    PHASERREF(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASERREF(), DiagramDialog.getColorPalette().getColor(15), null),
    PHASERCTRL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASERCTRL(), DiagramDialog.getColorPalette().getColor(16), null),
    INFIFO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_INFIFO(), DiagramDialog.getColorPalette().getColor(17), null),
    OUTFIFO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_OUTFIFO(), DiagramDialog.getColorPalette().getColor(18), null),
    PHASERIN(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASERIN(), DiagramDialog.getColorPalette().getColor(19), null),
    PHASEROUT(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PHASEROUT(), DiagramDialog.getColorPalette().getColor(20), null),
    MCB_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_MCB_IP(), DiagramDialog.getColorPalette().getColor(6), null),
    PPC_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PPC_IP(), DiagramDialog.getColorPalette().getColor(22), null),
    TEMAC_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_TEMAC_IP(), DiagramDialog.getColorPalette().getColor(23), null),
    PCIE_IP(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PCIE_IP(), DiagramDialog.getColorPalette().getColor(9), null),
    XADC(hapwrutilsi.get_HAPWRAnalysisAPI_PT_XADC(), DiagramDialog.getColorPalette().getColor(8), null),
    PS7(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7(), DiagramDialog.getColorPalette().getColor(31), null),
    PT_PS7_PROCESSOR(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_PROCESSOR(), DiagramDialog.getColorPalette().getColor(31), null),
	PT_PS7_MEMORY(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_MEMORY(), DiagramDialog.getColorPalette().getColor(31), null),
	PT_PS7_IO(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_IO(), DiagramDialog.getColorPalette().getColor(31), null),
	PT_PS7_PLL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_PLL(), DiagramDialog.getColorPalette().getColor(31), null),
	PT_PS7_AXI(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS7_AXI(), DiagramDialog.getColorPalette().getColor(31), null),
	PS8(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS8(), DiagramDialog.getColorPalette().getColor(31), null),
	PS9(hapwrutilsi.get_HAPWRAnalysisAPI_PT_PS9(), DiagramDialog.getColorPalette().getColor(50), null),
	/**
	 * TOTAL is the only constant whose color is not taken from the palette.
	 */
	TOTAL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_TOTAL(), Color.white, null),
	QUIESCENT_PL(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT_PL(), DiagramDialog.getColorPalette().getColor(21), null),
	QUIESCENT_PS(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT_PS(), DiagramDialog.getColorPalette().getColor(18), null),
	QUIESCENT_HBM(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT_HBM(), DiagramDialog.getColorPalette().getColor(46), null),
	QUIESCENT(hapwrutilsi.get_HAPWRAnalysisAPI_PT_QUIESCENT(), DiagramDialog.getColorPalette().getColor(2), UiStrings.PowerApi_TRANSISTOR_LEAKAGE_POWER_DISSIPATED),
	/**
	 * MAX doubles as the fallback returned by fromId for unknown ids and as the base for the two
	 * derived ids that follow; getValues leaves its id out.
	 */
	MAX(hapwrutilsi.get_HAPWRAnalysisAPI_PT_MAX(), DiagramDialog.getColorPalette().getColor(3), UiStrings.PowerApi_ON_CHIP_POWER_CONSUMED_BY_EACH_TYPE),
	/**
	 * Enum constants are built in declaration order, so MAX already exists here; if MAX's id were
	 * 80, TRANSCEIVER would get 81 and STATIC 82. Should either coincide with an id returned by
	 * hapwrutilsi, fromId would return whichever of the two constants is declared first.
	 */
	TRANSCEIVER(MAX.getID()+1, DiagramDialog.getColorPalette().getColor(1), UiStrings.PowerApi_ON_CHIP_POWER_CONSUMED_BY_MGTS),
	STATIC(MAX.getID()+2, DiagramDialog.getColorPalette().getColor(2), null); //same color as QUIESCENT

    /**
     * Package-private, so fromId and getValues read it directly instead of going through getID.
     */
    int powerId;
    private Color displayColor;
    /**
     * The only field with a setter; because constants are shared, setResource changes the resource
     * for every holder of that constant.
     */
    private Resource m_resource;

	/**
	 * Matches the exact, case-sensitive constant name such as "SIGNAL_CE", not the id; an unknown
	 * name throws IllegalArgumentException and a null name throws NullPointerException.
	 */
	static public PowerType fromName(String name) {
		return Enum.valueOf(PowerType.class, name);
	}

    PowerType(int id, Color color, Resource resource) {
        powerId = id;
        displayColor = color;
        m_resource = resource;
    }

    // Falls back to MAX when no type has the given id
    public static PowerType fromId(int id) {
        // Linear scan in declaration order that stops at the first match, so it costs one pass
        // over the constants and resolves any shared id to the earliest constant.
        for (PowerType type : PowerType.values())
            if (type.powerId == id)
                return type;
        return PowerType.MAX;
    }

    /**
     * Builds a new list on each call, in declaration order, so callers may modify it; only MAX is
     * skipped, so the derived TRANSCEIVER and STATIC ids and the TOTAL id are included.
     */
    public static List<Integer> getValues() {
        List<Integer> values = new ArrayList<Integer>();
        for (PowerType type : PowerType.values()) {
        	if (!type.equals(MAX))
        		values.add(type.powerId);
        }
        return values;
    }

    @Override
    public int getID() {
        return powerId;
    }

    @Override
    public Color getColor() {
        return displayColor;
    }

    @Override
    public Resource getResource() {
        return m_resource;
    }

    @Override
    public void setResource(Resource resource) {
        // Replaces the resource for this constant, so getResource on any reference to the same
        // constant returns the new value afterwards.
        m_resource = resource;
    }

}
