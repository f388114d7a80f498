package ui.views.busdef;

import java.awt.CardLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

import ui.views.busdef.steps.PackagerStep;

/**
 * The panels of the packaging steps, one shown at a time; a step is found and shown by its name.
 */
class PackagerStepList extends JPanel {

  private final CardLayout layout = new CardLayout();
  private final Map<String, PackagerStep> steps = new LinkedHashMap<>();
  private String selectedName;

  PackagerStepList() {
    setLayout(layout);
  }

  /**
   * Adds the panel of a step; the first step added is shown.
   */
  void addStep(PackagerStep step) {
    if (step == null) {
      return;
    }
    String name = step.getStepName();
    steps.put(name, step);
    // The step's name is both the map key and the card name, so selectStep and the card layout
    // agree.
    add(step.getStepComponent(), name);
    // Card layout shows the first card added by default, so selectedName records it without
    // calling show.
    if (selectedName == null) {
      selectedName = name;
    }
  }

  /**
   * The step of that name, or null.
   */
  PackagerStep getStepByName(String name) {
    return name == null ? null : steps.get(name);
  }

  /**
   * Shows the step of that name; an unknown name leaves the shown step.
   */
  void selectStep(String name) {
    // Unknown names return early, so the shown card and selectedName never disagree.
    if (!steps.containsKey(name)) {
      return;
    }
    selectedName = name;
    layout.show(this, name);
    revalidate();
    repaint();
  }

  String getSelectedName() {
    return selectedName;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    for (PackagerStep step : steps.values()) {
      step.getStepComponent().setEnabled(enabled);
    }
  }

  /**
   * Releases the steps and removes their panels.
   */
  void cleanup() {
    for (PackagerStep step : steps.values()) {
      step.cleanupStep();
    }
    // selectedName is kept, so it can name a step that no longer exists.
    steps.clear();
    removeAll();
  }
}
