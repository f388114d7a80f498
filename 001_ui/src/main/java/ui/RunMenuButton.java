package ui;

import java.awt.Component;
import java.util.ArrayList;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.menus.Bus;
import ui.views.ContentView;

/**
 * Builds the drop-down of the toolbar's Run button: the runs of the design flow, in flow order,
 * then the commands that reset and launch runs.
 */
class RunMenuButton extends Bus {

  final MainToolbar owner;

  RunMenuButton(MainToolbar owner_, ContentView view, Icon icon, String name, Resource rsc, ArrayList list) {
    super(view, icon, name, rsc, list);
    owner = owner_;
    // A click on the button itself runs the first entry that the menu offers for the project's state.
    addActionListener(e -> {
      // Rebuilt before the search so it sees the entries and enabled states as of this click.
      rebuildMenu();
      for (Component entry : getMenuComponents()) {
        // Separators and disabled entries are skipped; when nothing is enabled, the click does
        // nothing.
        if (entry instanceof JMenuItem item && item.isEnabled()) {
          // doClick(0) fires at once with no pressed look, and only the first match runs.
          item.doClick(0);
          return;
        }
      }
    });
  }

  @Override
  protected void buildMenu() {
    // The order matters: a click on the button picks the first enabled entry of this list.
    addAction(CommandId.RUN_SYNTHESIS);
    addAction(CommandId.RUN_IMPLEMENTATION);
    addAction(CommandId.RUN_BITGEN);

    this.addSeparator();
    addAction(CommandId.RESET_RUNS);

    // Runs last so it sees every entry added above.
    SwingUtils.disablePreferences(this);
  }

}
