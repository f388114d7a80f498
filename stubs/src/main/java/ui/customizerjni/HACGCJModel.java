package ui.customizerjni;

import java.util.List;

import javax.swing.JPanel;

import ui.data.bd.Design;
import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.containers.DbObject;
import ui.data.coregen.IpCore;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hacgcjmodel objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HACGCJModel extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("HACGCJModel");

  public HACGCJModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCJModel() {
    this(DbObject.create("HACGCJModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HACGCJModel");
  }

  public void setDialog(Object object) {
    record().set("dialog", object);
  }

  /** The component that the customizer is shown in: its dialog, else its panel. */
  public java.awt.Component getParentComponent() {
    Object dialog = record().get("dialog");
    return (dialog instanceof java.awt.Component) ? (java.awt.Component) dialog : getPanel();
  }

  public List<String> getLoadErrors() {
    return record().strings("loadErrors");
  }

  public String getCustomizerConfig() {
    return record().getString("customizerConfig");
  }

  public StringList getMessages() {
    return record().getAs("messages", StringList.class);
  }

  public String getCustomizerSpec() {
    return record().getString("customizerSpec");
  }

  public boolean isModified() {
    return record().getBoolean("modified");
  }

  public void saveState() {
    record().list("requests").add(DbObject.key("saveState"));
  }

  public void refreshAll() {
    record().list("requests").add(DbObject.key("refreshAll"));
  }

  public String getCustomization() {
    return record().getString("customization");
  }

  public Object getOwner() {
    return record().getAs("owner", Object.class);
  }

  public String getContext() {
    return record().getString("context");
  }

  public JPanel getPanel() {
    return record().getAs("panel", JPanel.class);
  }

  public String getParamValue(String name) {
    return record().getString(DbObject.key("paramValue", name));
  }

  public void setParamValue(String name1, String name2) {
    record().set(DbObject.key("paramValue", name1), name2);
    record().set("modified", true);
  }

  public String getParamValue(Object object) {
    return record().getString(DbObject.key("paramValue", object));
  }

  public void setParams(ParamHandle paramHandle, boolean flag) {
    record().list("requests").add(DbObject.key("setParams", paramHandle, flag));
  }

  public String getCoreData() {
    return record().getString("coreData");
  }

  public Object getObject() {
    return record().getAs("object", Object.class);
  }

  public void setObject(Object object) {
    DeviceData.set(record(), "object", object);
  }

  public String getGuiManager() {
    return record().getString("guiManager");
  }

  public void addModelListener(ModelListener modelListener) {
    DeviceData.add(record(), "modelListeners", modelListener);
  }

  public void registerEditor(Object object) {
    record().list("requests").add(DbObject.key("registerEditor", object));
  }

  public String getEditorView() {
    return record().getString("editorView");
  }

  public Design getDesign() {
    return DeviceData.object(record(), "design", Design::new);
  }

  public String getCoreGenService() {
    return record().getString("coreGenService");
  }

  public Object getDialog() {
    return record().getAs("dialog", Object.class);
  }

  public void addListener(Object object) {
    DeviceData.add(record(), "listeners", object);
  }

  public String getRootPanel() {
    return record().getString("rootPanel");
  }

  public GuiParams getParams() {
    return DeviceData.object(record(), "params", GuiParams::new);
  }

  public void saveModel() {
    record().list("requests").add(DbObject.key("saveModel"));
  }

  public String getPresetManager() {
    return record().getString("presetManager");
  }

  public List<String> getErrors() {
    return record().strings("errors");
  }

  public IpCore getIpCore() {
    return DeviceData.object(record(), "ipCore", IpCore::new);
  }

  public String getParentWindow() {
    return record().getString("parentWindow");
  }

  public void removeListener(Object object) {
    DeviceData.remove(record(), "listeners", object);
  }

  public boolean hasPendingEdit() {
    return record().getBoolean("hasPendingEdit");
  }

  public String getInputValidator() {
    return record().getString("inputValidator");
  }

  public String getRoot() {
    return record().getString("root");
  }

  public static GuiItem resolveItem(String name) {
    return DeviceData.object(STATE, DbObject.key("resolveItem", name), GuiItem::new);
  }

  public void setCustomized(String name, boolean flag) {
    record().list("requests").add(DbObject.key("setCustomized", name, flag));
  }
}
