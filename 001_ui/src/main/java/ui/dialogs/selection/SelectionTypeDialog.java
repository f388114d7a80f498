package ui.dialogs.selection;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.utils.UiActions;
import ui.views.ProjectView;

/**
 * Asks which kinds of objects to select when an area took objects of several kinds (instances,
 * nets, ports, ...): a check box per kind with its count. OK selects the objects of the kinds
 * checked in the active view.
 */
public class SelectionTypeDialog extends BaseDialog {

  private static final long serialVersionUID = 1L;

  private final Object context;
  private final Object source;
  /**
   * LinkedHashMap keeps the kinds in the order they first occur in the objects, and the check
   * boxes follow that order.
   */
  private final Map<BlockKind, List<DataObject>> objectsByKind = new LinkedHashMap<BlockKind, List<DataObject>>();
  private final Map<BlockKind, JCheckBox> checks = new LinkedHashMap<BlockKind, JCheckBox>();

  /**
   * @param context the view state the objects were picked in
   * @param source the listener that picked them (the source of the selection)
   */
  public SelectionTypeDialog(Window owner, Object context, Object source, List<DataObject> objects) {
    super(owner, "Select Object Types");
    this.context = context;
    this.source = source;
    if (objects != null) {
      for (DataObject object : objects) {
        // Objects are grouped by kind; a null kind is a valid key here and is listed as "Other".
        objectsByKind.computeIfAbsent(object.getKind(), k -> new ArrayList<DataObject>()).add(object);
      }
    }
  }

  public Object getContext() {
    return context;
  }

  @Override
  protected Component createContent() {
    JPanel panel = new JPanel(new GridLayout(0, 1, 0, 2));
    panel.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
    panel.add(new JLabel("The area holds objects of several types. Select:"));
    for (Map.Entry<BlockKind, List<DataObject>> entry : objectsByKind.entrySet()) {
      String name = entry.getKey() == null ? "Other" : entry.getKey().getName();
      // Every kind starts checked, and its label carries the count, e.g. "Nets (12)".
      JCheckBox check = new JCheckBox(name + " (" + entry.getValue().size() + ")", true);
      checks.put(entry.getKey(), check);
      panel.add(check);
    }
    return panel;
  }

  /** The objects of the kinds checked. */
  public List<DataObject> getSelectedObjects() {
    List<DataObject> selected = new ArrayList<DataObject>();
    // Only kinds that have a check box are read, in the order they are shown.
    for (Map.Entry<BlockKind, JCheckBox> entry : checks.entrySet()) {
      if (entry.getValue().isSelected()) {
        selected.addAll(objectsByKind.get(entry.getKey()));
      }
    }
    return selected;
  }

  @Override
  protected void onOk() {
    List<DataObject> selected = getSelectedObjects();
    // With no kind checked the dialog stays open.
    if (selected.isEmpty()) {
      JOptionPane.showMessageDialog(this, "Please check at least one type.", getTitle(), JOptionPane.ERROR_MESSAGE);
      return;
    }
    super.onOk();
    ProjectView view = UiActions.getDesignView();
    // Without a design view or its selection, OK only closes the dialog.
    if (view != null && view.getSelection() != null) {
      // A copy of the list is passed, and this dialog stands as the source when no source was
      // given.
      view.getSelection().select(new ArrayList<DataObject>(selected), source != null ? source : this);
    }
  }
}
