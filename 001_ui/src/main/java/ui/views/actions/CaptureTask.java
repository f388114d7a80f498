package ui.views.actions;

import java.util.ArrayList;

import ui.TclConsole;
import ui.frmwork.Task;

/**
 * Task that stops the triggers of armed ILA cores and captures their data: the cores are stopped,
 * (with waitOnAll) the task waits until each of them has captured, and the captured data is
 * uploaded and shown in the waveforms of the cores.
 */
class CaptureTask implements Task {

  private final String commandName;
  private final ArrayList<String> cores;
  /** The completion code of the hardware commands that counts as success. */
  private final int triggerResult;
  private final boolean waitOnAll;
  /** The completion code of the last hardware command that ran. */
  private int result;

  /**
   * Each step runs only when the one before it returned triggerResult.
   */
  CaptureTask(String commandName, ArrayList<String> cores, int triggerResult, boolean waitOnAll) {
    this.commandName = commandName;
    this.cores = cores;
    this.triggerResult = triggerResult;
    this.waitOnAll = waitOnAll;
  }

  @Override
  public String getTitle() {
    return commandName;
  }

  @Override
  public String getMessage() {
    return "Capturing data of " + cores.size() + (cores.size() == 1 ? " ILA core" : " ILA cores") + "...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  /** The Tcl expression of the task's cores: [get_hw_ilas {{a} {b}}]. */
  private String getIlas() {
    // Cores "a" and "b" give [get_hw_ilas {{a} {b}}]; no cores give [get_hw_ilas {}].
    StringBuilder list = new StringBuilder("[get_hw_ilas {");
    for (String core : cores) {
      // A space goes before every name but the first, which follows the opening brace.
      if (list.charAt(list.length() - 1) != '{') {
        list.append(' ');
      }
      // Bracing each name keeps Tcl from substituting $ or [ ] inside it.
      list.append('{').append(core).append('}');
    }
    return list.append("}]").toString();
  }

  @Override
  public void execute() {
    TclConsole console = TclConsole.getInstance();
    String ilas = getIlas();
    // result keeps the code of the last command that ran, so a failed stop or wait leaves its own
    // code.
    result = console.evalTclCommand("stop_hw_ila " + ilas);
    if (result != triggerResult) {
      return;
    }
    if (waitOnAll) {
      result = console.evalTclCommand("wait_on_hw_ila " + ilas);
      if (result != triggerResult) {
        return;
      }
    }
    // The upload is nested in the display, so both run as one command.
    result = console.evalTclCommand("display_hw_ila_data [upload_hw_ila_data " + ilas + "]");
  }

  /** Whether the cores were stopped and their data captured. */
  public boolean isCaptured() {
    // Before execute runs, result is 0, so this reads true then only when triggerResult is 0.
    return result == triggerResult;
  }

  @Override
  public void setProgress(int progress) {
  }

  @Override
  public boolean isIndeterminate() {
    // The task reports no steps; setProgress ignores what it is given.
    return true;
  }

  @Override
  public boolean isFinished() {
    return false;
  }
}
