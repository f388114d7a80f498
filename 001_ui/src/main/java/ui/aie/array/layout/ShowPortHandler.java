package ui.aie.array.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

/**
 * Keeps the choice of the "Show port to buffer connections" check box in the preferences and
 * draws the array again with or without those connections.
 */
class ShowPortHandler implements ActionListener {

    /**
     * Choices are saved under this name, so renaming it loses the choices users already made.
     * ResetAction writes the same key.
     */
    static final String SHOW_PORT_KEY = "FRANK_AIE_SHOW_PORT_TO_BUFFER_CONNECTION";

    final ArrayOptionsPanel owner;

    ShowPortHandler(ArrayOptionsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The preference takes the box's state after the click, then the array is redrawn with it.
        Preferences.getInstance().setBooleanPreference(SHOW_PORT_KEY, owner.showPortCheckBox.isSelected());
        owner.owner.repaint();
    }
}
