package ui.frmwork;

/**
 * An element of the customization GUI that a parameter panel shows, with the elements below it.
 */
public interface ParamNode {

    String getName();

    String getDisplayName();

    /**
     * HCEDGuiCommon returns null for a native number that has no GuiElementType.
     */
    GuiElementType getElementType();
}
