/*
 * Runnable holding the run, part and constraint set captured in OpenDesignDialog.onOk; when run,
 * it passes them to the dialog's runOpen. The run may be null.
 */
package ui.design.dialogs;

import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Run;

class OpenDesignTask implements Runnable {
  final OpenDesignDialog dialog;
  final Run experiment;
  final Part part;
  final ConstraintSet constraintSet;

  OpenDesignTask(OpenDesignDialog dialog, Run experiment, Part part, ConstraintSet constraintSet) {
    this.dialog = dialog;
    this.experiment = experiment;
    this.part = part;
    this.constraintSet = constraintSet;
  }

  @Override
  public void run() {
    dialog.runOpen(experiment, part, constraintSet);
  }


}
