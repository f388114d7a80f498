package ui.frmwork.tclshell;

import java.util.List;
import java.util.function.Supplier;

import ui.frmwork.tclshell.commands.BdCommands;
import ui.frmwork.tclshell.commands.VsiCommands;
import ui.frmwork.tclshell.commands.DebugCommands;
import ui.frmwork.tclshell.commands.DesignCommands;
import ui.frmwork.tclshell.commands.EcoCommands;
import ui.frmwork.tclshell.commands.ExportCommands;
import ui.frmwork.tclshell.commands.HardwareCommands;
import ui.frmwork.tclshell.commands.IpCommands;
import ui.frmwork.tclshell.commands.LanguageCommands;
import ui.frmwork.tclshell.commands.ProjectCommands;
import ui.frmwork.tclshell.commands.PropertyCommands;
import ui.frmwork.tclshell.commands.ReportCommands;
import ui.frmwork.tclshell.commands.SimulationCommands;
import ui.frmwork.tclshell.commands.RunCommands;
import ui.frmwork.tclshell.commands.TimingCommands;

/**
 * Stand-in for the native design database: the families of commands of the host's Tcl shell, one
 * line each. A family registers its commands (and the classes of the objects that they answer)
 * when a shell is made; a family listed later replaces the commands and classes of the same names
 * of an earlier one.
 */
public final class Families {

  static final List<Supplier<CommandFamily>> ALL = List.of(
      LanguageCommands::new,
      PropertyCommands::new,
      ProjectCommands::new,
      HardwareCommands::new,
      DebugCommands::new,
      RunCommands::new,
      DesignCommands::new,
      SimulationCommands::new,
      IpCommands::new,
      BdCommands::new,
      VsiCommands::new,
      TimingCommands::new,
      ReportCommands::new,
      ExportCommands::new,
      EcoCommands::new);

  private Families() {
  }

  static void registerAll(TclShell shell) {
    for (Supplier<CommandFamily> family : ALL) {
      family.get().register(shell);
    }
  }
}
