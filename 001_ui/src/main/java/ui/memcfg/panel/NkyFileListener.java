/*
 * When a file is chosen in the config panel's path field, starts a background parse task if it is
 * an existing .nky file not parsed last time, and records it as lastFile. Each selection also
 * clears the panel's ignoreChange flag.
 */
package ui.memcfg.panel;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;
import ui.boards.widgets.TaskRunner;
import ui.utils.files.FileUtils2;

class NkyFileListener implements ChangeListener2 {
  final ConfigPanel owner;
  
  NkyFileListener(ConfigPanel panel) {
    this.owner = panel;
  }
  
  public void onFileSelected(ChangeEvent2 event) {
    String path = owner.pathField.getFilePath();
    owner.ignoreChange = false;
    boolean exists = false;
    try {
      // The suffix check is case-sensitive, so a name ending in .NKY is skipped.
      if (path.endsWith(".nky") && FileUtils2.exists(path)) {
        exists = true;
      }
    } 
    catch (Exception e) {
      // an unreadable path counts as missing
    }
    
    // Comparing with lastFile keeps the same file from being parsed again when it is chosen twice
    // in a row.
    if (exists && !path.equals(owner.lastFile)) {
      NkyParseTask task = new NkyParseTask(owner.context, path, owner);
      TaskRunner runner = new TaskRunner(owner, task);
      runner.start();   
      owner.lastFile = path;
    }
  }

  public void onFileDeselected(ChangeEvent2 event) {}
}
