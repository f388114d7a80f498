package ui.frmwork;

/**
 * Wraps a native parameter element of a GUI description: the editor that shows it (one of the
 * TYPE_ constants, see ui.frmwork.tree.types.ParamType), how it is laid out, and its row, which
 * holds its value and the values that it may take.
 */
public class HXGuiParam extends GuiCommon {

    /**
     * These numbers share getTypeId with GuiCommon, so on a parameter 2 means a check box, not
     * GuiTypeIds.TITLED_PANEL.
     */
    public static final int TYPE_INVALID = 0;
    public static final int TYPE_COMBO_BOX = 1;
    public static final int TYPE_CHECK_BOX = 2;
    public static final int TYPE_RADIO_GROUP = 3;
    public static final int TYPE_TEXT_FIELD = 4;
    public static final int TYPE_TEXT_FIELD_HEX = 5;
    public static final int TYPE_FILE_BROWSER = 6;

    public HXGuiParam(long cPtr, boolean cMemoryOwn) {
        super(cPtr, cMemoryOwn);
    }

    /**
     * The editor of the parameter, one of the TYPE_ constants.
     */
    @Override
    public int getTypeId() {
        return xguifrmwrki.HXGuiParam_getTypeId(getCPtr(this));
    }

    public NetworkRow getRow() {
        // Passing false leaves the row owned by the native parameter; each call wraps it anew.
        return new NetworkRow(xguifrmwrki.HXGuiParam_getRow(getCPtr(this)), false);
    }

    public boolean isLabelShown() {
        return xguifrmwrki.HXGuiParam_isLabelShown(getCPtr(this));
    }

    public boolean getEnabled() {
        return xguifrmwrki.HXGuiParam_getEnabled(getCPtr(this));
    }

    public String getTooltip() {
        return xguifrmwrki.HXGuiParam_getTooltip(getCPtr(this));
    }

    /**
     * Whether the choices of a radio group are stacked rather than put side by side.
     */
    public boolean isVerticalLayout() {
        return xguifrmwrki.HXGuiParam_isVerticalLayout(getCPtr(this));
    }
}
