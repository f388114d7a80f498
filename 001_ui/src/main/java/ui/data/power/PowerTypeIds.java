/*
 * Answers report-view questions about power categories by translating them into PowerType ids; it
 * holds no state, so every method reads the current ids from PowerType on each call. Fixed-id
 * getters and id arrays feed the report, and predicate methods classify an id into families (PS7,
 * transceivers, hard IP, phaser parts). getParentId, isIpBlock and isVisible together describe a
 * tree where sub-types roll up under SIGNAL, HARD_IP, HSAMS or RFAMS. Methods that look ids up
 * through PowerType.fromId treat any unknown id as MAX, while the others compare the raw id and
 * simply answer false.
 */
package ui.data.power;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

public class PowerTypeIds implements ReportsView {


    @Override
    public int getClockId() {
        return PowerType.CLOCK.getID();
    }

    @Override
    public int getLogicId() {
        return PowerType.LOGIC.getID();
    }

    @Override
    public int getBramsId() {
        return PowerType.BRAMS.getID();
    }

    @Override
    public int getDspsId() {
        return PowerType.DSPS.getID();
    }

    @Override
    public int[] getGtTransceiverIds() {
        // Covers only the non-PCIE GTXE2 to GTYE3 types; getRemainingIds searches this array with
        // Arrays.binarySearch, which gives a defined answer only when the ids here are in
        // ascending order.
        return new int[] {PowerType.GTXE2.getID(), PowerType.GTPE2.getID(),
                PowerType.GTHE2.getID(), PowerType.GTZE2.getID(),
                PowerType.GTHE3.getID(), PowerType.GTYE3.getID()};
    }

    @Override
    public int getTransceiverId() {
        return PowerType.TRANSCEIVER.getID();
    }

    @Override
    public int getIoId() {
        return PowerType.IO.getID();
    }

    @Override
    public int[] getPs7Ids() {
        //in the order of PS7_Processor, PS7_Memory, PS7_IO, PS7_PLL, PS7_AXI
        return new int[] {PowerType.PT_PS7_PROCESSOR.getID(),
                          PowerType.PT_PS7_MEMORY.getID(),
                          PowerType.PT_PS7_IO.getID(),
                          PowerType.PT_PS7_PLL.getID(),
                          PowerType.PT_PS7_AXI.getID() };
    }

    @Override
    public int[] getQuiescentIds() {
        //in the order of QUIESCENT_PL, QUIESCENT_PS
        return new int[] {PowerType.QUIESCENT_PL.getID(),
                          PowerType.QUIESCENT_PS.getID() };
    }

    @Override
    public boolean isPs7SubType(int id) {
        // Matches the five PS7 sub-types only; isPs7Family below also accepts the PS7 parent id.
        return id == PowerType.PT_PS7_PROCESSOR.getID()
        	|| id == PowerType.PT_PS7_MEMORY.getID()
        	|| id == PowerType.PT_PS7_IO.getID()
        	|| id == PowerType.PT_PS7_AXI.getID()
        	|| id == PowerType.PT_PS7_PLL.getID();
    }

    @Override
    public boolean isPs7Family(int id) {
        return id == PowerType.PS7.getID()
        		|| id == PowerType.PT_PS7_PROCESSOR.getID()
        		|| id == PowerType.PT_PS7_MEMORY.getID()
        		|| id == PowerType.PT_PS7_IO.getID()
        		|| id == PowerType.PT_PS7_AXI.getID()
        		|| id == PowerType.PT_PS7_PLL.getID();
    }

    @Override
    public int getSignalId() {
        return PowerType.SIGNAL.getID();
    }

    @Override
    public int getSignalDataId() {
        return PowerType.SIGNAL_DATA.getID();
    }

    @Override
    public int getMmcmId() {
        return PowerType.MMCM.getID();
    }

    @Override
    public int getPllId() {
        return PowerType.PLL.getID();
    }

    @Override
    public int getClkmgrId() {
        return PowerType.CLKMGR.getID();
    }

    @Override
    public int getQuiescentId() {
        return PowerType.QUIESCENT.getID();
    }

    @Override
    public int getQuiescentPlId() {
        return PowerType.QUIESCENT_PL.getID();
    }

    @Override
    public int getQuiescentPsId() {
        return PowerType.QUIESCENT_PS.getID();
    }

    @Override
    public int getQuiescentHbmId() {
        return PowerType.QUIESCENT_HBM.getID();
    }


    @Override
    public int getHbmId() {
        return PowerType.HBM.getID();
    }

    @Override
    public int getPs8Id() {
        return PowerType.PS8.getID();
    }


    @Override
    public int getStaticId() {
        return PowerType.STATIC.getID();
    }

	@Override
	public int getHardIpId() {
		return PowerType.HARD_IP.getID();
	}

    @Override
    public int getMaxId() {
        return PowerType.MAX.getID();
    }

    @Override
    public int getTotalId() {
        return PowerType.TOTAL.getID();
    }

    @Override
    public int[] getRemainingIds() {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        // Candidates are the ids from 0 up to but not including TOTAL's id, so ids at or above it,
        // which may include MAX, TRANSCEIVER and STATIC, are never returned, and negative ids are
        // never considered.
        for (int i=0; i<getTotalId(); i++) {
            // An id is kept only if it is none of the quiescent ids, not a PCIE transceiver, not
            // HARD_IP or one of its children, not a phaser part and not in getGtTransceiverIds.
            // For example, SIGNAL, MMCM and PLL pass when they lie below TOTAL's id, while
            // PHASERIN and CMAC are dropped.
            if (i!=getQuiescentId() && i!=getQuiescentPlId() 	&& i!=getQuiescentPsId()
                    && i!=getQuiescentHbmId() && !isPcieTransceiver(i)
                    && i!=getHardIpId() && !isHardIp(i) && !isPhaserComponent(i) && Arrays.binarySearch(getGtTransceiverIds(), i)<0)
                ids.add(i);
        }
        // Copies the boxed list into a primitive array in the same ascending order the loop
        // produced.
        int[] retIds = new int[ids.size()];
        for (int i=0; i<ids.size(); i++)
            retIds[i] = ids.get(i).intValue();
        return retIds;
    }

    @Override
    public Color getColor(int id) {
        // An unknown id resolves to MAX in fromId, so it gets MAX's color rather than null.
        return PowerType.fromId(id).getColor();
    }

    @Override
    public boolean isValid(int id) {
        // Rejects MAX, SIGNAL, MMCM and PLL. Because fromId maps unknown ids to MAX, any id not
        // belonging to a constant is also invalid; for example, isValid(-5) is false unless some
        // constant has id -5.
        return !PowerType.fromId(id).equals(PowerType.MAX)
        		&& !PowerType.fromId(id).equals(PowerType.SIGNAL)
        		&& !PowerType.fromId(id).equals(PowerType.MMCM)
        		&& !PowerType.fromId(id).equals(PowerType.PLL);
    }

    @Override
    public boolean isVisible(int id) {
        PowerType pwrType = PowerType.fromId(id);
        // The first clause hides the sub-type ids reported by isIpBlock plus CLKMGR, and the
        // listed types are then shown regardless. With distinct ids, the SIGNAL sub-types, HSADC,
        // HSDAC, RFADC, RFDAC and CLKMGR end up hidden, while the hard IP blocks, which isIpBlock
        // also reports, stay visible.
        return ( (!isIpBlock(id) && !pwrType.equals(PowerType.CLKMGR)) ||
                pwrType.equals(PowerType.SIGNAL) ||
                pwrType.equals(PowerType.HSAMS) ||
                pwrType.equals(PowerType.RFAMS) ||
                pwrType.equals(PowerType.MMCM) ||
                pwrType.equals(PowerType.PLL) ||
                pwrType.equals(PowerType.ILKN) ||
                pwrType.equals(PowerType.PCIE_IP) ||
                pwrType.equals(PowerType.CMAC) ||
                pwrType.equals(PowerType.VCU) ||
                pwrType.equals(PowerType.CPM) ||
                pwrType.equals(PowerType.XPIPE) ||
                pwrType.equals(PowerType.MRMAC));
    }

    @Override
    public boolean isIpBlock(int id) {
        // Uses the same fourteen child ids that getParentId maps to SIGNAL, HARD_IP, HSAMS and
        // RFAMS, so every id reported here has a parent id other than -1.
        return id == PowerType.SIGNAL_CE.getID() || id == PowerType.SIGNAL_DATA.getID() || id == PowerType.SIGNAL_SR.getID() ||
                id == PowerType.ILKN.getID() ||
                id == PowerType.PCIE_IP.getID() ||
                id == PowerType.CMAC.getID() ||
                id == PowerType.VCU.getID() ||
                id == PowerType.CPM.getID() ||
                id == PowerType.MRMAC.getID() ||
                id == PowerType.XPIPE.getID() ||
                id == PowerType.HSADC.getID() ||
                id == PowerType.HSDAC.getID() ||
                id == PowerType.RFADC.getID() ||
                id == PowerType.RFDAC.getID() ;
    }

    @Override
    public boolean isGtTransceiver(int id) {
        // Recognizes the nine non-PCIE GT types listed here; GTM and the PCIE variants answer
        // false.
        return id == PowerType.GTHE2.getID() || id == PowerType.GTPE2.getID()
                || id == PowerType.GTXE2.getID() || id == PowerType.GTZE2.getID()
                || id == PowerType.GTHE3.getID() ||  id == PowerType.GTYE3.getID()
                || id == PowerType.GTHE4.getID() ||  id == PowerType.GTYE4.getID()
                || id == PowerType.GTYE5.getID() ;
    }

    @Override
    public boolean isPcieTransceiver(int id) {
        return id ==PowerType.GTHE2_PCIE.getID() || id ==PowerType.GTPE2_PCIE.getID()
                || id ==PowerType.GTXE2_PCIE.getID() || id ==PowerType.GTZE2_PCIE.getID()
                || id ==PowerType.GTHE3_PCIE.getID() || id ==PowerType.GTYE3_PCIE.getID()
                || id ==PowerType.GTHE4_PCIE.getID() || id ==PowerType.GTYE4_PCIE.getID();
    }

    @Override
    public int[] getPcieTransceiverIds() {
        // Returns the same eight ids that isPcieTransceiver accepts, in a fixed order.
        return new int[] {PowerType.GTHE2_PCIE.getID(), PowerType.GTPE2_PCIE.getID(),
                          PowerType.GTXE2_PCIE.getID(), PowerType.GTZE2_PCIE.getID(),
                          PowerType.GTHE3_PCIE.getID(), PowerType.GTYE3_PCIE.getID(),
                          PowerType.GTHE4_PCIE.getID(), PowerType.GTYE4_PCIE.getID()};
    }

    @Override
    public boolean isPcieIp(int id) {
        return id == PowerType.PCIE_IP.getID();
    }

    // Returns the id of the grouping type, or -1 if the id has no parent
    @Override
    public int getParentId(int id) {
        if (id == PowerType.SIGNAL_CE.getID() || id == PowerType.SIGNAL_DATA.getID() || id == PowerType.SIGNAL_SR.getID())
            return PowerType.SIGNAL.getID();
        else if (id == PowerType.ILKN.getID() || id == PowerType.PCIE_IP.getID()
                || id == PowerType.CMAC.getID() || id == PowerType.VCU.getID()
                || id == PowerType.CPM.getID() || id == PowerType.XPIPE.getID()
                || id == PowerType.MRMAC.getID() )
            return PowerType.HARD_IP.getID();
        else if (id == PowerType.HSADC.getID() || id ==PowerType.HSDAC.getID())
            return PowerType.HSAMS.getID();
        else if (id == PowerType.RFADC.getID() || id ==PowerType.RFDAC.getID())
            return PowerType.RFAMS.getID();
        return -1;
    }

    @Override
    public boolean isHardIp(int id) {
        // Accepts the same seven ids as getHardIpIds and the HARD_IP branch of getParentId;
        // HARD_IP's own id answers false, which is why getRemainingIds checks it separately.
        return id == PowerType.ILKN.getID() ||
                id == PowerType.CMAC.getID() ||
                id == PowerType.PCIE_IP.getID() ||
                id == PowerType.VCU.getID() ||
                id == PowerType.CPM.getID() ||
                id == PowerType.XPIPE.getID() ||
                id == PowerType.MRMAC.getID() ;
    }

    @Override
    public int[] getHardIpIds() {
        return new int[] {PowerType.ILKN.getID(), PowerType.CMAC.getID(),
                PowerType.PCIE_IP.getID(), PowerType.VCU.getID(),
                PowerType.CPM.getID(), PowerType.MRMAC.getID(),
                PowerType.XPIPE.getID()};
    }

    /**
     * Covers the six PHASER sub-parts but not PHASER itself, so getRemainingIds does not drop the
     * PHASER id on this account.
     */
    public boolean isPhaserComponent(int id) {
        return id == PowerType.PHASERREF.getID() || id == PowerType.PHASERCTRL.getID() || id == PowerType.INFIFO.getID() ||
                id == PowerType.OUTFIFO.getID() || id == PowerType.PHASERIN.getID() || id == PowerType.PHASEROUT.getID();
    }
}
