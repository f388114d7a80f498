package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the site mapping objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SiteMapping extends NativeObject {

  public SiteMapping(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteMapping");
  }

  /** The site that a package pin maps to in the design. */
  public static final class MappedSite {

    private final long deviceSite;

    MappedSite(long deviceSite) {
      this.deviceSite = deviceSite;
    }

    /** The site of the device; null when the pin maps to none. */
    public ui.data.device.site.DeviceSite getDeviceSite() {
      return (deviceSite == 0) ? null : new ui.data.device.site.DeviceSite(deviceSite);
    }
  }

  /**
   * The site that the pin maps to: the one the mapping keeps for the pin's site
   * ("deviceSite(SITE)"), else the pin's own site.
   */
  public MappedSite getSiteFor(ui.data.device.packaging.PackagePin pin) {
    ui.data.device.site.Site site = (pin == null) ? null : pin.getSite();
    if (site == null) {
      return new MappedSite(0);
    }
    long mapped = record().getHandle(DbObject.key("deviceSite", site.getHandle()));
    return new MappedSite((mapped != 0) ? mapped : site.getHandle());
  }
}
