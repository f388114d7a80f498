package ui.data.prefs;

/**
 * An interface providing a cancel method.
 */
public interface Cancellable {

  /**
   * Try to cancel the operation.
   */
  public void cancel();
}
