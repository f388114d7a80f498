package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the sites (and site modes) of a design that its cells
 * and ports may not be placed on. It keeps in Java the objects that the program prohibits, and the
 * objects that the device lets be prohibited, and answers from that.
 */
public class ProhibitSet extends NativeObject {

  public ProhibitSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProhibitSet");
  }

  private static long handleOf(Object object) {
    return (object == null) ? 0 : DbObject.forObject(object).handle();
  }

  /** Prohibits the site or takes the prohibit off it. */
  public void setProhibited(Object site, boolean prohibited) {
    java.util.List<Object> prohibits = record().list("prohibited");
    synchronized (prohibits) {
      prohibits.remove(handleOf(site));
      if (prohibited) {
        prohibits.add(handleOf(site));
      }
    }
  }

  /** Whether the site (a site, a device site or a site mode) is prohibited. */
  public boolean isProhibited(Object site) {
    return site != null && record().list("prohibited").contains(handleOf(site));
  }

  /**
   * Whether the object can be prohibited: a site can unless the device marks it as one that
   * cannot (its "unprohibitable" value).
   */
  public boolean isProhibitable(Object object) {
    return object != null && !DbObject.forObject(object).getBoolean("unprohibitable");
  }

  public boolean canProhibit(Object site) {
    return isProhibitable(site);
  }

  public boolean isSiteProhibitable(Object site) {
    return isProhibitable(site);
  }
}
