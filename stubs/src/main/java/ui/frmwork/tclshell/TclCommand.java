package ui.frmwork.tclshell;

import java.util.List;

/**
 * Stand-in for the native design database: a command of the host's Tcl shell. It is called with
 * the words of the command after substitution (the command's name first) and answers its result.
 */
@FunctionalInterface
public interface TclCommand {

  String call(TclShell shell, List<String> words) throws TclException;
}
