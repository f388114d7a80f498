package ui.data.device;

/**
 * Stand-in for the native design database: a port of a compute unit, a message of the profile
 * summary of a run (see ProfileMessage). Fields: name.
 */
public class PortInfo extends ProfileMessage {

  public PortInfo(long handle) {
    super(handle);
  }

  public String getName() {
    return string("name");
  }
}
