package ui.frmwork;

/**
 * A parameter of the customization GUI, shown as a text field, combo box, filter or check box.
 */
public class HCEDGuiParam extends HCEDGuiCommon {

    /** The kinds of widget that show a parameter (getWidgetType). */
    public static final int TYPE_TEXT = 0;
    /**
     * These numbers are not HXGuiParam's: 2 is a filter here but a check box there.
     */
    public static final int TYPE_COMBO = 1;
    public static final int TYPE_FILTER = 2;
    public static final int TYPE_BOOLEAN = 3;

    public HCEDGuiParam(long cPtr) {
        super(cPtr);
    }

    public int getWidgetType() {
        return cedcmdi.HCEDGuiParam_getWidgetType(getHandle());
    }

    /** The item of the parameter: its id, value and validity. */
    public ParamItem getItem() {
        // Each call wraps a new ParamItem, as getState wraps a new ParamState.
        return new ParamItem(cedcmdi.HCEDGuiParam_getItem(getHandle()));
    }

    /** The state of the parameter: its range, options and whether it can be edited. */
    public ParamState getState() {
        return new ParamState(cedcmdi.HCEDGuiParam_getState(getHandle()));
    }

    public boolean getEnabled() {
        return cedcmdi.HCEDGuiParam_isEnabled(getHandle());
    }

    /** Whether the parameter shows a label before its widget. */
    public boolean hasLabel() {
        return cedcmdi.HCEDGuiParam_hasLabel(getHandle());
    }

    /**
     * Gives the same as hasLabel, under the name that HXGuiParam uses too.
     */
    public boolean isLabelShown() {
        return hasLabel();
    }
}
