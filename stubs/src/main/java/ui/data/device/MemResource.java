package ui.data.device;

/**
 * Stand-in for the native design database: a memory resource that a transfer uses, a message of the
 * profile summary of a run (see ProfileMessage). Fields: name.
 */
public class MemResource extends ProfileMessage {

  public MemResource(long handle) {
    super(handle);
  }

  public String getName() {
    return string("name");
  }
}
