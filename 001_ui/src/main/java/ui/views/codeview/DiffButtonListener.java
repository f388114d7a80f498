/*
 * FileDiffPane attaches this listener to each JideButton it finds. On every press it commits any
 * pending focused edit, then passes a line built by RobotScriptWriter for that button to
 * ActionRunner.logBuilder.
 */
package ui.views.codeview;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;

class DiffButtonListener implements ActionListener {
    final JideButton button;
    final FileDiffPane pane;

    DiffButtonListener(FileDiffPane pane, JideButton button) {
        this.pane = pane;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ActionRunner.commitFocusedEdit();
        ActionRunner.logBuilder(RobotScriptWriter.buildLine(RobotScriptWriter.selectButton2(button), null));
    }
}
