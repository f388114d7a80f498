package ui.xpeguajni;

/**
 * Stand-in for the native design database: a listener of the model of a generated IP view
 * (XPG_JModel). The model tells its listeners through refresh when values changed and through
 * refreshTooltips when tooltips did.
 *
 * <p>The editors name these notifications in two ways each: refresh and refreshState are one
 * notification, as are refreshTooltips and updateTooltip. Each name hands on to the next, so a
 * listener implements whichever name it uses.
 */
public interface ModelListener {

  /** The values of the model changed. */
  default void refresh(XPG_JModel model) {
    refreshState(model);
  }

  /** The values of the model changed (see refresh). */
  default void refreshState(XPG_JModel model) {
  }

  /** The tooltips of the model changed. */
  default void refreshTooltips(XPG_JModel model) {
    updateTooltip(model);
  }

  /** The tooltips of the model changed (see refreshTooltips). */
  default void updateTooltip(XPG_JModel model) {
  }
}
