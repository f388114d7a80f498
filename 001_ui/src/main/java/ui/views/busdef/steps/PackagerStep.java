package ui.views.busdef.steps;

import java.awt.Component;

import ui.views.busdef.PackagerView;
import ui.views.busdef.PackagerView2;
import ui.views.busdef.UpdateItemTask;
import ui.views.packager.ComponentItemsPanel;
import ui.views.packager.ReviewContentPanel;

/**
 * One panel of the packager's step list. A step shows one packager view of the component; the
 * name of that view's step is the key under which the step list keeps the panel.
 */
public interface PackagerStep {

  /**
   * The packager view that the step shows.
   */
  PackagerView getPackagerView();

  /**
   * The key of the step in the step list: the name of its packaging step.
   */
  default String getStepName() {
    // The key is the name of the view's step, e.g. "Customization GUI" for LAYOUT.
    return getPackagerView().getStep().getName();
  }

  /**
   * The component that the step list shows for this step.
   */
  default Component getStepComponent() {
    // Holds only for steps that are AWT components themselves; others must override this.
    return (Component) this;
  }

  /**
   * Releases what the step holds when the packager view closes.
   */
  default void cleanupStep() {
  }

  /**
   * Creates the panel of one packaging step of the view: the review panel for the review step,
   * the layout panel for the GUI layout, the tables of the component's ports and parameters for
   * their steps, and a panel of the component's values for the others.
   *
   * @param view the packager view
   * @param task the step
   * @return the step panel
   */
  static PackagerStep createStep(PackagerView2 view, UpdateItemTask task) {
    switch (task) {
      case LAYOUT:
        return new LayoutStepPanel(view);
      case REVIEW:
        // The review panel reaches the packager only through the container.
        return new ReviewContentPanel(new StepContainer(view));
      case PORTS:
      case PARAMETERS:
        return new ComponentItemsPanel(new StepContainer(view), PackagerView.forStep(task));
      default:
        // INTERFACES also reaches this branch, where forStep gives null.
        return new ComponentStepPanel(view, PackagerView.forStep(task));
    }
  }
}
