/*
 * Handles the Help key or a help button for a component that already carries a help id. It reads
 * the id and help set from the event source through CSH, falling back to the broker's help set. If
 * the id is not in that set, the component is re-registered with "no_help_found".
 * DisplayHelpFromSource then shows the topic.
 */
package ui.utils.help;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.CSH;
import javax.help.HelpSet;

import ui.utils.AppEnvironment;

class HelpKeyListener implements ActionListener {
   final QuickHelp owner;

   HelpKeyListener(QuickHelp popupHelper) {
      this.owner = popupHelper;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (this.owner.helpBroker == null) {
         QuickHelp.debug("m_helpBroker NULL");
      } else {
         Object topicSource = e.getSource();
         String key = CSH.getHelpIDString(topicSource, e);
         HelpSet hs = CSH.getHelpSet(topicSource, e);
         if (hs == null) {
            hs = this.owner.helpBroker.getHelpSet();
         }

         // In help-key mode the id is printed, so the id bound to any component can be read off.
         if (AppEnvironment.hasHelpKey()) {
             AppEnvironment.printLine("Help key = " +  key);
         }

         QuickHelp.debug(" id= " + key + " source= " + topicSource.toString());
         // With no help set at all the id goes unchecked and is displayed as is.
         if (hs != null && !hs.getCombinedMap().isValidID(key, hs)) {
            QuickHelp.debug("INVALID ID HELP id= " + key + " source= " + topicSource.toString());
            this.owner.helpBroker.enableHelp((Component)topicSource, "no_help_found", hs);
         }

         (new CSH.DisplayHelpFromSource(this.owner.helpBroker)).actionPerformed(e);
      }

   }
}
