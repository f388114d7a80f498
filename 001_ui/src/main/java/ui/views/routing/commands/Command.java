package ui.views.routing.commands;

import java.util.HashMap;
import java.util.Map;

import ui.data.device.model.DeviceResources;
import ui.data.device.site.Site;
import ui.data.device.site.SiteType;
import ui.data.fed.RouteApi;

/**
 * What a routing command works on: the design's routing, the device's resources and the width of
 * the device's tile grid, through which it resolves the tags of tiles, sites and BELs. The type of
 * each site is looked up once and kept.
 */
public class Command {

  /** The routing of the design. */
  public final RouteApi routeApi;
  /** The resources of the device. */
  public final DeviceResources resources;
  /** The number of tile columns of the device, as tile tags count them. */
  public final int columnCount;
  /**
   * Filled by getSiteType and guarded by its lock.
   */
  private final Map<Site, SiteType> siteTypes = new HashMap<>();

  public Command(RouteApi routeApi, DeviceResources resources, int columnCount) {
    this.routeApi = routeApi;
    this.resources = resources;
    this.columnCount = columnCount;
  }

  public DeviceResources getDeviceResources() {
    return resources;
  }

  /** The type of the site, as the command reads the site's BELs. */
  public synchronized SiteType getSiteType(Site site) {
    SiteType type = siteTypes.get(site);
    if (type == null) {
      type = site.getSiteType();
      siteTypes.put(site, type);
    }
    return type;
  }
}
