package ui.views.busdef;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import ui.data.coregen.IpComponent;

/**
 * The list of packaging steps in the navigator; selecting one shows its panel in the packager
 * view. The steps are listed in the order of UpdateItemTask, without the interfaces, which are
 * edited in the ports step.
 */
class PackagerStepNavigatorList extends JPanel {

  final PackagerView2 view;
  private final DefaultListModel<UpdateItemTask> model = new DefaultListModel<>();
  private final JList<UpdateItemTask> list = new JList<>(model);

  PackagerStepNavigatorList(PackagerView2 view) {
    super(new BorderLayout());
    this.view = view;
    setOpaque(false);
    for (UpdateItemTask task : UpdateItemTask.values()) {
      // INTERFACES has no panel of its own, so listing it would select a step the step list cannot
      // show.
      if (task != UpdateItemTask.INTERFACES) {
        model.addElement(task);
      }
    }
    // Single selection, so getSelectedValue always names the one step to show.
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setName("Packaging Steps");
    add(list, BorderLayout.CENTER);
  }

  void addListSelectionListener(ListSelectionListener listener) {
    list.addListSelectionListener(listener);
  }

  /**
   * Selects the step of that name; an unknown name leaves the selection.
   */
  void selectItem(String name) {
    UpdateItemTask task = UpdateItemTask.forName(name);
    // forName also finds INTERFACES, but it is not in the model, so its name is ignored like an
    // unknown one.
    if (task != null && model.contains(task)) {
      list.setSelectedValue(task, true);
    }
  }

  /**
   * The name of the selected step, or an empty string.
   */
  String getSelectedName() {
    UpdateItemTask task = list.getSelectedValue();
    // An empty string matches no step name, so passing it on selects nothing.
    return task != null ? task.getName() : "";
  }

  UpdateItemTask getSelectedStepType() {
    return list.getSelectedValue();
  }

  /**
   * The component whose steps are listed.
   */
  IpComponent getComponent() {
    return view.getProject();
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    list.setEnabled(enabled);
  }

  void cleanup() {
    // Listeners are removed before the model is cleared, so clearing sends them no selection
    // events.
    ListSelectionListener[] listeners = list.getListSelectionListeners();
    for (ListSelectionListener listener : listeners) {
      list.removeListSelectionListener(listener);
    }
    model.clear();
  }
}
