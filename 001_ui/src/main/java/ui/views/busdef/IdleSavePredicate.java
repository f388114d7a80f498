/*
 * GUI predicate that is true while the view's component-change timer runs and the view reports a
 * dirty component pending save.
 */
package ui.views.busdef;

import java.util.function.Predicate;

class IdleSavePredicate implements Predicate {
  final PackagerView2 view;
  IdleSavePredicate(PackagerView2 view2) {
    view = view2;
  }
  
  @Override
  public boolean test(Object t) {
    return view.componentTimer.isRunning() && view.getPendingSaveProject() != null;
  }
}
