/*
 * Displays JavaHelp content in a JHelp panel that uses HelpContentViewer as its content viewer and
 * paints with antialiasing on.
 */
package ui.utils.help;

import java.awt.Graphics;
import java.util.Vector;

import javax.help.HelpHistoryModel;
import javax.help.HelpSet;
import javax.help.JHelp;
import javax.help.TextHelpModel;

import ui.utils.swing.graphics.AntialiasingHelper;

class HelpBrowser extends JHelp {
   public HelpBrowser(TextHelpModel model, HelpHistoryModel historyModel, HelpSet.Presentation pres) {
      super(model, historyModel, pres);
      // The superclass constructor has already set these up; they are rebuilt here, then the model
      // is reapplied, navigators are set up only for a non-null model, and the UI is refreshed.
      this.navigators = new Vector();
      this.navDisplayed = true;
      this.contentViewer = new HelpContentViewer(model);
      this.setModel(model);
      if (model != null) {
         this.setupNavigators();
      }

      this.updateUI();
   }

   @Override
   public void paint(Graphics g) {
      // Set on the Graphics before super.paint, so the panel's drawing through it is antialiased.
      AntialiasingHelper.setAntialiasing(g, true);
      super.paint(g);
   }
   
}
