package ui.views.gadgetpane;

/**
 * Work that a gadget's link runs when it is clicked, after (or in place of) the command that the
 * link names: opening a settings page at a section, selecting a tab, and so on.
 */
public interface GadgetTask {

  /**
   * Called on each click. It declares no checked exceptions, so it has to handle its own.
   */
  void run();
}
