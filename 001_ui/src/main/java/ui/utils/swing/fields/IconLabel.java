package ui.utils.swing.fields;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * An icon component paired with a LabeledTextField.
 * 
 */
class IconLabel extends JLabel {
    final LabeledTextField owner;

    /**
     * The label keeps no icon of its own and defers to the owner.
     */
    IconLabel(final LabeledTextField owner) {
        this.owner = owner;
    }
    
    @Override
    public Icon getIcon() {
        // Always returns the owner's current icon, ignoring any icon set on the label itself.
        return owner.getIcon();
    };
};
