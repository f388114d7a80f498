package ui.views.results;

/**
 * The native result that a report event announced, by its handle, with the name under which the
 * view lists it.
 */
public class ResultHandle {

  private final long handle;
  private String name;

  public ResultHandle(long handle) {
    this.handle = handle;
  }

  public long getHandle() {
    return handle;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // Shows the handle until a name is set, so the label is never null.
    return (name != null) ? name : Long.toString(handle);
  }
}
