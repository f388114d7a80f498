package ui.frmwork;

import ui.data.common.collections.StringList;

/**
 * The data of a customization GUI: its pages and what a preset of it holds (the design it was
 * taken from and the options it sets).
 */
public class HCEDGuiData extends HCEDGuiCommonParent {

    public HCEDGuiData(long cPtr) {
        super(cPtr);
    }

    /** The names of the pages that are selected to show. */
    public StringList getSelectedNames() {
        // Each call wraps the native list in a new StringList.
        return new StringList(cedcmdi.HCEDGuiData_getSelectedNames(getHandle()));
    }

    /** The design that a preset was taken from; null for data of no preset. */
    public HCEDGuiCommon getSourceDesign() {
        long design = cedcmdi.HCEDGuiData_getSourceDesign(getHandle());
        // Handle 0 means there is no source design, so callers get null, not a wrapper of handle
        // 0.
        return (design == 0) ? null : new HCEDGuiCommon(design);
    }

    /** The names of the options that a preset sets. */
    public StringList getPresetOptions() {
        // A new StringList on each call, as for getSelectedNames.
        return new StringList(cedcmdi.HCEDGuiData_getPresetOptions(getHandle()));
    }
}
