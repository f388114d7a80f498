package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.prefs.DataSet;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Selects the given items and then opens the hardware dashboard.
 */
class HardwareDashboardListener implements ActionListener {
  final ProjectView view;
  final ArrayList items;

  HardwareDashboardListener(ProjectView view, ArrayList items) {
    this.view= view;
    this.items= items;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    // Selection comes first so the dashboard opens with these items already selected.
    DataSet ds = view.getDataSet();

    // select the items
    ds.select(items.iterator(), this);

    // open the hardware dashboard
    ActionHandler h= view.getAction(CommandId.OPEN_HARDWARE_DASHBOARD);
    // The dashboard is opened only when its action exists and is enabled; otherwise the items stay
    // selected and nothing else happens.
    if (h != null && h.isEnabled()) {
      h.perform();
    }
  }
}
