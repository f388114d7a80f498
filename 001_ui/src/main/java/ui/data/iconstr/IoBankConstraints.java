package ui.data.iconstr;

import java.util.List;

import ui.data.Design;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.common.collections.Waveform;
import ui.data.device.banks.BankList;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.floorplan.floorplani;

/**
 * Static lookups of bank voltage settings. Instances only wrap the design's native IO constraint
 * manager.
 */
public class IoBankConstraints extends NativeObject {


	// -----------------------------------------------
	// vref static operators
	
	/**
	 * @return the vref list present in the part
	 */
    public static Waveform getVrefList(Design design) {
        return design.getDevice().getVrefValues();
    }
	
    /**
     * @return the banks on which Vref is allowed
     */
    public static BankList getVrefCapableBanks(Design design) {
    	long nativeArray = 0;
    	BankList banks = null;
    	nativeArray = iconstr_i.IOConstrMgr_getVrefCapableBanks(design.getDevice().getNativePtr());
    	
    	// A zero native pointer leaves the result null rather than empty, so callers must check
    	// for null.
    	if (nativeArray != 0){
    		banks = new BankList(nativeArray); 
    	}
    	return banks;
    }

    /**
     * @return the banks with the given vref value
     * @param vref
     */
    public static BankList getBanksWithVref(Design design, float vref) {
    	long nativeArray = 0;
    	BankList banks = null;
    	nativeArray = iconstr_i.IOConstrMgr_getBanksWithVrefs(new IoBankConstraints(design).getNativePtr(), design.getNativePtr(), vref); 

    	if (nativeArray != 0){
    		banks = new BankList(nativeArray); 
    	}
    	return banks;
    }
    
    /**
     * @return the list of banks not associated with any vref value
     */
    public static List<ConstraintHolder> getVrefUnsupportedBanks(Design design) {

        // Capable banks minus the banks bound to any vref value. A null capable-bank list
        // would throw here.
        List<ConstraintHolder> banks = getVrefCapableBanks(design).toList();
        for (Float vref : getVrefList(design)) {
            BankList bl = getBanksWithVref(design, vref);
            if (bl != null) banks.removeAll(bl.toList());
        }
        return banks;
    }


    /**
     * @return the VREF-capable banks that no vref value is set on (the NONE group of the VREF view)
     */
    public static List<ConstraintHolder> getBanksWithoutVref(Design design) {
        return getVrefUnsupportedBanks(design);
    }

    // -----------------------------------------------
    // Vcco sense static operators
    
    public static StringList getVccoSenseModes(Design design) {
    	long nativeArray = 0;
    	StringList modes = null;
    	// Returns null when the native call gives no list.
    	nativeArray = iconstr_i.IOConstrMgr_getPossibleVccoSenseModes(design.getPart().getNativePtr(), design.getDevice().getNativePtr());
    	if (nativeArray != 0){
    		modes = new StringList(nativeArray); 
    	}
    	return modes;
    }

    /**
     * @return the banks on which Vccosense sense modes are allowed
     */
    public static BankList getVccoSenseCapableBanks(Design design) {
    	long nativeArray = 0;
    	BankList banks = null;
    	nativeArray = iconstr_i.IOConstrMgr_getVccoSenseModeCapableBanks(design.getDevice().getNativePtr());
    	
    	if (nativeArray != 0){
    		banks = new BankList(nativeArray); 
    	}
    	return banks;
    }

    /**
     * @return the banks with the given Vcco sense mode
     * @param vccosensemode
     */
    public static BankList getBanksWithVccoSenseMode(Design design, String vccosensemode) {
    	long nativeArray = 0;
    	BankList banks = null;
    	nativeArray = iconstr_i.IOConstrMgr_getBanksWithVccoSenseMode(new IoBankConstraints(design).getNativePtr(), design.getNativePtr(), vccosensemode); 

    	if (nativeArray != 0){
    		banks = new BankList(nativeArray); 
    	}
    	return banks;
    }
    
    /**
     * @return the list of banks not associated with any Vcco sense mode
     */
    public static List<ConstraintHolder> getVccoSenseUnsupportedBanks(Design design) {
        // Capable banks minus the banks that use any sense mode. A null from the capable-bank or
        // mode lookup causes a NullPointerException.
        List<ConstraintHolder> banks = getVccoSenseCapableBanks(design).toList();
        for (String vccosensemode : getVccoSenseModes(design)) {
            BankList bl = getBanksWithVccoSenseMode(design, vccosensemode);
            if (bl != null) banks.removeAll(bl.toList());
        }
        return banks;
    }

	// Constructor
	IoBankConstraints(Design design) {
		// The native pointer is borrowed from the design's constraints handler.
		super(floorplani.ConstraintsHandler_getIOMgr(design.getConstraintsHandler().getNativePtr()));
	}
	
}
