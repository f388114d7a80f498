/*
 * Shows a read-only property panel for a board component, with a General tab listing its
 * description and the pins it connects to. setDataObject stores the component, lays out the panel
 * and refreshes it. refreshDescription builds the form on first use, then on every call rewrites
 * the description and reuses a growing pool of pin rows, hiding those not needed. The General
 * panel is created in initTabs, so that must run before refreshDescription first touches it.
 */
package ui.views.schematic;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.base.dialogs.PropertyPanelBase;
import ui.boards.widgets.ScrollablePanel;
import ui.data.prefs.DataObject;
import ui.data.prefs.ResourceItem;
import ui.data.design.BoardModel;
import ui.frmwork.resources.ResourceKey;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;
import ui.views.PropertiesView;

public class BoardComponentPropPanel extends PropertyPanelBase
{
  public static final int TAB_GENERAL = 0;

  private static final int TAB_DEFAULT = 1;

  /**
   * Static, so it is shared by every instance; initTabs resets it to 2 and getDefaultTab returns
   * it.
   */
  public static int currentTab = 2;

  private ScrollablePanel generalPanel;

  private ResourceLabel descriptionLabel;

  private MultilineResourceLabel descriptionField;

  private ResourceItem component;

  /**
   * Rows are created only when more pins must be shown than on any earlier call, and are kept for
   * later calls.
   */
  private ArrayList<PinRowPanel> pinRows = new ArrayList<PinRowPanel>();

  // the row number where the pin rows start
  private int pinRowStart;

  private ResourceLabel connectedPinsLabel;

  public BoardComponentPropPanel(PropertiesView parent, Component key)
  {
    super(parent, key);
  }

  @Override
  protected boolean useTabs()
  {
    return true;
  }

  @Override
  protected boolean isEditable()
  {
    return false;
  }

  @Override
  protected void initTabs()
  {
    createGeneralPanel();
    currentTab = 2;
    selectTab(TAB_DEFAULT);
  }

  private void createGeneralPanel()
  {
    generalPanel = new ScrollablePanel();

  }

  @Override
  protected void setDataObject(DataObject dataObject)
  {
    // The data object must be a ResourceItem; the cast fails otherwise.
    this.component = (ResourceItem) dataObject;
    buildLayout();
    refreshDescription();
    bindComponent(this.component);
  }

  private void refreshDescription()
  {
    BoardModel boardModel = contentView.getBoardModelHolder().getDesign().getBoardModel();

    // The form is laid out only on the first call, with the description in row 0. pinRowStart then
    // becomes 1, so the connected-pins label and the first pin row share row 1.
    if (descriptionField == null) {
      int row = 0;
      FormBuilder form = generalPanel.getInnerPanel();
      String labelName = "Description: ";
      String labelKey = "Description";
      descriptionLabel = new ResourceLabel(labelName, Strings2.BoardComponentPropPanels_DESCRIPTION);
      form.addLabelComponent(0, row, descriptionLabel, false, true);
      form.addComponent(1, row++,
          descriptionField =
              new MultilineResourceLabel("This label is for component description",
                  Strings2.BoardComponentPropPanels_THIS_LABEL_FOR_COMPONENT_DESCRIPTION), true);
      descriptionLabel.setLabelFor(descriptionField);
      pinRowStart = row;
      connectedPinsLabel =
          generalPanel.getInnerPanel().addLabel(0, pinRowStart, "Connected pins:",
              Strings2.BoardComponentPropPanels_CONNECTED_PINS);
      generalPanel.getInnerPanel().setPreferredWidth(SwingUtils.scaled(300.0F));
    }

    String description = component.getDescription();
    // A null or empty description is shown as "Not available".
    if (description == null || description.length() == 0) {
      description = "Not available";
    }
    descriptionField.setText(description);
    ArrayList pins = boardModel.getPinsFor(component).findConnectedPins(boardModel,
        contentView.getBoardModelHolder().getDesign());
    // The label reads plural for two or more pins and singular otherwise, and it is hidden when
    // there are none.
    if (pins.size() > 1) {
      connectedPinsLabel.setTextWithResource("Connected pins:",
          Strings2.BoardComponentPropPanels_CONNECTED_PINS);
    }
    else {
      connectedPinsLabel.setTextWithResource("Connected pin:",
          Strings2.BoardComponentPropPanels_CONNECTED_PIN);
    }
    connectedPinsLabel.setVisible(pins.size() > 0);
    for (int i = 0; i < pins.size(); i++) {
      // A new row is appended at pinRowStart plus the current row count, so three pins on a first
      // call land in rows 1, 2 and 3.
      if (pinRows.size() <= i) {
        PinRowPanel row = new PinRowPanel(contentView, parentPanel);
        generalPanel.getInnerPanel().addComponent(1, pinRowStart + pinRows.size(), row, true);
        pinRows.add(row);
      }
      pinRows.get(i).setItem((DataObject) pins.get(i));
      pinRows.get(i).setVisible(true);
    }
    // Rows beyond the current pin count stay in the form but are hidden.
    for (int i = pins.size(); i < pinRows.size(); i++) {
      pinRows.get(i).setVisible(false);
    }
  }

  @Override
  public int getDefaultTab()
  {
    return currentTab;
  }

  @Override
  public JPanel getPanel(int tab)
  {
    switch (tab) {
    case TAB_GENERAL:
      return generalPanel;
    }

    return super.getPanel(tab);
  }

  @Override
  public String getTitle(int tab)
  {
    switch (tab) {
    case TAB_GENERAL:
      return "General";
    }
    return super.getTitle(tab);
  }

  @Override
  public ResourceKey getTitleResource(int tab)
  {
    String title;
    ResourceKey titleResource = null;
    // Only the General tab has its own resource; every other tab takes the superclass's.
    switch (tab) {
    case TAB_GENERAL:
      titleResource = Strings2.BoardComponentPropPanels_GENERAL;
      title = "General";
      break;
    default:
      titleResource = super.getTitleResource(tab);
    }

    return titleResource;
  }

  @Override
  public void onTabChanged(int tab)
  {
    super.onTabChanged(tab);
  }

  @Override
  public void onTabSelected(int tab)
  {
    // Selecting the General tab rebuilds its contents so they follow the current board model.
    switch (tab) {
    case TAB_GENERAL:
      refreshDescription();
      break;
    }
    super.onTabSelected(tab);
  }

  @Override
  public boolean isTabAvailable(int i)
  {
    // Returns false for every tab index.
    return false;
  }
}
