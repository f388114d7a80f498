/*
 * GUI predicate tied to one RunFinishedNotifier. It answers with the notifier's finished flag and
 * unregisters itself whenever that flag reads false.
 */
package ui.project.dialogs;

import java.util.function.Predicate;

import ui.utils.AppEnvironment;

class RunNotifyFilter implements Predicate<Object>
{
  final RunFinishedNotifier notifier;
  
  RunNotifyFilter(RunFinishedNotifier notifier)
  {
    this.notifier = notifier;
  }

  public boolean test(Object argument)
  {
    if (!notifier.finished)
    {
      AppEnvironment.removeGuiPredicate(this);
    }
    return notifier.finished;
  }

  public String toString()
  {
    return (notifier.run != null) ? notifier.run.getName() : "";
  }
}
