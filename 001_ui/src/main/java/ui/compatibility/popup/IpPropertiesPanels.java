/*
 * Read-only editor panel that shows an IP core reference in a single General tab. createTabs
 * builds the general panel; loadData casts the incoming data to IpCoreRef, refreshes the tabs and
 * loads the data into that panel. createTabs must therefore run before any data is loaded.
 */
package ui.compatibility.popup;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.prefs.DataObject;
import ui.data.coregen.IpCoreRef;
import ui.dialogs.filebrowser.render.IpGeneralPanel;
import ui.boards.widgets.EditorPanel;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.views.ProjectView;

public class IpPropertiesPanels extends EditorPanel {
  public static final int        TAB_GENERAL       = 0;
  private static final int       TAB_EXTRA         = 1;
  private IpGeneralPanel         generalPanel;
  private IpCoreRef              ipData;

  public IpPropertiesPanels(ProjectView parent, Component parentComponent) {
    super(parent, parentComponent);
  }

  @Override
	protected boolean isSaveEnabled() {
		return false;
	}

	@Override
  protected void createTabs() {
    generalPanel = new IpGeneralPanel(parent);
  }

  @Override
  protected void loadData(DataObject data) {
    // Any DataObject that is not an IpCoreRef throws ClassCastException here.
    ipData = (IpCoreRef) data;

    // The tabs are refreshed before the data is pushed into the general panel.
    refreshTabs();

    loadIpData();
  }

  private void loadIpData() {
    generalPanel.load(ipData);
  }

  @Override
	public int getTabCount() {
    // Only index 0 is counted, so the tab switches below fall back to the base class for any other
    // index.
    return 1;
  }

  @Override
	public JPanel getTabPanel(int index) {
    JPanel panel;

    switch (index) {
      case TAB_GENERAL:
        panel = generalPanel;
        break;

      default:
        panel = super.getTabPanel(index);
    }

    return panel;
  }

  @Override
	public String getTabTitle(int index) {
    String title;

    switch (index) {
      case TAB_GENERAL:
        title = "General";
        break;

      default:
        title = super.getTabTitle(index);
    }

    return title;
  }
  
  @Override
	public Resource getTabResource(int index) {
    Resource res;

    switch (index) {
      case TAB_GENERAL:
        String title = "General";
        res = MainMenuMgr.IPDataPropPanels_GENERAL;
        break;

      default:
        res = super.getTabResource(index);
    }

    return res;
  }
}
