/*
 * Attaches key and focus handlers to a text field and turns its pending edit into one script line
 * logged through ActionRunner. commit chooses what to record from triggerEvent and modified, which
 * are package-private so other classes in this package can set them.
 */
package ui.frmwork.str;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;

//-----------------------------------------------------------------------------
public class KeyCaptureHandler
{
   //-----------------------------------------------------------------------------
   public KeyCaptureHandler(JTextField component)
   {
      this.textField = component;
      addListeners();
   }

   //-----------------------------------------------------------------------------
   private void addListeners()
   {
      // Both handlers receive this instance, so they share its modified and triggerEvent state.
      textField.addKeyListener(new KeyHandler(this));
      textField.addFocusListener(new FocusHandler(this));
   }

   //-----------------------------------------------------------------------------
   // Logs the pending edit, handling Enter and Escape keys separately.
   //-----------------------------------------------------------------------------
   final void commit()
   {
      String line = null;

      // Enter is checked before Escape. With an edit pending, Enter records the edit itself;
      // without one, it records the Enter key through the checked path.
      if (triggerEvent != null && SwingUtils.isEnterKey(triggerEvent)
          && !RobotScriptWriter.isEnterSuppressed(textField))
      {
         if (modified)
            line = RobotScriptWriter.applyPending(textField, true);
         else
            line = RobotScriptWriter.applyEnterChecked(textField, true);
      }
      else if (triggerEvent != null && SwingUtils.isEscapeKey(triggerEvent)
               && !RobotScriptWriter.isEscapeSuppressed(textField))
         line = RobotScriptWriter.applyEscapeChecked(textField, true);
      else if (modified)
         line = RobotScriptWriter.applyPending(textField, false);
      // An empty or invalid result logs nothing, but modified is still cleared below.
      if (StringUtils2.isValid(line))
         ActionRunner.logBuilder(RobotScriptWriter.buildLine(line, null));
      // modified is cleared in every case; triggerEvent is not, so it persists into the next
      // call.
      modified = false;
   }

   /**
    * Pending-edit flag; when no key applies, it alone decides whether anything is recorded.
    */
   boolean modified;
   KeyEvent triggerEvent;
   private JTextField textField;
}
