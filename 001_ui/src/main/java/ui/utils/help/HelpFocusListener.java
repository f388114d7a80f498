/*
 * Handles a help request aimed at the focused component. It finds the focused component under the
 * event source, builds a help id for document groups and wizard pages, and registers that id on
 * the component. It then hands the event to JavaHelp's DisplayHelpFromFocus to show the topic. The
 * id comes from the selected report view's help title in window context, or from the wizard page's
 * help title in wizard context. Ids missing from the help set fall back to the default welcome
 * topic.
 */
package ui.utils.help;

import com.jidesoft.document.TdiGroup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.CSH;
import javax.help.DefaultHelpBroker;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JRootPane;

import ui.utils.setup.wizard.WizardPage;
import ui.views.ReportView;

class HelpFocusListener implements ActionListener {
   final HelpBroker broker;

   HelpFocusListener(HelpBroker broker) {
      this.broker = broker;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      Component topicSource = (Component)evt.getSource();
      // Recording the source as activation object lets the broker place the help window relative
      // to it.
      if (this.broker instanceof DefaultHelpBroker) {
         ((DefaultHelpBroker)this.broker).setActivationObject(topicSource);
      }

      Component component = QuickHelp.findFocusOwner(topicSource);
      QuickHelp.debug("focusOwner:" + component);
      // When nothing under the source has focus, the source itself gets the help id.
      if (component == null) {
         component = topicSource;
      }

      HelpSet hs = this.broker.getHelpSet();
      if (hs != null) {
         // A focused ReportView is skipped here, so the group branch runs only when focus is
         // elsewhere in the tabbed group.
         if (topicSource instanceof TdiGroup && !(component instanceof ReportView)) {
            this.enableHelpForDocument(component, hs, (TdiGroup)topicSource);
         } else if (topicSource instanceof JRootPane && topicSource.getParent() != null && topicSource.getParent() instanceof WizardPage) {
            String key = ((WizardPage)topicSource.getParent()).getHelpTitle();
            this.enableHelpForId(component, hs, key, HelpContext.WIZARD);
         }

         // The focused component may itself be a document group, in which case its own selected
         // report view supplies the id.
         if (component instanceof TdiGroup) {
            this.enableHelpForDocument(component, hs, (TdiGroup)component);
         }
      }

      // Runs last so it reads the id registered just above.
      new CSH.DisplayHelpFromFocus(this.broker).actionPerformed(evt);
   }

   private void enableHelpForDocument(Component component, HelpSet hs, TdiGroup group) {
      Component selectedDoc = group.getSelectedDocument();
      if (selectedDoc instanceof ReportView) {
         this.enableHelpForId(component, hs, ((ReportView)selectedDoc).getHelpTitle(), HelpContext.WINDOW);
      }

   }

   private void enableHelpForId(Component component, HelpSet hs, String title, HelpContext context) {
      String id = QuickHelp.toHelpId(title, context);
      if (!QuickHelp.isValidHelpId(id, hs)) {
         // An id absent from the help set is replaced by the default topic, so the help window
         // never opens on a missing id.
         id = "vivado_welcome";
      }

      this.broker.enableHelp(component, id, hs);
   }
}
