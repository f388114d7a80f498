package ui.data.device.site;

import ui.data.bd.Net;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.bel.Bel;

/**
 * Stand-in for the native design database: the site type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class SiteType extends NativeObject {

  public SiteType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SiteType() {
    this(DbObject.create("SiteType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteType");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public SiteNet getSiteNet(Site site, int index) {
    return DeviceData.object(record(), DbObject.key("siteNet", site, index), SiteNet::new);
  }

  public SiteConn getSiteConn(Site site, int index) {
    return DeviceData.object(record(), DbObject.key("siteConn", site, index), SiteConn::new);
  }

  public Bel getDefaultBel() {
    return DeviceData.object(record(), "defaultBel", Bel::new);
  }

  public String getName() {
    return record().getString("name");
  }

  public Net getNet(Site site, int index) {
    return DeviceData.object(record(), DbObject.key("net", site, index), Net::new);
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The bel of the site type at the index; null past its last. */
  public ui.data.device.bel.Bel getBel(int index) {
    java.util.List<ui.data.device.bel.Bel> bels = DeviceData.objects(record(), "bels", ui.data.device.bel.Bel::new);
    return index >= 0 && index < bels.size() ? bels.get(index) : null;
  }
}
