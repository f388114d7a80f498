package ui.data.device.info;

import ui.data.device.ProfileMessage;

/**
 * Stand-in for the native design database: a stream between two compute unit ports, a message of
 * the profile summary of a run (see ProfileMessage). Fields: source, target (StreamEndpoint).
 */
public class StreamConnection extends ProfileMessage {

  public StreamConnection(long handle) {
    super(handle);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public StreamEndpoint getSource() {
    return message("source", StreamEndpoint::new);
  }

  public StreamEndpoint getTarget() {
    return message("target", StreamEndpoint::new);
  }

  /** Makes a stream. */
  public static final class Builder extends ProfileMessage.Builder<StreamConnection, Builder> {

    private Builder() {
      super("StreamConnection", StreamConnection::new);
    }

    public Builder setSource(StreamEndpoint source) {
      return set("source", source);
    }

    public Builder setTarget(StreamEndpoint target) {
      return set("target", target);
    }
  }
}
