package ui.data.device;

/**
 * Stand-in for the native design database: a compute unit, a message of the profile summary of a
 * run (see ProfileMessage). Fields: name, kernel (a KernelKey).
 */
public class ComputeUnitInfo extends ProfileMessage {

  public ComputeUnitInfo(long handle) {
    super(handle);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getName() {
    return string("name");
  }

  public KernelKey getKernel() {
    return message("kernel", KernelKey::new);
  }

  /** Makes a compute unit. */
  public static final class Builder extends ProfileMessage.Builder<ComputeUnitInfo, Builder> {

    private Builder() {
      super("ComputeUnitInfo", ComputeUnitInfo::new);
    }

    public Builder setName(String name) {
      return set("name", name);
    }

    public Builder setKernel(KernelKey kernel) {
      return set("kernel", kernel);
    }
  }
}
