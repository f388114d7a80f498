/*
 * Property page for a selected pin group (a MultiGroup), shown in three tabs: General with a name
 * field, Pins and Interfaces. createTabs builds the panels. loadObject then casts the picked
 * object, resets the tabs and fills them with the name, the group's Instance items in the pins
 * panel and its Connection items in the interfaces panel. The tab index constants route
 * getTabPanel and getTabTitle to those panels, and no tab is ever reported modified.
 */
package ui.views.schematic;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.ScrollablePanel;
import ui.common.panels.TabbedPropertyPage;
import ui.data.prefs.DataObject;
import ui.data.design.Connection;
import ui.data.addr.DesignItem;
import ui.data.addr.Instance;
import ui.data.addr.MultiGroup;
import ui.frmwork.resources.Resource;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ProjectView;

public class NetPropertiesPage extends TabbedPropertyPage {
  public static final int TAB_GENERAL = 0;

  /**
   * Index 1 is Interfaces and index 2 is Pins, even though createTabs builds the pins panel before
   * the interfaces panel.
   */
  private static final int TAB_INTERFACES = 1;

  private static final int TAB_PINS = 2;

  /**
   * Reported by getTabCount, so valid indices run from 0 to 2.
   */
  public static final int TAB_COUNT = 3;

  private ScrollablePanel generalPanel;

  private ResourceTextField nameField;

  private ArrayList<PropertyItem> items = new ArrayList<PropertyItem>();

  private InterfacesPanel interfacesPanel;

  /**
   * Pins tab panel; loadPins fills it with the group's Instance items.
   */
  private TclConsoleView pinsPanel;

  private MultiGroup selectedNet;

  public NetPropertiesPage(ProjectView parent, Component owner) {
    super(parent, owner);
  }

  @Override
  protected boolean hasTabs() {
    return true;
  }

  @Override
  protected void createTabs() {
    createGeneralTab();
    createPinsTab();
    createInterfacesTab();
  }

  private void createGeneralTab() {
    generalPanel = new ScrollablePanel();
    FormBuilder p = generalPanel.getInnerPanel();

    int y = 0;
    int x = 0;
    String id = "Name"; //$NON-NLS-1$
    String labelText = "Name: "; //$NON-NLS-1$
    String defaultEditValue = "";//$NON-NLS-1$
    Resource tooltipRes = null;
    // The field is created here, and showNetName makes it read-only each time a group loads.
    nameField = addTextField(p, 0, y++, x, labelText, defaultEditValue, null,
                  tooltipRes, true, false);
  }

  private void createPinsTab() {
    pinsPanel = new TclConsoleView((SchematicSession) session);
    pinsPanel.setOwner(parent);
  }

  private void createInterfacesTab() {
    interfacesPanel = new InterfacesPanel((SchematicSession) session);
    interfacesPanel.setOwner(parent);
  }

  @Override
  protected void loadObject(DataObject picked) {
    // picked must be a MultiGroup, and createTabs must already have run, since the loaders use the
    // panels and the field it sets.
    selectedNet = (MultiGroup) picked;
    resetTabs();
    showNetName();
    loadPins();
    loadInterfaces();
  }

  private void showNetName() {
    nameField.setText(selectedNet.getName());
    nameField.setEditable(false);
  }

  /**
   * Only Instance items are passed on, each cast to DataObject, so every Instance in the group
   * must also be a DataObject.
   */
  private void loadPins() {
    ArrayList<DataObject> objects = new ArrayList<>();
    Collection<DesignItem> adjacents = selectedNet.getItems();
    for (DesignItem adjacent : adjacents) {
      if (adjacent instanceof Instance) {
        objects.add((DataObject) adjacent);
      }
    }
    pinsPanel.loadItems(objects.iterator());
  }

  /**
   * Same filter as loadPins, applied to Connection items for the interfaces panel.
   */
  private void loadInterfaces() {
    ArrayList<DataObject> objects = new ArrayList<>();
    Collection<DesignItem> adjacents = selectedNet.getItems();
    for (DesignItem adjacent : adjacents) {
      if (adjacent instanceof Connection) {
        objects.add((DataObject) adjacent);
      }
    }
    interfacesPanel.loadItems(objects.iterator());
  }

  @Override
  public int getTabCount() {
    return TAB_COUNT;
  }

  @Override
  public JPanel getTabPanel(int tabIndex) {
    switch (tabIndex) {
      case TAB_GENERAL:
        return generalPanel;
      case TAB_PINS:
        return pinsPanel;
      case TAB_INTERFACES:
        return interfacesPanel;
    }
    // Indices outside 0 to 2 fall back to the superclass.
    return super.getTabPanel(tabIndex);
  }

  @Override
  public String getTabTitle(int tabIndex) {
    switch (tabIndex) {
      case TAB_GENERAL:
        return "General"; //$NON-NLS-1$
      case TAB_PINS:
        return "Pins"; //$NON-NLS-1$
      case TAB_INTERFACES:
        return "Interfaces"; //$NON-NLS-1$
    }
    return super.getTabTitle(tabIndex);
  }

  @Override
  public Resource getTabResource(int tabIndex) {
    // The three known tabs yield null, and other indices defer to the superclass.
    Resource res;
    switch (tabIndex) {
      case TAB_GENERAL:
        String key = "General"; //$NON-NLS-1$
        String dft = ""; //$NON-NLS-1$
        Object params[] = null;
        res = null;
        break;
      case TAB_INTERFACES:
        key = "Interfaces"; //$NON-NLS-1$
        dft = ""; //$NON-NLS-1$
        params = null;
        res = null;
        break;
      case TAB_PINS:
        key = "Pins"; //$NON-NLS-1$
        dft = ""; //$NON-NLS-1$
        params = null;
        res = null;
        break;
      default:
        res = super.getTabResource(tabIndex);
    }
    return res;
  }

  @Override
  public void tabShown(int i) {
    super.tabShown(i);
  }

  @Override
  public void tabHidden(int i) {
    super.tabHidden(i);
  }

  @Override
  public boolean isTabModified(int i) {
    // Always false, because the only field is read-only once an object loads.
    return false;
  }

}
