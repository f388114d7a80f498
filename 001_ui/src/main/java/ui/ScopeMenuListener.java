/*
 * On each opening, lets SimulationUtils adjust the resources of simulationRunMenu for the project,
 * passing whether that project targets ModelSim.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.views.simulation.run.SimulationUtils;

class ScopeMenuListener implements MenuListener
{
  final MainMenuBar w;

  ScopeMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // w.getProject() must be non-null here, since it is dereferenced before the call.
    SimulationUtils.applyToMenuResources(w.simulationRunMenu,
      w.getProject().isModelSimTarget(), w.getProject());
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
