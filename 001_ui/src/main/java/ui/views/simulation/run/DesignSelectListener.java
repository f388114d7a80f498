/*
 * Menu listener that stores its constraint set in the static selectedDesign field of either
 * ResetSimulationCommand or RunSimulationCommand, depending on the reset flag given at
 * construction.
 */
package ui.views.simulation.run;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.ConstraintSet;
import ui.views.actions.simulation.ResetSimulationCommand;
import ui.views.actions.simulation.run.RunSimulationCommand;

class DesignSelectListener implements ActionListener
{
  final boolean reset;
  final ConstraintSet design;

  DesignSelectListener(boolean reset, ConstraintSet design)
  {
    this.reset = reset;
    this.design = design;
  }

  @Override
  public void actionPerformed(ActionEvent event)
  {
    if(reset)
    {
      ResetSimulationCommand.selectedDesign = design;
    }
    else
    {
      RunSimulationCommand.selectedDesign = design;
    }
  }
}
