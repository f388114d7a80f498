/*
 * Reaches the one global manager through ssni and wraps its queries: whether a part is supported,
 * design results looked up by name, and building a Tree from Results. Each static accessor creates
 * a new Manager around the global handle. A lookup that gets a zero handle gives null.
 */
package ui.data.ssn;

import ui.data.Design;
import ui.data.common.NativeObject;
import ui.data.device.part.Part;

public class Manager
        extends NativeObject {

    public static Manager getGlobal() {
        return new Manager(ssni.SSNMgr_getGlobal());
    }

    /** The noise manager of the program (the same as getGlobal). */
    public static Manager getInstance() {
        return getGlobal();
    }

    public static Manager getManager() {
        return getGlobal();
    }

    public boolean supportsPart(Part part) {
        return ssni.SSNMgr_supportsPart(nativePtr, part.getNativePtr());
    }

    public Results findDesign(Design design, String s) {

        long l = ssni.SSNMgr_getDesign(nativePtr, design.getNativePtr(), s);
        return l == 0L ? null : new Results(l);



    }

    /**
     * Tries ssn_1, ssn_2 and so on in order, and returns the first name that has no results; if
     * ssn_1 and ssn_2 exist, it returns "ssn_3". The loop has no upper bound.
     */
    public String uniqueDesignName(Design design)
    {
        int j = 1;
        do
        {
            String s = "ssn_" + j;
            if(findDesign(design, s) == null)
                return s;
            j++;
        } while(true);
    }

    /**
     * True only when the part's device supports ssn while the global manager does not support the
     * part.
     */
    public static boolean isUnsupported(Part part)
    {
        return !getGlobal().supportsPart(part) && part.getDevice().supportsSsn();
    }

    public Results getDesign(Design design, String s ) {
        long l = ssni.SSNMgr_getDesign(nativePtr, design.getNativePtr(), s);
        return l == 0L ? null : new Results(l);
    }


    public Tree createTree( Results results ) {
        long l = ssni.SSNMgr_newTree( nativePtr, results.getNativePtr() );
        return new Tree(l);
    }

    private Manager(long l) {
        super(l);
    }


}
