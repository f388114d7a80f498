package ui.views.catalog;

import ui.data.coregen.IpCoreRef;

/**
 * What an IP tree does with an IP core that the user opens (double click): customize it, add it
 * to a design, and so on.
 */
public interface Command {

  /**
   * Called with the core the user opened in the tree.
   */
  void execute(IpCoreRef core);
}
