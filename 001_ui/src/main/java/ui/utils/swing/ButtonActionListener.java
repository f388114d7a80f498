/*
 * Records a robot script line each time a dialog button is pressed. beginAction runs at once; the
 * selectButton2 line is built and recorded later on the event queue, after the current event
 * finishes.
 */
package ui.utils.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;

class ButtonActionListener implements ActionListener {
   final AbstractButton jb;
   ButtonActionListener(AbstractButton jb) {
      this.jb = jb;
   }
       @Override
       public void actionPerformed(ActionEvent event) {
          ActionRunner.beginAction();
          SwingUtilities.invokeLater(() -> {
             ActionRunner.recordLine(RobotScriptWriter.buildLine(RobotScriptWriter.selectButton2(jb), null));
          });
       }
   }
