package ui.frmwork;

import java.util.ArrayList;

/**
 * An element of the customization GUI that holds other elements: a page, a group or an image with
 * its parameters.
 */
public class HCEDGuiCommonParent extends HCEDGuiCommon {

    public HCEDGuiCommonParent(long cPtr) {
        super(cPtr);
    }

    /** The elements below this one, in their order, each as its own kind (see cedcmdi). */
    public ArrayList<HCEDGuiCommon> getChildren() {
        // The count is read once, and the children are then fetched by index 0 to count-1.
        int count = cedcmdi.HCEDGuiCommonParent_getChildCount(getHandle());
        ArrayList<HCEDGuiCommon> children = new ArrayList<HCEDGuiCommon>(count);
        for (int i = 0; i < count; i++) {
            // The downcast gives each child the wrapper of its own kind; a result that is no
            // HCEDGuiCommon throws ClassCastException here.
            children.add((HCEDGuiCommon) cedcmdi.HCEDGuiCommon_downcast(
                    cedcmdi.HCEDGuiCommonParent_getChild(getHandle(), i)));
        }
        return children;
    }
}
