/*
 * Shared by the mode, pattern and edge combos. Any selection change resets the model and then
 * refreshes which mode items and edge controls appear.
 */
package ui.views.calibration.margins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ResetListener implements ActionListener {
    final AbstractMarginsPanel owner;

    protected ResetListener(AbstractMarginsPanel parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {

        owner.m_model.reset(); // selection changed; reset margins.
        // updateEdgeChoices does not use its argument. Passing 0 changes nothing.
        owner.updateEdgeChoices(0);
    }
}
