package ui.frmwork;

/**
 * Interface to be implemented by any class that might have uncommitted user
 * data.
 */
public interface Savable {
  /**
   * hasChanges(); used to determine if application should prompt the user to
   * save when ending.
   */
  public boolean hasChanges();

  /**
   * Commits the pending user data.
   */
  public void commitChanges();
}
