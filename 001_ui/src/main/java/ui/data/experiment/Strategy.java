/*
 * Wraps a strategy handle whose name, description, flow and flags come from xperimenti. Each step
 * option query walks a fresh FlowStepOptionsIterator and keeps the steps it wants, judged against
 * the flow's primary or alternate step name read beforehand. It returns the primary and secondary
 * AutomationRule of each kept step, in pairs, as an iterator over a new list. Copying and
 * differsFrom cast the other strategy to Strategy for its handle, while isSameAs compares names
 * and flows.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.AutomationRule;

public class Strategy extends ui.data.common.NativeObject
  implements Strategy2
{
  public Strategy(long handle)
  {
    super(handle);
  }

  @Override
  public String getName() {
    return xperimenti.ExpStrategy_getName(this.handle);
  }

  @Override
  public Flow getFlow() {
    long flowHandle = xperimenti.ExpStrategy_getFlow(this.handle);

    // A zero flow handle becomes null, and getDisplayName then shows just the name.
    if (flowHandle == 0L) {
      return null;
    }
    return new Flow(flowHandle);
  }

  public boolean isEnabled() {
    return xperimenti.ExpStrategy_isEnabled(this.handle);
  }

  public int getStepCount() {
    return xperimenti.ExpStrategy_stepCount(this.handle);
  }

  private FlowStepOptionsIterator createStepOptionsIter() {
    return new FlowStepOptionsIterator(xperimenti.ExpStrategy_createFlowStepOptionsIter(this.handle));
  }

  public Iterator<AutomationRule> getOtherStepOptions(boolean includePrimaryStep)
  {
    // getFlow must not return null here, since its primary step is read at once. Without a primary
    // step the name stays empty, and only a step with an empty name would match it.
    ExperimentTask primaryStep = getFlow().getPrimaryStep();
    String primaryStepName = "";
    if (primaryStep != null) {
      primaryStepName = primaryStep.getStepName();
    }
    FlowStepOptionsIterator stepOptionsIterator = createStepOptionsIter();
    ArrayList rules = new ArrayList();
    while (stepOptionsIterator.hasNext()) {
      FlowStepOptions stepOptions = stepOptionsIterator.nextStepOptions();
      String stepName = stepOptions.getFlowStepName();
      // the primary step is only included when requested
      if ((!stepName.equals(primaryStepName)) || (includePrimaryStep))
      {
        AutomationRule primaryRule = stepOptions.getPrimaryRule();
        AutomationRule secondaryRule = stepOptions.getSecondaryRule();

        // Both rules are added even when null, so the list always holds two entries per kept step.
        rules.add(primaryRule);
        rules.add(secondaryRule);
      }
    }
    return rules.iterator();
  }

  public Iterator<AutomationRule> getSameStepOptions() {
    ExperimentTask primaryStep = getFlow().getPrimaryStep();
    String primaryStepName = "";
    if (primaryStep != null) {
      primaryStepName = primaryStep.getStepName();
    }
    FlowStepOptionsIterator stepOptionsIterator = createStepOptionsIter();
    ArrayList rules = new ArrayList();
    while (stepOptionsIterator.hasNext()) {
      FlowStepOptions stepOptions = stepOptionsIterator.nextStepOptions();
      String stepName = stepOptions.getFlowStepName();
      // Only steps whose name equals the primary step name are kept, the opposite filter to
      // getOtherStepOptions with false.
      if (!stepName.equals(primaryStepName)) {
        continue;
      }
      AutomationRule primaryRule = stepOptions.getPrimaryRule();
      AutomationRule secondaryRule = stepOptions.getSecondaryRule();

      rules.add(primaryRule);
      rules.add(secondaryRule);
    }
    return rules.iterator();
  }

  public Iterator<AutomationRule> getAltFlowStepOptions()
  {
    // Same pattern as getSameStepOptions, but matched against the flow's alternate step.
    ExperimentTask alternateStep = getFlow().getAlternateStep();
    String alternateStepName = "";
    if (alternateStep != null) {
      alternateStepName = alternateStep.getStepName();
    }
    FlowStepOptionsIterator stepOptionsIterator = createStepOptionsIter();
    ArrayList rules = new ArrayList();
    while (stepOptionsIterator.hasNext()) {
      FlowStepOptions stepOptions = stepOptionsIterator.nextStepOptions();
      String stepName = stepOptions.getFlowStepName();
      if (!stepName.equals(alternateStepName)) {
        continue;
      }
      AutomationRule primaryRule = stepOptions.getPrimaryRule();
      AutomationRule secondaryRule = stepOptions.getSecondaryRule();

      rules.add(primaryRule);
      rules.add(secondaryRule);
    }
    return rules.iterator();
  }

  @Override
  public String toString() {
    // The name, which isSameAs compares.
    return getName();
  }

  public void copyFromRun(Run run) {
    // Only the run's strategy is used; copyFromRunInProject does the same.
    copyFromStrategy(run.getStrategy());
  }

  public void copyFromRunInProject(ui.project.Project2 project, Run run)
  {
    copyFromStrategy(run.getStrategy());
  }

  public void copyFromStrategy(Strategy strategy) {
    copyStrategy(strategy);
  }

  public String getDisplayName()
  {
    return getDisplayName(false);
  }

  @Override
  public boolean isUserDefined() {
    return xperimenti.ExpStrategy_isUserDefined(this.handle);
  }

  @Override
  public String getDescription() {
    return xperimenti.ExpStrategy_getDescription(this.handle);
  }

  @Override
  public void setDescription(String description) {
    xperimenti.ExpStrategy_setDescription(this.handle, description);
  }

  @Override
  public String getDisplayName(boolean withAsterisk) {
    String name = getName();
    if (withAsterisk) {
      name = name + "*";
    }
    // With the flag set an asterisk follows the name; for example "S1" gives "S1* (" + flow text +
    // ")". A strategy without a flow shows the name alone.
    Flow flow = getFlow();
    String displayName = (flow == null) ? name : name + " (" + flow.toString() + ")";

    return displayName;
  }

  @Override
  public Iterator<AutomationRule> getAllStepOptions() {
    // Unfiltered: every step contributes its two rules.
    FlowStepOptionsIterator stepOptionsIterator = createStepOptionsIter();
    ArrayList rules = new ArrayList();
    while (stepOptionsIterator.hasNext()) {
      FlowStepOptions stepOptions = stepOptionsIterator.nextStepOptions();
      AutomationRule primaryRule = stepOptions.getPrimaryRule();
      AutomationRule secondaryRule = stepOptions.getSecondaryRule();

      rules.add(primaryRule);
      rules.add(secondaryRule);
    }
    return rules.iterator();
  }

  @Override
  public void copyStrategy(Strategy2 strategy) {
    // The argument is cast to Strategy for its handle, so any other Strategy2 implementation
    // throws ClassCastException.
    xperimenti.ExpStrategy_copyStrategy(this.handle, ((Strategy)strategy).getHandle());
  }

  public boolean isDifferent(Strategy2 strategy) {
    // Calls differsFrom with ignoreDescription set to true.
    return differsFrom(strategy, true);
  }

  @Override
  public boolean differsFrom(Strategy2 strategy, boolean ignoreDescription) {
    // Uses the same cast as copyStrategy to reach the other handle.
    return xperimenti.ExpStrategy_differsFrom(this.handle, ((Strategy)strategy).getHandle());
  }

  @Override
  public boolean isSameAs(Strategy2 strategy) {
    // A null strategy, a null name or a missing flow on the other strategy yields false.
    if ((strategy == null) || (strategy.toString() == null) || (strategy.getFlow() == null)) {
      return false;
    }
    // toString is getName, so the names must match and isSameFlow must agree on the two flows.
    return (strategy.toString().equals(toString())) && (strategy.getFlow().isSameFlow(getFlow()));
  }
}
