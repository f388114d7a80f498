/*
 * A cell selector field whose chooser is a CellChooserPanel. When that panel is modeless, its
 * buttons get listeners that call back into this field: with only OK offered, OK applies the
 * selection; otherwise OK and Set apply it and Append adds to it.
 */
package ui.designanalysis;

import java.awt.Component;
import java.awt.Dialog;
import java.util.ArrayList;

import ui.boards.reports.CellChooserBase;
import ui.boards.reports.CellSelector;
import ui.cells.types.CellTypes;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;

public class CellInstanceField extends CellSelector {

  public CellInstanceField(ProjectView pv, ArrayList<CellTypes> specifiedCellTypes, CellTypes firstSelection, boolean selectOnly, String title, Component parentComp, Resource parentResource,
    String dialogTitle, Resource helpContextTag, boolean allowPathGroups) {
    super(pv, specifiedCellTypes, firstSelection, selectOnly, title, parentComp, parentResource, dialogTitle, helpContextTag, allowPathGroups);
  }

  @Override
  protected CellChooserBase createChooserPanel() {
    // The chooser picks a path-group parent only when path groups are both the sole allowed type
    // and the initial one; for example, types [PATH_GROUP] with initial PATH_GROUP gives true,
    // while two allowed types give false.
    boolean pathGroupParent = cellTypes.size() == 1 && initialType.equals(CellTypes.PATH_GROUP);
    CellChooserBase petlet = new CellChooserPanel(SwingUtils.getParentWindow(this), projectView, cellTypes, initialType, okOnly, m_title, helpText, resource, pathGroupParent);
    // Modal choosers get no button listeners here.
    if (petlet.getModalityType().equals(Dialog.ModalityType.MODELESS)) {//put listeners on the buttons if modeless
      if (okOnly) {
        petlet.getOkButton().addActionListener(new ModelessOkListener(this));
      } else {
        petlet.getOkButton().addActionListener(new SetCellListener(this));
        petlet.getSetButton().setTextAndResource("Set", ResourceStrings.RDACellChooserPanel_SET);
        petlet.getSetButton().addActionListener(new SetButtonListener(this));
        petlet.getAppendButton().setTextAndResource("Append", ResourceStrings.RDACellChooserPanel_APPEND);
        petlet.getAppendButton().addActionListener(new AppendListener(this));
      }
    }
    return petlet;
  }

}
