/*
 * Unchecked error raised when an operation needs an open project; its message is fixed, while a
 * caption and an optional follow-up Runnable travel with it to whoever catches it.
 */
package ui.utils;

public class NoProjectException extends RuntimeException {

  private static final String ERROR_MSG = "No open project. Please use Save Project As to save your work and re-do this operation.";

  private String caption = null;
  private Runnable action = null;
  private java.util.function.Supplier<String> captionSupplier = null;

  public NoProjectException() {
    super(ERROR_MSG);
  }

  public NoProjectException(String caption) {
    this();
    this.caption = caption;
  }

  public void setCaption(String caption) {
    this.caption = caption;
    // Dropping the supplier lets this plain caption take effect, since getCaption prefers a
    // supplier when one is set.
    this.captionSupplier = null;
  }

  /** The caption is asked of the supplier when it is read (the view's title at that time). */
  public void setCaptionSupplier(java.util.function.Supplier<String> supplier) {
    // The stored caption is kept, so passing null here falls back to it.
    this.captionSupplier = supplier;
  }

  public void setAction(Runnable a) {
    action = a;
  }

  public String getCaption() {
    return captionSupplier != null ? captionSupplier.get() : caption;
  }

  public Runnable getAction() {
    return action;
  }
}
