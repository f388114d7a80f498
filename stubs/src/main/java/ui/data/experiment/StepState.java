package ui.data.experiment;

import java.util.List;

/**
 * Stand-in for the native design database: where a run is in its steps: the step it ran last
 * before the current one (the run's steps, in their order, up to its current step).
 */
public class StepState {

  private final Run run;

  public StepState(Run run) {
    this.run = run;
  }

  /** The step before the current one; the first step when the run is at its first. */
  public StepInfo getPreviousStep() {
    List<ExperimentStep> steps = run.getSteps();
    ExperimentStep current = run.getCurrentStep();
    int index = (current != null) ? steps.indexOf(current) : steps.size();
    if (index <= 0) {
      return steps.isEmpty() ? new StepInfo("", "", "", "") : steps.get(0).getStepInfo();
    }
    return steps.get(index - 1).getStepInfo();
  }
}
