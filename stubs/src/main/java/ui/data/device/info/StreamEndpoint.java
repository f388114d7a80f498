package ui.data.device.info;

import ui.data.device.ComputeUnitInfo;
import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: an end of a stream: a port of a compute unit, a message
 * of the profile summary of a run (see ProfileMessage). Fields: computeUnit, port.
 */
public class StreamEndpoint extends ProfileMessage {

  public StreamEndpoint(long handle) {
    super(handle);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public ComputeUnitInfo getComputeUnit() {
    return message("computeUnit", ComputeUnitInfo::new);
  }

  public String getPort() {
    return string("port");
  }

  /** The name of the end: its compute unit and port, as in "vadd_1/m_axi". */
  public String getName() {
    return getComputeUnit().getName() + "/" + getPort();
  }

  /** Makes an end of a stream. */
  public static final class Builder extends ProfileMessage.Builder<StreamEndpoint, Builder> {

    private Builder() {
      super("StreamEndpoint", StreamEndpoint::new);
    }

    public Builder setComputeUnit(ComputeUnitInfo computeUnit) {
      return set("computeUnit", computeUnit);
    }

    public Builder setPort(String port) {
      return set("port", port);
    }
  }
}
