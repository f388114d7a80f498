package ui.clearplacement;

import ui.frmwork.resources.Resource;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * A checkbox for one hierarchy type. The type -1 marks the "Other" entry.
 */
class CellTypeButton extends ResourceCheckBox {
    int type;
    /**
     * Number of cells from the Unplace Cells page that have this type. It is rewritten by
     * CellTypesPage.updateCounts.
     */
    int cellCount;

    /**
     * Constructs a new CellTypeButton.
     *
     * @param text The text to display in the checkbox label.
     * @param iType The integer hierarchy type to display for this button.
     */
    public CellTypeButton(String text, boolean selected, int iType, Resource resource) {
        super(text, selected, resource);
        type = iType;
    }

    /**
     * Returns the integer hierarchy type displayed by this button.
     *
     * @return The integer hierarchy type displayed by this button.
     */
    public int getType() {
        return type;
    }
}
