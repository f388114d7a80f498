package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.AutomationRule;

/**
 * Java view of a native strategy: a flow plus automation rule options for each step.
 */
public class Strategy extends ui.data.common.NativeObject
  implements Strategy2
{
  public Strategy(long paramLong)
  {
    super(paramLong);
  }

  @Override
  public String getName() {
    return xperimenti.ExpStrategy_getName(this.handle);
  }

  @Override
  public Flow getFlow() {
    long l = xperimenti.ExpStrategy_getFlow(this.handle);

    // A zero handle means the strategy has no flow, returned as null.
    if (l == 0L) {
      return null;
    }
    return new Flow(l);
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

  /**
   * Needs a non-null flow; with the flag false, the step named like the primary step is left out.
   */
  public Iterator<AutomationRule> getOtherStepOptions(boolean paramBoolean)
  {
    ExperimentTask localExperimentTask = getFlow().getPrimaryStep();
    String str1 = "";
    if (localExperimentTask != null) {
      str1 = localExperimentTask.getStepName();
    }
    FlowStepOptionsIterator localFlowStepOptionsIterator = createStepOptionsIter();
    ArrayList localArrayList = new ArrayList();
    while (localFlowStepOptionsIterator.hasNext()) {
      FlowStepOptions localFlowStepOptions = localFlowStepOptionsIterator.nextStepOptions();
      String str2 = localFlowStepOptions.getFlowStepName();
      // the primary step is only included when requested
      if ((!str2.equals(str1)) || (paramBoolean))
      {
        AutomationRule localAutomationRule1 = localFlowStepOptions.getPrimaryRule();
        AutomationRule localAutomationRule2 = localFlowStepOptions.getSecondaryRule();

        // Each chosen step adds two entries, primary then secondary rule; for example 3 chosen
        // steps give 6 rules.
        localArrayList.add(localAutomationRule1);
        localArrayList.add(localAutomationRule2);
      }
    }
    return localArrayList.iterator();
  }

  /**
   * Keeps only the step whose name equals the primary step's name.
   */
  public Iterator<AutomationRule> getSameStepOptions() {
    ExperimentTask localExperimentTask = getFlow().getPrimaryStep();
    String str1 = "";
    if (localExperimentTask != null) {
      str1 = localExperimentTask.getStepName();
    }
    FlowStepOptionsIterator localFlowStepOptionsIterator = createStepOptionsIter();
    ArrayList localArrayList = new ArrayList();
    while (localFlowStepOptionsIterator.hasNext()) {
      FlowStepOptions localFlowStepOptions = localFlowStepOptionsIterator.nextStepOptions();
      String str2 = localFlowStepOptions.getFlowStepName();
      if (!str2.equals(str1)) {
        continue;
      }
      AutomationRule localAutomationRule1 = localFlowStepOptions.getPrimaryRule();
      AutomationRule localAutomationRule2 = localFlowStepOptions.getSecondaryRule();

      localArrayList.add(localAutomationRule1);
      localArrayList.add(localAutomationRule2);
    }
    return localArrayList.iterator();
  }

  /**
   * Same selection as getSameStepOptions, but matched against the alternate step.
   */
  public Iterator<AutomationRule> getAltFlowStepOptions()
  {
    ExperimentTask localExperimentTask = getFlow().getAlternateStep();
    String str1 = "";
    if (localExperimentTask != null) {
      str1 = localExperimentTask.getStepName();
    }
    FlowStepOptionsIterator localFlowStepOptionsIterator = createStepOptionsIter();
    ArrayList localArrayList = new ArrayList();
    while (localFlowStepOptionsIterator.hasNext()) {
      FlowStepOptions localFlowStepOptions = localFlowStepOptionsIterator.nextStepOptions();
      String str2 = localFlowStepOptions.getFlowStepName();
      if (!str2.equals(str1)) {
        continue;
      }
      AutomationRule localAutomationRule1 = localFlowStepOptions.getPrimaryRule();
      AutomationRule localAutomationRule2 = localFlowStepOptions.getSecondaryRule();

      localArrayList.add(localAutomationRule1);
      localArrayList.add(localAutomationRule2);
    }
    return localArrayList.iterator();
  }

  @Override
  public String toString() {
    return getName();
  }

  /**
   * Overwrites this strategy with the run's strategy through the native copy.
   */
  public void copyFromRun(Run paramRun) {
    copyFromStrategy(paramRun.getStrategy());
  }

  /**
   * The project argument is not used; this behaves like copyFromRun.
   */
  public void copyFromRunInProject(ui.project.Project2 paramProject2, Run paramRun)
  {
    copyFromStrategy(paramRun.getStrategy());
  }

  public void copyFromStrategy(Strategy paramStrategy) {
    copyStrategy(paramStrategy);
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
  public void setDescription(String paramString) {
    xperimenti.ExpStrategy_setDescription(this.handle, paramString);
  }

  @Override
  public String getDisplayName(boolean paramBoolean) {
    String str1 = getName();
    if (paramBoolean) {
      str1 = str1 + "*";
    }
    // With the flag set an asterisk follows the name; for example "S1" gives "S1* (" + flow text +
    // ")". A strategy without a flow shows the name alone.
    Flow localFlow = getFlow();
    String str2 = (localFlow == null) ? str1 : str1 + " (" + localFlow.toString() + ")";

    return str2;
  }

  /**
   * Covers every step, two rules each, in native iterator order.
   */
  @Override
  public Iterator<AutomationRule> getAllStepOptions() {
    FlowStepOptionsIterator localFlowStepOptionsIterator = createStepOptionsIter();
    ArrayList localArrayList = new ArrayList();
    while (localFlowStepOptionsIterator.hasNext()) {
      FlowStepOptions localFlowStepOptions = localFlowStepOptionsIterator.nextStepOptions();
      AutomationRule localAutomationRule1 = localFlowStepOptions.getPrimaryRule();
      AutomationRule localAutomationRule2 = localFlowStepOptions.getSecondaryRule();

      localArrayList.add(localAutomationRule1);
      localArrayList.add(localAutomationRule2);
    }
    return localArrayList.iterator();
  }

  @Override
  public void copyStrategy(Strategy2 paramStrategy2) {
    // The cast means only Strategy instances can be passed.
    xperimenti.ExpStrategy_copyStrategy(this.handle, ((Strategy)paramStrategy2).getHandle());
  }

  public boolean isDifferent(Strategy2 paramStrategy2) {
    return differsFrom(paramStrategy2, true);
  }

  @Override
  public boolean differsFrom(Strategy2 paramStrategy2, boolean paramBoolean) {
    // The boolean argument is not passed to the native comparison.
    return xperimenti.ExpStrategy_differsFrom(this.handle, ((Strategy)paramStrategy2).getHandle());
  }

  @Override
  public boolean isSameAs(Strategy2 paramStrategy2) {
    // Null argument, null name or null flow gives false before any comparison.
    if ((paramStrategy2 == null) || (paramStrategy2.toString() == null) || (paramStrategy2.getFlow() == null)) {
      return false;
    }
    // Both the toString names and the flows, compared by isSameFlow, must match.
    return (paramStrategy2.toString().equals(toString())) && (paramStrategy2.getFlow().isSameFlow(getFlow()));
  }
}
