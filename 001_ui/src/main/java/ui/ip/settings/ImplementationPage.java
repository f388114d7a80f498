/*
 * Settings page for implementation whose content is a single text label in a BorderLayout panel.
 * resetPage does nothing, because the page holds no state to restore.
 */
package ui.ip.settings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

import ui.icons.IconSet;
import ui.utils.swing.panels.LayoutPanel;

public class ImplementationPage extends SettingsPage
{

   /**
    * Takes the model from the pin's parent view and passes the pin on to SettingsPage.
    */
   public ImplementationPage(final Pin pin, String pageName)
   {
      super(pageName, ((IconSet)null).RUN_IMPLEMENTATION.getIcon(), 
         pin.getParentView().getModel(), pin);

   }

   @Override
   public Component createPageContent() {
      LayoutPanel ipPagePanel = new LayoutPanel(new BorderLayout());

      ipPagePanel.add(new JLabel("Implemenation"));
      return ipPagePanel;
   }

   @Override
   protected void resetPage()
   {

   }
}
