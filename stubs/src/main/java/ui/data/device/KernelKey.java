package ui.data.device;

/**
 * Stand-in for the native design database: the key of a kernel, a message of the profile summary of
 * a run (see ProfileMessage). Fields: name.
 */
public class KernelKey extends ProfileMessage {

  public KernelKey(long handle) {
    super(handle);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getName() {
    return string("name");
  }

  /** Makes a kernel key. */
  public static final class Builder extends ProfileMessage.Builder<KernelKey, Builder> {

    private Builder() {
      super("KernelKey", KernelKey::new);
    }

    public Builder setName(String name) {
      return set("name", name);
    }
  }
}
