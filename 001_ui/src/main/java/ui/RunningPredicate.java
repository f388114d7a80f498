/*
 * GUI predicate that holds while the wrapped timer is running. Once the timer has stopped, the
 * next test unregisters this predicate from AppEnvironment and returns false.
 */
package ui;

import java.util.function.Predicate;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/** 一个运行的状态 */
class RunningPredicate implements Predicate {

  final AnimationTimer runner;

  final ProjectWindow owner;

  RunningPredicate(ProjectWindow owner, AnimationTimer runner) {
    this.owner = owner;
    this.runner = runner;
  }

  @Override
  public boolean test(Object o) {
    if (runner.isRunning()) {
      return true;
    }
    // Remove predicate
    AppEnvironment.removeGuiPredicate(this);
    return false;
  }
}
