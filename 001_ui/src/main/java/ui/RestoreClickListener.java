package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;

class RestoreClickListener implements ActionListener {
   final CodeAreaRestorePanel owner ;

    RestoreClickListener(CodeAreaRestorePanel owner) {
      this.owner = owner ;
    }

   @Override
   public void actionPerformed(ActionEvent e) {
      // An expanded panel restores the main view; otherwise the code area is expanded by hiding
      // the main view.
      if (owner.expanded) {
         owner.window.setMainVisible(true);
      } else {
         owner.window.setMainVisible(false);
      }
   }
}
