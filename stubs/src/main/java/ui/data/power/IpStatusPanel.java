package ui.data.power;

/**
 * Stand-in for the native design database: the default activity settings of the power analysis
 * (the toggle rate and static probability that apply where nothing more specific is set). Their
 * ids follow those of the PowerParameter settings, so the two never clash.
 */
public enum IpStatusPanel implements Parameter {

  DEFAULT_TOGGLE_RATE("Default Toggle Rate"),
  DEFAULT_STATIC_PROBABILITY("Default Static Probability");

  private final String name;

  IpStatusPanel(String name) {
    this.name = name;
  }

  @Override
  public int getID() {
    return PowerParameter.MAX.ordinal() + 1 + ordinal();
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public ui.frmwork.resources.Resource getResource() {
    return null;
  }
}
