package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.bel.Bel;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.PlaceLocPin;
import ui.data.device.site.SitePin;

/**
 * Stand-in for the native design database: the device modes objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceModes extends NativeObject {

  public DeviceModes(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceModes() {
    this(DbObject.create("DeviceModes").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceModes");
  }

  public Bel getBel(BelElement belElement) {
    return DeviceData.object(record(), DbObject.key("bel", belElement), Bel::new);
  }

  public SitePin find(PlaceLocPin placeLocPin) {
    return DeviceData.object(record(), DbObject.key("find", placeLocPin), SitePin::new);
  }

  /**
   * A cell of the device where a design cell may be placed: a site with the element of it, and the
   * types of cells the site accepts.
   */
  public static class DeviceCell extends ui.data.device.site.DeviceSite {

    private final ui.data.device.site.DeviceSite site;
    private final String name;

    /** The cell of the site named by the site's element (its BEL name). */
    public DeviceCell(ui.data.device.site.DeviceSite site) {
      this(site, site.getBelName());
    }

    /** The named cell (BEL) of the site. */
    public DeviceCell(ui.data.device.site.DeviceSite site, String name) {
      super(DbObject.create("DeviceCell").handle());
      this.site = site;
      this.name = name;
    }

    /** The site that holds the cell. */
    public ui.data.device.site.DeviceSite getParent() {
      return site;
    }

    /** The name of the cell within its site. */
    public String getName() {
      return name;
    }

    /** The cell's BEL name: its name within the site. */
    @Override
    public String getBelName() {
      return name;
    }

    public ui.data.device.site.DeviceSite getSite() {
      return site;
    }

    /** The types of the cells that may be placed on the cell. */
    public java.util.List<String> getCellTypes(Object deviceModel) {
      return site.getCellTypes(deviceModel);
    }

    @Override
    public String toString() {
      return (name == null || name.isEmpty()) ? site.getName() : site.getName() + "/" + name;
    }
  }
}
