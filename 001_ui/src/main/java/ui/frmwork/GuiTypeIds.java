package ui.frmwork;

/**
 * The kinds of the elements of a GUI description, as GuiCommon.getTypeId gives them.
 */
public final class GuiTypeIds {

    /**
     * These numbers are for the general elements; HXGuiParam overrides getTypeId with its own
     * TYPE_ numbers, so 2 there is a check box.
     */
    public static final int UNKNOWN = 0;
    public static final int TAB = 1;
    public static final int TITLED_PANEL = 2;
    public static final int PANEL = 3;
    public static final int LABEL = 4;
    public static final int PARAMETER = 5;
    public static final int CHANGE_ROW = 6;
    public static final int HORIZONTAL_INSETS = 7;
    public static final int TABLE = 8;
    public static final int CONTROLLED_PANE = 9;

    private GuiTypeIds() {
    }
}
