package ui.memcfg.panel;

import javax.swing.SwingUtilities;

import ui.data.labtools.HwDevice;
import ui.data.labtools.efuse.AesKeyUtils;
import ui.frmwork.Task;
import ui.utils.StringUtils2;

/**
 * Reads the AES key of a key file for the device, and hands it to the wizard (on the event
 * thread), with the status to show: the key's file, or that the file gave no key.
 */
class KeyFileLoadTask implements Task {
  private final HwDevice device;
  private final String keyFilePath;
  private final EFuseWizard wizard;
  /**
   * -1 until execute starts; isFinished holds only once execute sets 100.
   */
  private volatile int progress = -1;

  KeyFileLoadTask(HwDevice device, String keyFilePath, EFuseWizard wizard) {
    this.device = device;
    this.keyFilePath = keyFilePath;
    this.wizard = wizard;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public String getTitle() {
    return "Load AES Key File";
  }

  @Override
  public String getMessage() {
    return "Reading the AES key from " + keyFilePath + "...";
  }

  @Override
  public void setProgress(int progress) {
    this.progress = progress;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return progress >= 100;
  }

  @Override
  public void execute() {
    progress = 0;
    String key = AesKeyUtils.readKey(device, keyFilePath);
    // The status is judged by isValid, but the key is handed on as read, even when it is not
    // valid.
    String status = StringUtils2.isValid(key) ? "AES key read from " + keyFilePath
        : "No valid AES key in " + keyFilePath;
    // A null key reaches the wizard as "", so keyLoaded never gets null.
    String loadedKey = key != null ? key : "";
    // The wizard is touched only on the event thread, since execute may run on another thread.
    SwingUtilities.invokeLater(() -> wizard.keyLoaded(status, loadedKey));
    // Set after the hand-off is queued, so a finished task has its result posted, though not yet
    // run.
    progress = 100;
  }
}
