package ui.views.commands;

/**
 * The command that runs Tcl scripts, as the custom commands use it to run a command's script.
 */
public interface RunScriptView {

  /** Runs the script file. */
  void runScript(String filePath);
}
