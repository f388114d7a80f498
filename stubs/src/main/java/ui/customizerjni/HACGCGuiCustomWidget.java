package ui.customizerjni;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a custom widget of the GUI of a core's customizer: a
 * panel of the tool's own, named by its widget class, with settings of its own and the panel ids it
 * is shown in (see GuiItem).
 */
public class HACGCGuiCustomWidget extends HACGCGuiItem {

  public HACGCGuiCustomWidget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HACGCGuiCustomWidget() {
    this(DbObject.create("HACGCGuiCustomWidget").handle());
  }

  /** The class of the widget, as WidgetFactory knows it (for example "NOCWidget"). */
  public String getWidgetClass() {
    return string("widgetClass");
  }

  /** The ids of the panels that the widget fills, joined by "_". */
  public String getPanelIds() {
    return string("panelIds");
  }

  /** The settings that the spec gives the widget. */
  public ModelSettings getSettings() {
    return new ModelSettings(record().memberHandle("settings"));
  }

  /** Adds a listener of the model of the customizer that the widget belongs to. */
  public void addListener(ModelListener listener) {
    if (!spec().list("listeners").contains(listener)) {
      spec().list("listeners").add(listener);
    }
  }

  /** The panel of the customizer that the widget is shown in; null before it is shown. */
  public JPanel getHostPanel() {
    Component panel = spec().getAs("rootPanel", Component.class);
    return panel instanceof JPanel ? (JPanel) panel : null;
  }

  public boolean isHtml() {
    return "html".equalsIgnoreCase(string("style"));
  }

  public boolean isWarning() {
    return "warning".equalsIgnoreCase(string("style"));
  }

  public boolean isError() {
    return "error".equalsIgnoreCase(string("style"));
  }
}
