package ui.data.design;

import java.util.Collection;
import java.util.List;

import javax.swing.tree.TreePath;

import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the addr space objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSpace extends NativeObject {

  public AddrSpace(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpace");
  }

  public void addTreeSelectionListener(Object netTreeSelectionListener) {
    record().list("TreeSelectionListener").add(netTreeSelectionListener);
  }

  public void clearSelection() {
    record().list("Selection").clear();
  }

  public void getAddressBits() {
    record().set("getAddressBits", true);
  }

  public String getAddressText() {
    return record().getAs("AddressText", String.class);
  }

  public String getDefaultRangeText() {
    return record().getAs("DefaultRangeText", String.class);
  }

  public List<Object> getExcludedSegments() {
    return record().list("ExcludedSegments");
  }

  public String getFullName() {
    return record().getAs("FullName", String.class);
  }

  public void getModel() {
    record().set("getModel", true);
  }

  public String getName() {
    return record().getString("Name");
  }

  public String getRangeText() {
    return record().getString("RangeText");
  }

  public Resource getResource() {
    return record().getAs("Resource", Resource.class);
  }

  public List<Object> getSegments() {
    return record().list("Segments");
  }

  public TreePath[] getSelectionPaths() {
    return record().getAs("SelectionPaths", TreePath[].class);
  }

  public long getWidth() {
    return record().getLong("Width");
  }

  public boolean hasRange() {
    return record().has("Range") ? record().getBoolean("Range") || !(record().get("Range") instanceof Boolean) : !record().list("Range").isEmpty();
  }

  public boolean hasRangeText() {
    return record().has("RangeText") ? record().getBoolean("RangeText") || !(record().get("RangeText") instanceof Boolean) : !record().list("RangeText").isEmpty();
  }

  public boolean isEnabled() {
    return record().getBoolean("Enabled");
  }

  public void setNets(Collection<HierNet> candidateNets) {
    record().set("Nets", candidateNets);
  }
}
