/*
 * A PanelBuilder that returns the given panel as its container. Its component is a new
 * BusViewPanel, which is also stored in the owner's busView.
 */
package ui.views.menu;

import java.awt.Component;

import javax.swing.JPanel;

import ui.utils.swing.panels.PanelBuilder;

class PanelFactory extends PanelBuilder
{
   final JPanel panel;

   final TextSuffix owner;

   PanelFactory(TextSuffix owner, JPanel panel)
   {
      this.owner = owner;
      this.panel = panel;
   }

   @Override
   protected Component getPanel()
   {
      return panel;
   }

   @Override
   protected Component createComponent()
   {
      // Each call replaces owner.busView, so the owner always holds the most recently built panel.
      owner.busView = new BusViewPanel(this, owner.frame, owner);

      return owner.busView;
   }
}
