package ui.analyzer.menus;

import app.waveform.ReportBase;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.analyzer.config.AppContext2;
import ui.commands.FrankCommand;

/**
 * The items that a report adds to the context menus of its navigator nodes: the command of the
 * report (the command that opens a report of its kind), behind a separator.
 */
public final class ReportMenus {

   private ReportMenus() {
   }

   public static void addItems(ReportBase report, PopupMenu menu) {
      // A null report, or a report without a command, adds nothing, not even the separator.
      if (report == null) {
         return;
      }
      FrankCommand command = report.getOptions();
      if (command == null) {
         return;
      }
      // The separator comes first, so the report's item stands apart from the items before it.
      menu.addSeparator();
      menu.add(new MenuItem(command, AppContext2.getContext()));
   }
}
