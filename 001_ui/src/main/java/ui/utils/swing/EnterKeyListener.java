/*
 * Turns an Enter key press into a click on the given button, consuming the event so other
 * listeners do not also handle it.
 */
package ui.utils.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

class EnterKeyListener extends KeyAdapter {
   final JButton button;
   EnterKeyListener(JButton button) {
      super();
      this.button = button;
   }
   @Override
   public void keyPressed( KeyEvent ke ) {
      if (SwingUtils.isEnterKey(ke)){
          ke.consume();
          button.doClick();
      }
   }
}
