package ui.views.fededitor;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import ui.data.device.site.DeviceSite;
import ui.data.device.site.SiteRecord;
import ui.views.FloorplanView;

/**
 * The latest record of each site of a floorplan's device, as the design reported it when what is
 * placed on the site changed: the device editors draw a site's backdrop from it.
 */
public class SiteTable {

  /**
   * One table per floorplan view, made by of().
   */
  private static final Map<FloorplanView, SiteTable> TABLES = new WeakHashMap<>();

  private final Map<DeviceSite, SiteRecord> records = new HashMap<>();

  /** The site table of the floorplan, made on first use. */
  public static synchronized SiteTable of(FloorplanView view) {
    SiteTable table = TABLES.get(view);
    if (table == null) {
      table = new SiteTable();
      TABLES.put(view, table);
    }
    return table;
  }

  /** The latest record of the site, or null when the design reported none. */
  public synchronized SiteRecord getRecord(DeviceSite site) {
    return records.get(site);
  }

  /** Keeps the record as the latest of its site. */
  public synchronized void put(SiteRecord record) {
    // A record without a site is ignored; a later record for the same site replaces the earlier
    // one.
    if (record != null && record.getSite() != null) {
      records.put(record.getSite(), record);
    }
  }

  /**
   * After this, no site has a record until the design reports one again.
   */
  public synchronized void clear() {
    records.clear();
  }
}
