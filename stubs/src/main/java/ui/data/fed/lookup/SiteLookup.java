package ui.data.fed.lookup;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the site lookup objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SiteLookup extends NativeObject {

  public SiteLookup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteLookup");
  }

  /** The pin of a site that the term is placed on, or null. */
  public ui.data.device.site.SitePin getSitePin(ui.data.netlist.InstTerm term) {
    long pin = record().getHandle(DbObject.key("sitePin", term.getHandle()));
    return (pin != 0) ? new ui.data.device.site.SitePin(pin) : null;
  }
}
