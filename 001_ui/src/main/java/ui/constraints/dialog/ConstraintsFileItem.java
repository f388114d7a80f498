/*
 * Combo entry wrapping a constraints BlockDesign. A null design marks the placeholder, which shows
 * a prompt instead of a display name.
 */
package ui.constraints.dialog;

import ui.data.design.BlockDesign;

class ConstraintsFileItem{

    BlockDesign constraintsFile;

    ConstraintsFileItem(BlockDesign constraintsFile) {
        this.constraintsFile = constraintsFile;
    }

    BlockDesign getConstraintsFile() {
        return constraintsFile;
    }

    @Override
    public String toString() {

        if (constraintsFile != null) {
            return constraintsFile.getDisplayName();
        } else {
            return "<select a target file>";
        }
    }
}
