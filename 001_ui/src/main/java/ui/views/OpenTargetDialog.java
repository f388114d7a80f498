package ui.views;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.tcl.TargetActions;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;

/**
 * Task that opens a hardware target that was opened before (one of the recent targets): the
 * target of the cable, with the keys that its secured devices need, is opened in the hardware
 * manager and the hardware is refreshed. The callback runs on the event thread once the target is
 * open.
 */
public class OpenTargetDialog implements Task {

  private final String cableType;
  private final String cableName;
  private final String targetName;
  /** The keys of the target's devices, in pairs: a name, then its value. */
  private final ArrayList<String> publicKeys;
  private final ProjectView view;
  private final OpenCallback callback;

  public OpenTargetDialog(String cableType, String cableName, String targetName, ArrayList<String> publicKeys,
      ProjectView view, OpenCallback callback) {
    this.cableType = cableType;
    this.cableName = cableName;
    this.targetName = targetName;
    this.publicKeys = publicKeys;
    this.view = view;
    this.callback = callback;
  }

  @Override
  public String getTitle() {
    return "Open Target";
  }

  @Override
  public String getMessage() {
    return "Opening target " + targetName + "...";
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  /** The hierarchical name of the target: its cable type (when there is one), its cable and its name. */
  public String getTargetPath() {
    String path = cableName + "/" + targetName;
    // With cable type "t", cable "c" and target "n" the path is "t/c/n". When isValid rejects the
    // type it is "c/n".
    return StringUtils2.isValid(cableType) ? cableType + "/" + path : path;
  }

  @Override
  public void execute() {
    ArrayList<Pair<String, String>> keys = new ArrayList<>();
    // Reads name and value two at a time. The bound i + 1 drops a trailing name without a value: 5
    // entries give 2 pairs.
    for (int i = 0; i + 1 < publicKeys.size(); i += 2) {
      keys.add(new Pair<>(publicKeys.get(i), publicKeys.get(i + 1)));
    }
    // With no pairs the parameters are not set.
    if (!keys.isEmpty()) {
      TargetActions.setParams(keys);
    }
    // The keys are set before the target is opened, and the hardware is refreshed after it.
    TargetActions.openTarget(getTargetPath());
    TargetActions.refreshHardware();
  }

  /** Once the target is open, the callback shows it. */
  @Override
  public void setProgress(int progress) {
    // Only the COMPLETED status runs the callback. It is posted to the event thread, as Swing code
    // needs.
    if (progress == TaskStatus.COMPLETED && callback != null) {
      SwingUtilities.invokeLater(callback);
    }
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return false;
  }

  /** The view that the target opens in. */
  public ProjectView getView() {
    return view;
  }
}
