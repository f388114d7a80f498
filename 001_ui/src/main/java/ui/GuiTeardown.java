package ui;

import ui.utils.AppEnvironment;

/**
 * The last step of stopping the GUI, after its frames and projects are gone: the program no longer
 * counts the GUI as started, so a later start_gui starts it again.
 */
final class GuiTeardown {

  static void complete() {
    AppEnvironment.setGuiStarted(false);
  }

  /**
   * Never instantiated; holds only the static step.
   */
  private GuiTeardown() {
  }
}
