package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the link list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LinkList extends NativeObject {

  public LinkList(long handle) {
    super(handle);
  }

  public LinkList(long nocutilsi, boolean flag) {
    this(nocutilsi);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LinkList");
  }

  /** The links of the list (its list "items", handles). */
  public java.util.ArrayList<Link> getLinks() {
    java.util.ArrayList<Link> links = new java.util.ArrayList<>();
    for (Object link : record().list("items")) {
      links.add(new Link(DbObject.asLong(link)));
    }
    return links;
  }
}
