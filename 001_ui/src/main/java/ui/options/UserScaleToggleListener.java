/*
 * Enables the user scale box exactly when the user-defined scaling button is selected, on clicks
 * of either scaling radio button.
 */
package ui.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserScaleToggleListener implements ActionListener {
    final DisplayPage page;

    UserScaleToggleListener(DisplayPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        page.userScaleBox.setEnabled(page.userScaleButton.isSelected());
    }
}
