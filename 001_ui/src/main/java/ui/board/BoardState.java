package ui.board;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * What the hardware manager is connected to: the board of the current target and the target
 * (server and device) shown in its views. Views listen for changes of the "board" and "target"
 * properties.
 */
public final class BoardState {

  /** The state of the hardware manager of this program. */
  public static final BoardState current = new BoardState();

  private final PropertyChangeSupport changes = new PropertyChangeSupport(this);
  private String board;
  private String target;
  private boolean programmed;
  private boolean active;

  private BoardState() {
  }

  /**
   * Records the board of the current target. With programmed, the device on it counts as
   * programmed; with notify, listeners hear of it even when the board did not change.
   */
  public void update(boolean programmed, String board, boolean notify) {
    // The old board is kept so that PropertyChangeSupport can drop the event when nothing changed.
    String old = this.board;
    this.board = board;
    this.programmed = programmed;
    if (notify) {
      // A null old value always fires, so listeners hear of the board even when it is the same
      // one. A change of programmed alone is announced only this way.
      changes.firePropertyChange("board", null, board);
    } else {
      changes.firePropertyChange("board", old, board);
    }
  }

  /** Makes the target the one the views show; active tells whether it is the open target. */
  public void show(String target, boolean active) {
    String old = this.target;
    this.target = target;
    this.active = active;
    // This fires only when the target changed or either value is null. A change of active alone is
    // not announced.
    changes.firePropertyChange("target", old, target);
  }

  public String getBoard() {
    return board;
  }

  public String getTarget() {
    return target;
  }

  public boolean isProgrammed() {
    return programmed;
  }

  public boolean isActive() {
    return active;
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    changes.removePropertyChangeListener(listener);
  }
}
