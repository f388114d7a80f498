/*
 * Builds a dialog for adding a gadget to a dashboard, or editing an existing one, with a name
 * field, a gadget-type combo and an options area. A change in the combo goes through
 * GadgetTypeListener to onTypeChanged, which adds one OptionPanel card per type to a CardLayout
 * the first time that type is chosen, then shows it. In add mode the name is prefilled with the
 * first free "gadget_N". On OK, a new gadget's name is checked against the project's gadget names
 * and saved through GadgetUtils with the selected type's options summary. The edit constructor
 * locks the name field and preselects the stored type.
 */
package ui.gadget.config;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.data.common.iterators.ItemIterator;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.StringUtils2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.borders.PanelBorder;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;
import ui.views.ContentView;
import ui.data.dashboard.Dashboard;
import ui.views.ndpa.GadgetType;
import ui.views.ndpa.GadgetUtils;

public class GadgetConfigDialog extends BaseDialog
{
  /**
   * Names of the dashboard's current gadgets; loadGadgetNames refills this list each time a unique
   * name is generated.
   */
  private ArrayList<String> gadgetNames;

  private String gadgetName;

  private GadgetType gadgetType;

  private Project2 project;

  private Dashboard dashboard;

  private ResourceTextField nameField;

  private BlockDesignComboBoxBase typeCombo;

  protected CardLayout cardLayout;

  protected JPanel cardPanel;

  protected JPanel optionsPanel;

  /**
   * True only when the edit constructor built the dialog; it turns off name generation in
   * showDialog, the checks in validateGadgetName and saving in onOk.
   */
  private boolean editing;

  private int validationState;

  //Option panels created so far, one per gadget type
  protected HashMap<GadgetType, OptionPanel> optionPanels;

  public GadgetConfigDialog(ContentView view, Dashboard dashboard)
  {
    this(view, dashboard, "Configure Gadget");
    initialize();
  }
  
  /**
   * Opens for an existing gadget. The name, type and editing flag are set before initialize()
   * because initialize() reads editing to preselect the type. The name field is then fixed to the
   * stored name and disabled, with black text so the disabled name still shows clearly.
   */
  public GadgetConfigDialog(ContentView view, Dashboard dashboard,
                            String gadgetName, GadgetType gadgetType)
  {
    this(view, dashboard, "Edit Gadget");
    this.gadgetName = gadgetName;
    this.gadgetType = gadgetType;
    editing = true;
    initialize();
    nameField.setText(gadgetName);
    nameField.setEnabled(false);
    nameField.setDisabledTextColor(Color.BLACK);
  }
  
  /**
   * Shared first step of both public constructors. The view must be a PlanAheadBaseTab, because
   * the cast supplies the project used for the read-only check, validation and saving.
   */
  private GadgetConfigDialog(ContentView view, Dashboard dashboard, String title)
  {
    super(view.getWindow(), title);
    
    project = ((PlanAheadBaseTab)view).getProject();
    this.dashboard = dashboard;
  }

  private void initialize()
  {
    init();

    if(editing)
      selectCurrentType();

    // Width is at least 400 scaled units, and height stays at the content's preferred height.
    setMinimumSize(new Dimension(SwingUtils.scale(400.0F), getPreferredSize().height));
  }
  
  private void loadGadgetNames()
  {
    gadgetNames = new ArrayList<String>();
    for(int i = 0; i < dashboard.getGadgetManager().getGadgets().length; i++)
    {
      gadgetNames.add(dashboard.getGadgetManager().getGadgets()[i]);
    }
  }
 
  @Override
  protected JComponent getFocusComponent()
  {
    return getPrimaryControl();
  }

  @Override
  public void showDialog()
  {
    // A new gadget gets a fresh name each time the dialog is shown, so names added since
    // construction are skipped.
    if(!editing)
      nameField.setText(generateUniqueGadgetName());
    
    // The primary control is enabled only when the project is writable, and it is shown as
    // selected.
    getPrimaryControl().setEnabled(!project.isReadOnly());
    getPrimaryControl().setSelected(true);

    super.showDialog();
  }

  @Override
  protected String getSubtitle()
  {
    return "Configure options to add/edit a new gadget to NDPA dashboard";
  }

  @Override
  protected Resource getHelpResource()
  {
    String helpText = "Configure options to add/edit a new gadget to NDPA dashboard";
    return null;
  }
  
  @Override
  protected Component createContent()
  {
    JPanel content = new JPanel(new BorderLayout());
    final JPanel contentPanel = createContentPanel();
    content.add(contentPanel);
    
    return content;
  }
  
  /**
   * Appends 1, 2, … to the prefix until the result is not among the dashboard's gadgets. With
   * gadget_1 and gadget_2 present, the loop tries 1, then 2, and returns gadget_3.
   */
  private String generateUniqueGadgetName()
  {
    loadGadgetNames();
    String baseName = getGadgetNamePrefix();
    int index = 1;
    String name = baseName + index;
    while(gadgetNames.contains(name))
    {
      index++;
      name = baseName + index;
    }
    
    return name;
  }
  
  private String getGadgetNamePrefix()
  {
    return "gadget_";
  }

  /**
   * Order matters here: typeCombo must exist before createOptionsPanel runs, since that method
   * reads getSelectedType() to build the first card.
   */
  protected JPanel createContentPanel()
  {  
    JPanel contentPanel = new JPanel(new BorderLayout());
    FormBuilder panel = new FormBuilder(false);
    int row = 0;
    nameField = 
        panel.addField(0, row++, "Name:", "", 'N', null, true, true);
    nameField.setText(generateUniqueGadgetName());
    
    List gadgetTypes = GadgetType.getValues();
    typeCombo =
        new BlockDesignComboBoxBase("Gadget Type", gadgetTypes.toArray(), null);
    panel.addField(0, row, "Type: ", null, typeCombo, 'T');
    panel.addField(1, row++, typeCombo, true);
    typeCombo.addActionListener(new GadgetTypeListener(this));
    
    optionsPanel = createOptionsPanel();
    
    contentPanel.add(panel, BorderLayout.NORTH);
    contentPanel.add(optionsPanel, BorderLayout.CENTER);
    
    setupOptions();
    
    return contentPanel;
  }

  protected JPanel createOptionsPanel()
  {
    JPanel panel = new JPanel(new BorderLayout());

    cardPanel = new JPanel(cardLayout = new CardLayout());
    cardPanel.setPreferredSize(SwingUtils.scaledDimension(700, 250));
    PanelBorder border = SwingUtils.createTitledBorder("Options");
    cardPanel.setBorder(border);

    optionPanels = new HashMap();
    // Only the card for the initially selected type is built here. Each card is added under its
    // type's getName(), the same key onTypeChanged passes to cardLayout.show.
    OptionPanel optionPanel = getOrCreateOptionPanel(getSelectedType());
    cardPanel.add(optionPanel.getPanel(), getSelectedType().getName());

    panel.add(cardPanel, BorderLayout.CENTER);
    return panel;
  }

  private OptionPanel getCurrentOptionPanel()
  {
    return getOptionPanel(getSelectedType());
  }

  private OptionPanel getOptionPanel(GadgetType type)
  {
    if(optionPanels.containsKey(type))
    {
      return optionPanels.get(type);
    }
    return null;
  }

  /**
   * Despite its name, this always builds a new panel and replaces any stored one for the type.
   * onTypeChanged checks optionPanels first so an existing panel is reused.
   */
  protected OptionPanel getOrCreateOptionPanel(GadgetType type)
  {
    OptionPanel optionPanel = createOptionPanel(type);
    if(optionPanel != null)
      optionPanels.put(type, optionPanel);
    return optionPanel;
  }

  protected OptionPanel createOptionPanel(GadgetType gadgetType)
  {
    return new OptionPanel(this, gadgetType);
  }

  /**
   * Runs on every combo action. A type chosen for the first time gets its panel built and added as
   * a card, then the card named after the type is shown; a null type changes nothing.
   */
  protected void onTypeChanged()
  {
    GadgetType currentType = getSelectedType();
    if (currentType != null)
    {
      OptionPanel optionPanel = optionPanels.get(currentType);
      if (optionPanel == null)
      {
        optionPanel = getOrCreateOptionPanel(currentType);
        cardPanel.add(optionPanel.getPanel(), currentType.getName());
      }
      cardLayout.show(cardPanel, currentType.getName());
    }
  }
  
  private void setupOptions()
  {
  }

  public GadgetType getSelectedType()
  {
    // Maps the combo's selected item back to a GadgetType through its string form.
    return (GadgetType.fromName(typeCombo.getSelectedItem().toString()));
  }
  
  private void selectCurrentType()
  {
    typeCombo.setSelectedItem(gadgetType.getName());
  }
 
  @Override
  public void onOk()
  {
    final GadgetType gadgetType = GadgetType.fromName(typeCombo.getSelectedItem().toString());
    // A blank name field falls back to its paint label. A non-empty validation message is shown
    // and the method returns before super.onOk(), so the dialog stays open.
    final String name = (StringUtils2.isValid(nameField.getText())) ? nameField.getText() : nameField.getPaintLabel();
    String errorMsg = validateGadgetName(null);
    if(errorMsg.length() > 0)
    {
      JOptionPane.showMessageDialog(nameField, errorMsg);
      return;
    }
    StringBuilder info = new StringBuilder();
      info.append(getOptionPanel(gadgetType).getOptionsSummary());
    // Only a new gadget is saved, with the selected type's options summary as its info string.
    if(!editing)
      GadgetUtils.saveGadget(project, name, gadgetType, info.toString());
      
    super.onOk();
  }

  /**
   * Returns an empty string when the name is acceptable. Checks run only in add mode: a blank
   * name, or an exact match with a name in the project's gadget model, yields a message and moves
   * focus back to the name field.
   */
  private String validateGadgetName(List<String> outErrors)
  {
    String errorMsg = "";

    final String name = (StringUtils2.isValid(nameField.getText())) ? nameField.getText() : nameField.getPaintLabel();
    if(!editing)
    {
      if(!StringUtils2.isValid(name))
      {
        errorMsg = "Please enter gadget name.";
        validationState = 0;
        nameField.requestFocusInWindow();
        return errorMsg;
      }
      ItemIterator it = project.getDataModel().getDashboardModel().getGadgetModel().iterateNames();
      while(it.hasNext())
      {
        String obj = it.next();
        if(obj.equals(name))
        {
          errorMsg = "Gadget with name " + obj + " already exists. Please specify different gadget name.";
          validationState = 0;
          nameField.requestFocusInWindow();
          return errorMsg; 
        }
      }
    }

    validationState = 0;
    return errorMsg;
  }
}
