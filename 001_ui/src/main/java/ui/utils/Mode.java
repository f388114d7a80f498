package ui.utils;

/** Base interface for Mode objects.
 */
public interface Mode {

  /** The text for this mode. */
  public abstract String getCaption();
}
