package ui.data.coregen.config.presets;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

/**
 * Editor for the ENABLE column; one click starts editing, so a single click toggles the box.
 */
public class CheckBoxCellEditor extends DefaultCellEditor{

    final GenSettings owner;

    public CheckBoxCellEditor(GenSettings theOwner, JCheckBox editorComponent) {
        super(editorComponent);
        owner = theOwner;
        
        // We just show that the checkbox is checked and let the user click
        // (single) on the cell to change it.
        this.setClickCountToStart(1);
    }

}
