package ui.data.design;

import java.util.Collection;
import java.util.List;

import javax.swing.tree.TreePath;

import ui.data.ahier.HierNet;
import ui.data.ahier.HierObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the addr space objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddrSpace extends HierObject implements DataObject {

  public AddrSpace(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddrSpace");
  }

  public void addTreeSelectionListener(Object netTreeSelectionListener) {
    record().list("treeSelectionListener").add(netTreeSelectionListener);
  }

  public void clearSelection() {
    record().list("selection").clear();
  }

  public String getAddressText() {
    return record().getString("addressText");
  }

  public String getDefaultRangeText() {
    return record().getString("defaultRangeText");
  }

  public List<Object> getExcludedSegments() {
    return record().list("excludedSegments");
  }

  public String getFullName() {
    return record().getString("fullName");
  }

  public void getModel() {
    record().set("getModel", true);
  }

  public String getName() {
    return record().getString("name");
  }

  public String getRangeText() {
    return record().getString("rangeText");
  }

  public Resource getResource() {
    return record().getAs("resource", Resource.class);
  }

  public List<Object> getSegments() {
    return record().list("segments");
  }

  public TreePath[] getSelectionPaths() {
    return record().getAs("selectionPaths", TreePath[].class);
  }

  public long getWidth() {
    return record().memberHandle("width");
  }

  public boolean hasRange() {
    return record().has("range") ? record().getBoolean("range") || !(record().get("range") instanceof Boolean) : !record().list("range").isEmpty();
  }

  public boolean hasRangeText() {
    return record().has("rangeText") ? record().getBoolean("rangeText") || !(record().get("rangeText") instanceof Boolean) : !record().list("rangeText").isEmpty();
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public void setNets(Collection<HierNet> candidateNets) {
    record().set("nets", candidateNets);
  }
}
