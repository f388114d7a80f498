package ui.views.menu;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;

//--------------------------------------------------------------------------------------------------------------------
/**
 * Asks for the bus settings of a schematic: bus mode and bus colors, on the check boxes of its
 * bus panel, which keep what the user chose.
 */
class BusDialog extends BaseDialog
//--------------------------------------------------------------------------------------------------------------------
{
   private static final long serialVersionUID = 1L;

   final BusViewPanel view;

   //-----------------------------------------------------------------------------------------------------------------
   BusDialog(BusViewPanel view, Window parent)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super(parent, "Bus Settings", true, DialogOption.OK_CANCEL_OPTION);
      this.view = view;
      // Only the bus box is reset to the panel's current mode each time the dialog opens; the
      // color box keeps its last state, including one left by Cancel.
      view.busCheckBox.setSelected(view.busActive);
   }

   @Override
   protected Component createContent()
   {
      JPanel panel = new JPanel(new GridLayout(0, 1));
      // The panel's own check boxes are added, not copies. A Swing component has one parent, so
      // adding them here takes them out of any container they were in.
      panel.add(view.busCheckBox);
      panel.add(view.colorCheckBox);
      return panel;
   }
}
//--------------------------------------------------------------------------------------------------------------------
