/*
 * Presents a dialog for editing a design's bitstream properties, grouped into pages and categories
 * in a filterable table of contents. buildTocModel reads each three-part BITSTREAM.<page>.<name>
 * property, groups it by page and category, builds one typed editor widget per property, and
 * registers that widget by name in propertyComponents. Edits go through setPropertyValue,
 * resetProperty or applyDeviceMode inside one TclConsole command group, which beginCommand opens
 * and endCommand closes on OK or close. Property-set and config-mode events from ConfigRegistry
 * arrive in onEvent. onEvent pulls stored values back into widgets through refreshComponent and
 * getDbValue, or reselects the configuration mode button.
 */
package ui.views.configmode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import ui.TclConsole;
import ui.actions.DesignActions;
import ui.actions.UndoActions;
import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.data.Design;
import ui.data.prefs.DesignData;
import ui.data.prefs.ScriptException;
import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.EnumItem;
import ui.data.common.PropertyKey;
import ui.data.common.collections.ItemIterator;
import ui.data.common.items.ListItem;
import ui.data.common.collections.StringList;
import ui.data.device.bsoptions;
import ui.data.device.modes.DeviceMode;
import ui.data.device.modes.DeviceModeManager;
import ui.data.device.part.Part;
import ui.frmwork.CommandFailedException;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.project.Project;
import ui.utils.StringUtils2;
import ui.utils.pages.FilterPanelBase;
import ui.utils.pages.PagePanel;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.sections.CategoryPanel;
import ui.utils.swing.spinner.IntSpinner;
import ui.views.FloorplanView;
import ui.views.property.DataAccess;

/**
 * Registered in the constructor as a FrameworkListener, so onEvent receives PROPERTY_SET and
 * CONFIG_MODES_CHANGE events for the design's data.
 */
public class DevicePropertiesDialog extends BaseDialog implements FrameworkListener
{
  private static final String DIALOG_TITLE = "Edit Device Properties";
  
  /**
   * Property names compared without case in onEvent; a change to either one reselects the
   * configuration mode button.
   */
  private static final String COMPATIBLE_CONFIG_MODES_KEY = "COMPATIBLE_CONFIG_MODES";
  private static final String CONFIG_MODE_KEY = "CONFIG_MODE";
  /**
   * Enum property whose stored value also drives persistCheckBox in refreshComponent.
   */
  private static final String PERSIST_KEY = "BITSTREAM.CONFIG.PERSIST";
  JCheckBox persistCheckBox;
  /**
   * True between beginCommand and endCommand, so a run of edits opens only one TclConsole command
   * group.
   */
  private boolean commandRunning; 
  /**
   * Set by onEvent when an event arrives while the dialog is showing; onOk then attempts an undo,
   * and layoutButtons and closeDialog reset it.
   */
  boolean modified = false;
  /**
   * Whether the project was open when the dialog was built; onOk closes the project when it was
   * not.
   */
  private boolean initiallyOpen = false;
  /**
   * Raised around each DataAccess set or reset, so a nested call skips its own write and
   * closeDialog refuses to close in the middle of a write.
   */
  private boolean updating = false;
  /**
   * Page keys in the order the table of contents lists them; getOrder returns this list for the
   * key PAGE, and buildTocModel passes that key to the ValueCache it uses to sort pages.
   */
  private static List<String> PAGE_ORDER = Collections.unmodifiableList(Arrays.asList(new String[] {"GENERAL", "CONFIG", "CONFIG MODES", "STARTUP", "ENCRYPTION", "READBACK"}));

  
  /**
   * Category order for the GENERAL page, returned by getOrder; the other *_ORDER lists below play
   * the same role for their own pages.
   */
  private static List<String> GENERAL_ORDER = Collections.unmodifiableList(Arrays.asList(new String[] {"Bitstream Properties", "Analog Digital Convertor (XADC) Properties", "TimeStamp"}));
  
  private static List<String> CONFIG_ORDER = Collections.unmodifiableList(Arrays.asList(new String[] {"Configuration Setup", "BPI Configuration", "SPI Configuration", "MultiBoot Settings", "Configuration Pin Settings during User Mode", "Misc Settings", "User Settings"}));
  
  private static List<String> STARTUP_ORDER = Collections.unmodifiableList(Arrays.asList(new String[] {"General Settings", "Startup Sequence Settings"}));
  
  private static List<String> ENCRYPTION_ORDER = Collections.unmodifiableList(Arrays.asList(new String[] {"Encryption Settings", "Key Settings", "Key Rolling Settings"}));
  
  private static List<String> READBACK_ORDER = Collections.unmodifiableList(Arrays.asList(new String[] {"General Settings"}));

  FloorplanView designView;
  ResourceEditorPane editorPane;
  Container panelContainer;
  FilterableList tocList;
  JLabel selectionHintLabel;
  
  /**
   * Maps each property name to its editor widget; for FILE properties the widget is the text field
   * inside the file chooser. refreshComponent does nothing for names with no entry here.
   */
  Map<String, Component> propertyComponents;
  Bus auxWindow;
  /**
   * Holds the configuration mode buttons; onEvent matches button names against the selected device
   * mode's name.
   */
  ButtonGroup modeButtonGroup;
  DataAccess propertyController;
  
  public DevicePropertiesDialog(FloorplanView design) 
  {
    super(design.getFrame(), DIALOG_TITLE);
    this.designView = design;  
    
    propertyController = new DataAccess(designView.getProject());
    propertyComponents = new HashMap<>();
    
    setOptionType(DialogOption.APPLY_OK_CLOSE_OPTION);
    buildDialog();
    
    // Both registrations are scoped to this design's data, and these are the only two event types
    // onEvent handles.
    ConfigRegistry.getInstance().addListener(ConfigEventType.PROPERTY_SET, designView.getDesignData(), this);
    ConfigRegistry.getInstance().addListener(ConfigEventType.CONFIG_MODES_CHANGE, designView.getDesignData(), this);
    
    setPreferredSize(SwingUtils.scaledSize(850, 700));
    
    // Recorded at construction so that onOk can put the project back in its closed state.
    initiallyOpen = designView.getProject().isOpen();
    
    addComponentListener(new DialogComponentListener(this));
    
  }
  
  @Override
  protected String getDescription() 
  {
    return "Use this dialog to edit the programming and configuration properties for your current design; default values are set automatically.";
  }

  @Override
  protected Resource getHelpId() 
  {
    return Strings2.ConfigureBitstreamDialog_USE_THIS_DIALOG_TO_EDIT_PROGRAMMING;
  }
  
  @Override
  protected void layoutButtons(JPanel buttons) 
  {
    super.layoutButtons(buttons);
    
    //get rid of what the base sets as the actions and actionCommands for the button/menuItem
    getOkButton().setAction(new OkAction(this));
    // Replaces the base class actions, so OK and Apply run this dialog's own handlers.
    getApplyButton().setAction(new ApplyAction(this));
    modified = false;
    getApplyButton().setEnabled(true);
    // Clearing the preferred size lets the button size itself to fit its new action's text.
    getApplyButton().setPreferredSize(null);
    getApplyButton().revalidate();
    getApplyButton().repaint();
    // Action for the extra button that is inserted at index 5 of the row below.
    ExtraButtonAction p = new ExtraButtonAction(this);
    
    getHelpButton().setAction(new HelpAction(this));
    getHelpButton().setActionCommand("Help");
    
    // clear all inherited key bindings
    InputMap emap = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
    // Walks the InputMap parent chain, so inherited bindings are cleared as well as the
    // window-level map; after this, ESCAPE is the only key binding left.
    InputMap map = emap;
    while (map != null) 
    {
      map.clear(); 
      map = map.getParent();
    }
    
    CloseDialogAction escAction = new CloseDialogAction(this);
    
    // escape means close dialog
    emap.put(KeyStroke.getKeyStroke("ESCAPE"), "close_dialog");
    getRootPane().getActionMap().put("close_dialog", escAction);
    
    // Rebuilds the row horizontally. Spacers at fixed indexes put the Help button at the left, and
    // glue pushes the extra button and what follows to the right. Inserting by index shifts any
    // components already in the panel, so changing one index moves its neighbours.
    buttons.setLayout(new BoxLayout(buttons, BoxLayout.X_AXIS));
    // Each spacer is 7 scaled pixels wide and 10 scaled pixels taller than the row's current
    // preferred height, which sets the final row height.
    Dimension dim = new Dimension(SwingUtils.scaled(7), buttons.getPreferredSize().height + SwingUtils.scaled(10));
    buttons.add(Box.createRigidArea(dim),0);
    buttons.add(getHelpButton(),1);
    buttons.add(Box.createRigidArea(dim),2);
    buttons.add(Box.createHorizontalGlue(),3);
    buttons.add(Box.createRigidArea(dim),4);
    buttons.add(new JButton(p),5);
    buttons.add(Box.createRigidArea(dim),6);
    buttons.add(Box.createRigidArea(dim),7);
    buttons.add(Box.createRigidArea(dim),9);
    buttons.add(Box.createRigidArea(dim),11);
  }
  
  @Override
  public void onOk() 
  {
    // The command group is closed before anything else, so the undo below runs with no group open.
    endCommand();
    // When an event arrived while the dialog was showing, the last command is undone; a
    // CommandFailedException leaves the design as it is.
    if (modified)
    {
      try
      {
        UndoActions.undo();
      }
      catch (CommandFailedException ex)
      {
        //ignore
      }
    }
    closeDialog();
    if (!initiallyOpen)
    {
      //close project since it was closed at opening this dialog
      designView.getProject().close();
    }    
  }


  @Override
  protected Component createContent() 
  {
    final String tocListTitle = "Toc List";
    tocList = (new TocList(this, Strings2.ConfigureBitstreamDialog_TOC_LIST)); 
    // The model holds one page component per table-of-contents entry, and the renderer draws each
    // of them.
    tocList.setModel(buildTocModel());
    tocList.setCellRenderer(new TocCellRenderer(this));
    tocList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tocList.getFilterComponent().addPropertyChangeListener(new TocPropertyChangeListener(this));

    
    FilterPanelBase panel = new FilterPanelBase(tocList, tocList.getResource());
    
    panel.setListPreferredSize(SwingUtils.scaledSize(150, 700));
    panel.setContentPreferredSize(SwingUtils.scaledDimension(new Dimension(600, 600)));

    // The selection listener receives the filter panel, which is the container it works with.
    tocList.addListSelectionListener(new TocSelectionListener(this, panel));

    selectionHintLabel = new ResourceLabel("Select item in left panel to edit settings",
        Strings2.ConfigureBitstreamDialog_SELECT_ITEM_IN_LEFT_PANEL_TO_EDIT_SETTINGS);
    selectionHintLabel.setHorizontalAlignment(SwingConstants.CENTER);
    
    // Selecting index 0 after the listener is attached lets that listener act on the first page as
    // soon as the dialog opens.
    tocList.setSelectedIndex(0);

    return panel;
  }
  
  final void setPropertyValue(PropertyKey pk, String interfaceName, Object value) 
  {
    // Only the first edit opens the command group; later edits join it until endCommand runs.
    beginCommand();

    try 
    {
      // Skips the write when another set or reset is already in progress, so a write that sets off
      // further sets through events and widget listeners does not nest.
      if (!updating)
      {
        updating = true;
        propertyController.setValue(pk, interfaceName, value);
      }
    }
    catch(Exception e)
    {
      // On failure the error is shown, and the widget is reloaded from the stored value so the
      // rejected input disappears from the screen.
      CustomOptionPane.showTextDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE); 
      refreshComponent(interfaceName);
      return;
    }
    finally
    {
      // Cleared on every path, including the early return above, so that later edits are not
      // blocked.
      updating = false;
    }
  }
  
  void applyDeviceMode(Design design, DeviceMode dm)
  {
    // Joins the same command group as property edits; unlike them, it has no updating guard and
    // does not refresh any widget when it fails.
    beginCommand();

    try
    {
      DesignActions.setDeviceMode(design, dm);
    }
    catch(Exception e)
    {
      CustomOptionPane.showTextDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE); 
    }
  }

  void resetProperty(PropertyKey pk, String interfaceName) 
  {
    beginCommand();

    try 
    {
      if (!updating)
      {
        updating = true;
        propertyController.resetValue(pk, interfaceName);
      } 
    }
    catch(Exception e)
    {
      CustomOptionPane.showTextDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE); 
      refreshComponent(interfaceName);
      return;
    }
    finally
    {
      updating = false;
    }
  }

  private void beginCommand() 
  {
    if (!commandRunning) 
    {
      commandRunning = true;
      TclConsole.getInstance().startCommandGroup();
    }
  }
  
  void endCommand() 
  {
    if (commandRunning) 
    {
      commandRunning = false;
      TclConsole.getInstance().endCommandGroup();
    }
  }
  
  /**
   * Builds TOC List model.
   * 
   * @return ListModel instance for TOC List
   */
  private ListModel buildTocModel() 
  {
    DefaultListModel tocModel = new DefaultListModel();
    PagePanel p;
    
    Project project = designView.getProjectHolder();

    // Pages are ordered by a ValueCache built for the key PAGE, which the outer TreeMap uses as
    // its comparator.
    ValueCache sortCache = new ValueCache("PAGE");
    TreeMap<String, TreeMap<String, List<String>>> tocProps = new TreeMap<String, TreeMap<String, List<String>>>(sortCache);
    
    for (String tclType : propertyController.getPropertyNames(project))
    {
      // Keeps only names of exactly three dot-separated parts whose first part is bitstream in any
      // case. For example, BITSTREAM.CONFIG.PERSIST lands on page CONFIG, while a two-part or
      // four-part name is skipped.
      String[] parts = tclType.split("\\.");
      if (parts.length != 3 || !parts[0].toLowerCase().equals("bitstream"))
        continue;
      String pageString = parts[1];
      String categoryString = getCategory(tclType, designView.getPart());
      TreeMap<String, List<String>> pageHash = tocProps.get(pageString);
      if (pageHash == null) 
      {
        ValueCache pageCache;
        try 
        {
          // If ValueCache cannot be built for this page, the null comparator makes TreeMap sort
          // the page's categories in natural string order.
          pageCache = new ValueCache(pageString);
        } 
        catch(IllegalStateException ise)
        {
          pageCache = null;
        }
        pageHash = new TreeMap<String, List<String>>(pageCache);
        tocProps.put(pageString, pageHash);
      }
      List<String> categoryVals = pageHash.get(categoryString);
      if (categoryVals == null) 
      {
        categoryVals = new ArrayList<String>();
        pageHash.put(categoryString, categoryVals);
      }
      // Within a category, properties keep the order in which getPropertyNames returned them.
      categoryVals.add(tclType);
    }
    
    //configuration modes    
    TreeMap<String, List<String>> device = new TreeMap<String, List<String>>();
    // The config modes page has no properties; its empty map only reserves a sorted slot in the
    // table of contents, and its panel is added in the page loop.
    if (showConfigModes())
    {
      tocProps.put("CONFIG MODES", device);
    }
    
    //configuration pin settings
    TreeMap<String, List<String>> config = tocProps.get("CONFIG");
    List<String> configSetup = config != null ? config.get("Configuration Setup") : null;
    // These two non-bitstream properties are edited alongside the setup fields; onEvent refreshes
    // them by name as well.
    if (configSetup != null)
    {
      configSetup.add("CONFIG_VOLTAGE");
      configSetup.add("CFGBVS");
    }
    
    // Each page becomes one entry of the list model, in the order set by the page comparator.
    for (Map.Entry<String, TreeMap<String, List<String>>> pageHashEntry : tocProps.entrySet()) 
    {
      p = new PagePanel();
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.setBorder(SwingUtils.createEmptyBorder(8, 8, 8, 8));
      
      for (Map.Entry<String, List<String>> categoryHashEntry : pageHashEntry.getValue().entrySet()) 
      {
        // Starts at -1 because each branch pre-increments it before placing its widgets, so the
        // first row is 0.
        int formRow = -1;
        FormBuilder fb = new FormBuilder();
        for (String tclType : categoryHashEntry.getValue()) 
        {
          String interfaceLabel = propertyController.getDisplayName(project, tclType);
          AttrSpec as = getPropertySpec(project, tclType);
          // Each type puts its label and editor in columns 0 and 1 and a ReadOnlyIndicator in
          // column 2, then registers the editor by name. The stored value is loaded with
          // refreshComponent before the listener is attached, so the initial load cannot fire a
          // write.
          int asType = as.getType();
          if (asType == AttrType.ITEM_LIST) 
          {
            List<ListItem> itemHash = new ArrayList<ListItem>();
            if (as.hasValues()) 
            {
              ItemIterator<ListItem> piIter = as.getItems();
              while (piIter.hasNext()) 
              {
                ListItem pi = piIter.next();
                itemHash.add(pi);
              }
            }
            ++formRow;
            // The combo box choices are the spec's list items; a spec without values gives an
            // empty list.
            BlockDesignComboBoxBase pic = fb.addComboBox(0, formRow, interfaceLabel, null, itemHash.iterator(), false, false);
            fb.addComponent(2, formRow, new ReadOnlyIndicator(this, tclType), false);
            propertyComponents.put(tclType, pic);
            
            pic.setToolTipText(tclType);
            refreshComponent(tclType);
            pic.addItemListener(new ItemListSelectionListener(this, tclType, project));
          }
          else if (asType == AttrType.ENUM) 
          {
            List<String> es = new ArrayList<String>();
            Iterator<EnumItem> eiIter = as.getEnumItems();
            while (eiIter.hasNext()) 
            {
              EnumItem ei = eiIter.next();
              es.add(ei.getVal());
            }
            ++formRow;
            BlockDesignComboBoxBase comBox = fb.addComboBox(0, formRow, interfaceLabel, null, es.iterator(), false, false);
            fb.addComponent(2, formRow, new ReadOnlyIndicator(this, tclType), false);
            propertyComponents.put(tclType, comBox);
            comBox.setToolTipText(tclType);
            refreshComponent(tclType);
            comBox.addItemListener(new EnumSelectionListener(this, tclType, project));
          }
          else if (asType == AttrType.STRING || asType == AttrType.HEX || asType == AttrType.BINARY) 
          {
            ++formRow;
            ResourceTextField rtf = fb.addTextField(0, formRow, interfaceLabel, "", null, true, false);
            fb.addComponent(2, formRow, new ReadOnlyIndicator(this, tclType), false);
            propertyComponents.put(tclType, rtf);
            rtf.setToolTipText(tclType);
            refreshComponent(tclType);
            rtf.addKeyListener(new StringFieldKeyListener(this, tclType, rtf, project));
            rtf.addFocusListener(new StringFieldFocusListener(this, tclType, rtf, project));
          }
          else if (asType == AttrType.BOOLEAN) 
          {
            ++formRow;
            ResourceCheckBox jcb = fb.addCheckBox(0, formRow, interfaceLabel, false, null, true, false);
            fb.addComponent(2, formRow, new ReadOnlyIndicator(this, tclType), false);
            propertyComponents.put(tclType, jcb);
            jcb.setToolTipText(tclType);
            refreshComponent(tclType);
            jcb.addItemListener(new BooleanItemListener(this, tclType, jcb, project));
          }
          else if (asType == AttrType.FILE)
          {
            ++formRow;
            fb.addLabel(0, formRow, interfaceLabel, (Resource) null, false);
            // For files, the label is placed on its own in column 0 and the chooser in column 1;
            // the chooser's inner text field is the widget that gets registered and listened to.
            FileChooserField fileField = new PropertyFileField(this, null, null, null, false, null, null, tclType, project);
            fb.addComponent(1, formRow, fileField, false);
            
            ResourceTextField fileNamePic = fileField.getTextField();
            
            fb.addComponent(2, formRow, new ReadOnlyIndicator(this, tclType), false);
            propertyComponents.put(tclType, fileNamePic);
            fileNamePic.setToolTipText(tclType);
            refreshComponent(tclType);
            fileNamePic.addKeyListener(new FileFieldKeyListener(this, tclType, fileNamePic, project));
            fileNamePic.addFocusListener(new FileFieldFocusListener(this, tclType, fileNamePic, project));
            
          }
          else if (asType == AttrType.INTEGER) 
          {
            // Integers that declare values get a spinner, whose range refreshComponent then sets
            // from the spec's min and max; integers without declared values use a plain text
            // field.
            if (as.hasValues()) 
            {
              ++formRow;
              IntSpinner spinner = fb.addSpinner(0, formRow, interfaceLabel, null, (Resource) null, -1, -1, -1, true, false);
              fb.addComponent(2, formRow, new ReadOnlyIndicator(this, tclType), false);
              propertyComponents.put(tclType, spinner);
              spinner.setToolTipText(tclType);
              refreshComponent(tclType);
              JTextField numTextField = spinner.getTextField();
              numTextField.addKeyListener(new IntegerFieldKeyListener(this, tclType, numTextField, project));
              numTextField.addFocusListener(new IntegerFieldFocusListener(this, tclType, numTextField, project));
            }
            else 
            {
              ++formRow;
              ResourceTextField tf = fb.addTextField(0, formRow, interfaceLabel, "", null, true, false);
              fb.addComponent(2, formRow, new ReadOnlyIndicator(this, tclType), false);
              propertyComponents.put(tclType, tf);
              tf.setToolTipText(tclType);
              refreshComponent(tclType);
              tf.addKeyListener(new IntegerFieldKeyListener(this, tclType, tf, project));
              tf.addFocusListener(new IntegerFieldFocusListener(this, tclType, tf, project));
              
            }
          }
          else 
          {
            assert false : "don't know about this AttrSpec type: " + asType + " in createTocModel";
          }
          // spacer to the right of the field
          fb.addComponent(2, formRow, Box.createRigidArea(new Dimension(20, 30)), true);
        }
       
        String catStringActual = categoryHashEntry.getKey();
        // Categories whose name fails StringUtils2.isValid are left off the page, although their
        // widgets stay registered in propertyComponents and are still refreshed.
        if (!StringUtils2.isValid(catStringActual))
          continue;
        String catString = StringUtils2.isValid(categoryHashEntry.getKey()) ? categoryHashEntry.getKey() : "***** NO SPECIFIED CATEGORY FOR THESE PROPERTIES *******";
        p.add(new CategoryPanel(catString, fb));
        p.add(Box.createRigidArea(new Dimension(1, 6)));
      }
      
      String pageString = pageHashEntry.getKey();
      // The config modes page is added without a scroll pane and named directly. Every other page
      // is wrapped in a scroll pane and named from its key through StringUtils2.capitalize, with
      // CONFIG renamed to configuration first.
      if (pageString.equals("CONFIG MODES")) 
      {
        p.setName("Configuration Modes");
        p.add(new ConfigModePanel(this));
        tocModel.addElement(p);
      }
      else
      {
        ScrollPaneFactory nsp = new ScrollPaneFactory(p);
        nsp.setBorder(SwingUtils.createEmptyBorder());
        if (pageString.equals("CONFIG"))
          pageString = "configuration";
        nsp.setName(StringUtils2.capitalize(pageString.toLowerCase()));
        tocModel.addElement(nsp);
      }
    }
    return tocModel;
  }
  
  final AttrSpec getPropertySpec(PropertyKey pk, String interfaceName) 
  {
    AttrSpec spec;
  
    AttrSpec spec2 = null;
    try 
    {
      // A ScriptException leaves the spec null; when assertions are enabled this fails the
      // assertion below, and otherwise the null reaches the caller.
      spec = propertyController.getPropertyAccess().getSpec(pk, interfaceName);
    }
    catch(ScriptException ioe)
    {
      spec = spec2;
    }
    assert spec != null : "Tcl command should not be running";
    return spec;
  }
  
  AttrType getPropertyKind(PropertyKey pk, String interfaceName) 
  {
    AttrType kind;
  
    AttrType kind2 = null;
    try 
    {
      // Despite its type name, the result holds the property's current value and is read through
      // the get*Val accessors in getDbValue; it is null when the script call fails.
      kind = propertyController.getPropertyAccess().getValue(pk, interfaceName);
    }
    catch(ScriptException e)
    {
      kind = kind2;
    }
    return kind;
  }
  
  /**
   * Updates the UI component of the given property with its current value.
   * 
   * @param interfaceName property name whose indicator/value should be set
   */
  void refreshComponent(String interfaceName) 
  {
    // Returns without effect for names that have no widget, such as events for properties the
    // dialog does not show, and when no project is loaded.
    Component comp = propertyComponents.get(interfaceName);
    Project project = designView.getProjectHolder();
    if (comp == null || project == null)
      return;
    AttrSpec spec = getPropertySpec(project, interfaceName);
    assert spec != null : "Tcl command should not be running";
    int type = spec.getType();
    
    if (type == AttrType.ENUM) 
    {
      // Process and handle enum list box
      BlockDesignComboBoxBase anEnum = (BlockDesignComboBoxBase)comp;
      
      String uiVal = (String)anEnum.getSelectedItem();
      String dbVal = getDbValue(String.class, interfaceName);
      // Enum values are compared without case, so a stored value that differs only in case from
      // the shown one causes no reselection.
      if (!valuesMatch(uiVal, dbVal, true)) 
      {
        anEnum.getModel().setSelectedItem(dbVal);
      }
      if (persistCheckBox != null && interfaceName.equals(PERSIST_KEY))
      {
        // The checkbox is checked for any valid stored value other than NO in any case, and
        // unchecked otherwise.
        persistCheckBox.setSelected(StringUtils2.isValid(dbVal) && !dbVal.equalsIgnoreCase("NO"));
      }
    }
    else if (type == AttrType.ITEM_LIST) 
    {
      // Process and handle item_list combo box
      BlockDesignComboBoxBase itemList = (BlockDesignComboBoxBase)comp;
      
      Object uiVal = itemList.getSelectedItem();
      ListItem dbVal = getDbValue(ListItem.class, interfaceName);

      // Item lists compare by toString; an empty selection always forces the stored item in, even
      // when that item is null.
      if (uiVal == null || !valuesEqual(uiVal.toString(), dbVal == null ? null : dbVal.toString()))
      {
        itemList.setSelectedItem(dbVal);
      }
    }
    else if (type == AttrType.STRING || type == AttrType.HEX || type == AttrType.BINARY)
    {
      // Process and handle string text box
      ResourceTextField str = (ResourceTextField)comp;
      
      String uiVal = str.getText();
      String dbVal = getDbValue(String.class, interfaceName);
      if (!valuesEqual(uiVal, dbVal)) 
      {
        str.setText(dbVal);
      }
    }
    else if (type == AttrType.BOOLEAN) 
    {
      // Process and handle boolean check box
      ResourceCheckBox bool = (ResourceCheckBox)comp;

      // booleansEqual treats null as false, so a null stored value matches an unchecked box and
      // the box is left alone.
      Boolean uiVal = bool.isSelected();
      Boolean dbVal = getDbValue(Boolean.class, interfaceName);
      if (!booleansEqual(uiVal, dbVal)) 
      {
        bool.setSelected(dbVal == Boolean.TRUE);
      }
    }
    else if (type == AttrType.FILE)
    {
      // Process and handle string text box
      ResourceTextField str = (ResourceTextField)comp;
      
      String uiVal = str.getText();
      String dbVal = getDbValue(String.class, interfaceName);
      if (!valuesEqual(uiVal, dbVal)) 
      {
        str.setText(dbVal);
      }
    }
    else if (type == AttrType.INTEGER) 
    {
      if (spec.hasValues()) 
      {
        // Process and handle UI spinner that has min and max value
        IntSpinner spinner = (IntSpinner)comp;
        SpinnerNumberModel spinnerModel = (SpinnerNumberModel)spinner.getModel();
        Object val = spinnerModel.getValue();
        String uiValString = val != null ? val.toString() : "";
        // The spinner value is parsed from its string form; a stored value that differs from it
        // wins.
        int uiVal = Integer.parseInt(uiValString);
        int dbVal = getDbValue(Integer.class, interfaceName);
        if (!integersEqual(uiVal, dbVal)) 
        {
          uiVal = dbVal;
        }
        // values outside the allowed range fall back to the minimum
        int minVal = spec.getMin();
        int maxVal = spec.getMax();
        if (uiVal < minVal || uiVal > maxVal) 
        {
          // For example, with min 1 and max 8 a stored value of 12 is shown as 1.
          uiVal = minVal;
        }
        spinnerModel.setMinimum(minVal);
        spinnerModel.setMaximum(maxVal);
        spinnerModel.setValue(uiVal);
      }
      else 
      {
        // Process and handle integer text box
        ResourceTextField number = (ResourceTextField)comp;
        Integer intVal;
        try 
        {
          // Text that cannot be parsed counts as no value, so any stored integer replaces it, and
          // a null stored value matches it.
          intVal = Integer.parseInt(number.getText());
        }
        catch(NumberFormatException nfe)
        {
          intVal = null;
        }
        Integer dbVal = getDbValue(Integer.class, interfaceName);
        if (!integersEqual(intVal, dbVal)) 
        {
          number.setIntValue(dbVal);
        }
      }
    }
    else 
    {
      assert false : "don't know about this AttrSpec type: " + type;
    }
  }

  /**
   * Reads the stored value of a property as the requested class, falling back to the spec's
   * default when nothing usable is stored; for example, an ENUM with an empty value returns
   * spec.getDefaultEnum(). ITEM_LIST has no default fallback and can return null. type.cast throws
   * ClassCastException when the value is not of the requested class.
   */
  final <T extends Object> T getDbValue(Class<T> type, String interfaceName) 
  {
    Project project = designView.getProjectHolder();
    AttrSpec spec = getPropertySpec(project, interfaceName);
    assert spec != null : "Tcl command should not be running";
    AttrType kind = getPropertyKind(project, interfaceName);
    
    int specType = spec.getType();
    Object dbVal = null; 
    if (specType == AttrType.ENUM) 
    { 
      dbVal = type.cast(kind.getEnumVal());
      if (!StringUtils2.isValid(dbVal))
      {
        dbVal = type.cast(spec.getDefaultEnum());
      }
    }
    else if (specType == AttrType.ITEM_LIST) 
    {
      dbVal = type.cast(kind.getItemVal());
    }
    else if (specType == AttrType.STRING || specType == AttrType.HEX || specType == AttrType.BINARY)
    {
      // HEX and BINARY use their own accessors and defaults; STRING uses the string ones.
      dbVal = specType == AttrType.HEX ? type.cast(kind.getHexVal()) : specType == AttrType.BINARY ? type.cast(kind.getBinaryVal()) : type.cast(kind.getStringVal()); 
      if (!StringUtils2.isValid(dbVal))
      {
        dbVal = specType == AttrType.HEX ?  type.cast(spec.getDefaultHex()) : specType == AttrType.BINARY ? type.cast(spec.getDefaultBinary()) : type.cast(spec.getDefaultString());
      }
    }
    else if (specType == AttrType.BOOLEAN) 
    {
      dbVal = type.cast(kind.getBoolVal());
      if (dbVal == null)
      {
        dbVal = type.cast(spec.getDefaultBool());
      }
    }
    else if (specType == AttrType.FILE)
    {
      dbVal = type.cast(kind.getFileVal());
      if (dbVal == null)
      {
        dbVal = type.cast(spec.getDefaultFile());
      }
    }
    else if (specType == AttrType.INTEGER) 
    {
      dbVal = type.cast(kind.getIntVal());
      if (dbVal == null)
      {
        dbVal = type.cast(spec.getDefaultInt());
      }
    }
    else 
    {
      assert false : "don't know about this AttrSpec type: " + specType + " in getDbVal";
    }
    return (T) dbVal;
  }
      
  private boolean showConfigModes()
  {
    // The config modes page appears only when the device's configuration mode is not fixed and its
    // modes are not hidden.
    return !designView.getProject().getDevice().isConfigModeFixed() && !designView.getProject().getDevice().isConfigModesHidden();
  }
  
  /**
   * @param s1 String
   * @param s2 String
   * @return boolean - is s1 equal to s2
   */
  final boolean valuesEqual(String s1, String s2) 
  {
    return valuesMatch(s1, s2, false);
  }

  /**
   * @param s1 String
   * @param s2 String
   * @param ignoreCase boolean - should case be ignored when comparing strings
   * @return boolean - are s1 and s2 equal to each other or both empty; false otherwise.
   */
  final boolean valuesMatch(String s1, String s2, boolean ignoreCase) 
  {
    // When s1 is missing, the result is true only if s2 is missing too, so a blank widget matches
    // a property with no stored value.
    if (StringUtils2.isValid(s1))
    {
      return ignoreCase ? s1.equalsIgnoreCase(s2) : s1.equals(s2);
    }
    //s1 was not specified so return whether s2 was specified too
    return !StringUtils2.isValid(s2);
  }
  
  private boolean booleansEqual(Boolean b1, Boolean b2) 
  {
    // Only Boolean.TRUE counts as true, so null and FALSE compare as equal.
    boolean first = b1 == Boolean.TRUE ? true : false;
    boolean second = b2 == Boolean.TRUE ? true : false;
    return first == second;
  }
  
  private boolean integersEqual(Integer b1, Integer b2) 
  {
    // Null-safe: two nulls are equal, and a null never equals a number.
    return b1 == null ? b2 == null : b1.equals(b2);
  }

  @Override
  public void onEvent(ConfigNotification message) 
  {
    // Any event for this design's data while the dialog is showing marks it modified, which makes
    // onOk attempt an undo.
    if (isShowing() && !modified)
    {
      modified = true;
    }
    if (message.getType() == ConfigEventType.PROPERTY_SET)
    {
      // The property name is the first argument of the event.
      String name = new StringList(message.getArguments()).getFirst();
      // Bitstream properties and the two pin-setting properties added in buildTocModel are
      // refreshed by name; refreshComponent ignores names that have no widget.
      if (name.toLowerCase().startsWith("bitstream.") ||
        //special handling for unlisted dependent property
        name.toUpperCase().equals("CONFIG_VOLTAGE") ||
        name.toUpperCase().equals("CFGBVS"))
      {
        refreshComponent(name);
      }
      else if (name.equalsIgnoreCase(COMPATIBLE_CONFIG_MODES_KEY) || name.equalsIgnoreCase(CONFIG_MODE_KEY))
      {
        //update which button is selected
        DeviceMode selectedDeviceMode = null;
        DesignData design = designView.getDesign();
        // Scans the design's current device modes for the non-JTAG one; the assertion expects at
        // most one such mode.
        List<DeviceMode> deviceModes = DeviceModeManager.getInstance().getDeviceModes(design);
        for (DeviceMode dm : deviceModes)
        {
          if (!dm.isJtag())
          {
            assert selectedDeviceMode == null : "can't have more than 1 non-JTAG mode";
            selectedDeviceMode = dm;
          }
        }      
        
        // With no non-JTAG mode, no button stays selected. Otherwise the button whose name equals
        // the mode's name is selected, and ButtonGroup deselects the others.
        if (selectedDeviceMode == null)
        {
          modeButtonGroup.clearSelection();
        }
        else
        {
          for (Enumeration<AbstractButton> modeEnum = modeButtonGroup.getElements(); modeEnum.hasMoreElements();)
          {
            AbstractButton button = modeEnum.nextElement();
            if (button.getName().equals(selectedDeviceMode.getName()))
            {
              modeButtonGroup.setSelected(button.getModel(), true);
            }
          }
          
        }
        
        repaint();
      }
    }
    else if (message.getType() == ConfigEventType.CONFIG_MODES_CHANGE)
    {
      //a compatible config mode has change so reset the selected button
      DeviceMode selectedDeviceMode = null;
      DesignData design = designView.getDesign();
      List<DeviceMode> deviceModes = DeviceModeManager.getInstance().getDeviceModes(design);
      for (DeviceMode dm : deviceModes)
      {
        if (!dm.isJtag())
        {
          assert selectedDeviceMode == null : "can't have more than 1 non-JTAG mode";
          selectedDeviceMode = dm;
        }
      }      
      
      if (selectedDeviceMode == null)
      {
        modeButtonGroup.clearSelection();
      }
      else
      {
        for (Enumeration<AbstractButton> modeEnum = modeButtonGroup.getElements(); modeEnum.hasMoreElements();)
        {
          AbstractButton button = modeEnum.nextElement();
          if (button.getName().equals(selectedDeviceMode.getName()))
          {
            modeButtonGroup.setSelected(button.getModel(), true);
          }
        }
      }
      
      repaint();
    }
  }
  
  public static String getCategory(String property, Part part)
  {
    // Looks up the global bitstream option table for the part's name, then the property's category
    // within it; buildTocModel uses the result as the category key.
    return bsoptions.HABSInUtil_getCategory(bsoptions.HABSInUtil_getGlobal(part.getPartName()), property);
  }
  
  @Override
  public void closeDialog() 
  {
    // Refuses to close while a set or reset is in progress, so the finally block of that write
    // still runs on an open dialog.
    if (updating)
      return;

    // Ends the command group, so the next edit after this point opens a new group.
    endCommand();

    modified = false;
    
    // The auxiliary window, when there is one, is hidden rather than disposed.
    if (auxWindow != null) 
    {
      auxWindow.setVisible(false);
    }

    super.closeDialog();
  }

  /**
   * The order of the pages (for "PAGE") or of the categories of a page (for the page's name), as
   * the dialog lists them; null for a page whose categories have no order.
   */
  static List<String> getOrder(String name)
  {
    switch (name)
    {
      case "PAGE": return PAGE_ORDER;
      case "GENERAL": return GENERAL_ORDER;
      case "CONFIG": return CONFIG_ORDER;
      case "STARTUP": return STARTUP_ORDER;
      case "ENCRYPTION": return ENCRYPTION_ORDER;
      case "READBACK": return READBACK_ORDER;
      // Any other key, including CONFIG MODES, gets no order.
      default: return null;
    }
  }

  /** Shows the dialog's help, as its Help button does. */
  void showDialogHelp()
  {
    showHelp();
  }
}
