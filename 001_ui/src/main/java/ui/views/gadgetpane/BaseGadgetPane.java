package ui.views.gadgetpane;

import com.jidesoft.plaf.CollapsiblePaneUI;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.PlanAheadBaseTab;
import ui.utils.StringUtils2;
import ui.utils.ToolTipListener;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.label.MultilineResourceLabel;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.fields.ResourceTextField;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.ReportView;
import ui.views.ProjectView;
import ui.icons.IconSet;
import ui.frmwork.resources.Resource;
import ui.frmwork.CommandId;
import ui.frmwork.ActionKey;
import ui.frmwork.ActionHandler;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.event.ConfigEventType;
import ui.strings.Strings2;
import ui.project.Project;
import ui.project.DisplayType;
import ui.project.Project2;
import ui.data.experiment.Run;
import ui.boards.widgets.FormBuilder;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.color.Colors;
import ui.utils.swing.tabs.TabbedPane;
import ui.utils.setup.TabColorProvider;
import ui.utils.text.TextUtils2;

/**
 * Base for report gadgets: a header with name, title buttons and right-aligned actions above a
 * wrapped content form. Subclasses fill it through init() then buildPanel(), both called from this
 * constructor.
 */
public abstract class BaseGadgetPane extends ViewSectionPane {

  public ReportView context;
  
  protected static final int TITLE_HEIGHT = 40;

  protected static final int MAX_WIDTH = 300;
  
  protected static final int ALIGN_NONE = 0;

  protected static final int GAP_SIZE = 3;

  protected FormBuilder contentPanel;

  /** wraps content panel */
  protected final ComponentWrapper scrollPane;
  private ToolTipListener mouseHandler;

  private LayoutPanel actionPanel;
  private LayoutPanel buttonPanel;
  private LayoutPanel headerPanel;
  private LayoutPanel bodyPanel;
   
  public BaseGadgetPane(ViewType type, ReportView context) {
    super(type, null);
    getContentPane().setLayout(new BorderLayout());
    this.context = context;
    // Needs context and its base tab, so the constructor rejects a null context here before any
    // panel exists.
    mouseHandler = new ToolTipListener(this.context.getBaseTab().getWindow());

    contentPanel = new FormBuilder(false, new Insets(0,0,0, 0));
    contentPanel.setOpaque(true);
    contentPanel.setBackground(getTitleBackground());
    scrollPane = new ComponentWrapper(contentPanel, false);
    scrollPane.setBackground(getTitleBackground());
    scrollPane.setOverlayVisible(false);
    contentPanel.setBorder(SwingUtils.createEmptyBorder(6, 6, 6, 6));

    // body panel holds the header panel and the scrolling content
    bodyPanel = new LayoutPanel(new BorderLayout());
    bodyPanel.setOpaque(false);

    // panel with the Gadget name and buttons
    headerPanel = new LayoutPanel(new BorderLayout());
    headerPanel.setBackground(getHeaderColor());
    headerPanel.setBorder(SwingUtils.createEmptyBorder(0, 6, 0, 0));

    String shortName = "";

    // title label with the gadget name
    ResourceLabel nameLabel = new ResourceLabel(type.getName(), null);
    nameLabel.setFont(nameLabel.getFont().deriveFont(Font.BOLD));
    nameLabel.setBorder(SwingUtils.createEmptyBorder(7, 1, 7, 13));
    headerPanel.add(nameLabel, BorderLayout.WEST);

    buttonPanel = new LayoutPanel(new FlowLayout(FlowLayout.LEADING));
    buttonPanel.setOpaque(false);
    buttonPanel.setBorder(SwingUtils.createEmptyBorder(2, 0, 0, 13));
    headerPanel.add(buttonPanel, BorderLayout.CENTER);
    actionPanel = new LayoutPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
    actionPanel.setOpaque(false);
    headerPanel.add(actionPanel, BorderLayout.EAST);

    bodyPanel.add(headerPanel, BorderLayout.NORTH);
    bodyPanel.add(scrollPane);
    getContentPane().add((bodyPanel));
    // initialize gadget
    init();
    // build panel
    buildPanel();
    // Runs after building so the tooltip is set on the title pane's expand button once it exists.
    updateToolTip();
  }
  
  public FormBuilder getContentPanel() {
    return contentPanel;
  }

  public static Color getHeaderColor() {
    return Colors.getHeaderColor();
  }

  /**
   * Initializes the gadget before its panel is built.
   */
  protected abstract void init();
  
  /**
   * Builds the gadget's content
   */
  protected abstract void buildPanel();
  
  public Component getHeaderComponent() {
    return headerPanel;
  }

  public Component getButtonPanel() {
    return buttonPanel;
  }

  /**
   * Action components are added to the east slot of the header in call order.
   */
  public void addActionComponent(JComponent comp) {
    
    // center in the parent
    int parentHeight = headerPanel.getPreferredSize().height;
    int currentHeight = comp.getPreferredSize().height;
    if (parentHeight > currentHeight) {
      int heightDiff = parentHeight - currentHeight;
      int halfDiff = heightDiff/2;
      // recreate border
      comp.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(halfDiff, 0, halfDiff, 0), comp.getBorder()));
    }
    actionPanel.add(comp);
  }

  /**
   * remove all added action components
   */
  public void clearActions() {
    // Guarded because the panel may be used before construction finishes, since subclass hooks run
    // inside the constructor.
    if (actionPanel != null) {
      actionPanel.removeAll();
    }
  }
  
  /**
   * add title buttons to the button panel
   */
  @Override
  protected void addTitleButton(AbstractButton button) {
    buttonPanel.add(button);
  }


  /** The background of the panels that the gadget shows: the one of its content. */
  public Color getPanelBackground() {
    return getContentPane().getBackground();
  }

  @Override
  public void setTitleComponent(Component component) {
    
    super.setTitleComponent(component);
    updateToolTip();
  }
  
  /**
   * update the title bar with the title and a status
   * @param status the status, appended to the title when valid
   */
  public void setDecoratedTitle(String status) {
    // An invalid status leaves only the upper-cased view name, with no dash.
    String statusStr = StringUtils2.isValid(status) ?  " - " + status : "";
    setTitle("<html>" + getViewType().getName().toUpperCase() + statusStr + "</html>");
  }
  
  /**
   * Generic tab button panel creator. Sets up TabbedPane tab button look and feel and synchronization between tabs
   *   and card panel. Returns card panel to add components to.
   * @param tabs the tabs to be added
   */
  public static LayoutPanel createTabCardPanel(TabbedPane tabs) {
    
    LayoutPanel cardsPanel = new LayoutPanel(new CardLayout());
    cardsPanel.setBackground(getTitleBackground());      
        
    tabs.setTabPlacement(SwingConstants.TOP);
    tabs.setBackground(getHeaderColor());
    // Tabs serve only as buttons; the card panel shows the content.
    tabs.setShowTabButtons(false);
    tabs.setShowTabContent(false);
    tabs.setTabColorsEnabled(false);
    tabs.getModel().addChangeListener(new TabCardSync(tabs, cardsPanel));
    return cardsPanel;
  }
  
  
  /**
   * Estimates width from bold labels plus 25 scaled pixels per tab for padding; it is not measured
   * from the rendered tabs.
   */
  public static int computeTabsWidth(TabbedPane tabs) {
    int w = 0;
    for (int i = 0; i < tabs.getTabCount(); i++) {
      String title = tabs.getTitleAt(i);
      JLabel label = new JLabel(title);
      label.setFont(label.getFont().deriveFont(Font.BOLD));
      Dimension d = label.getPreferredSize();
      w += (d.width + SwingUtils.scale(25.0F));
    }
    return w;
  }
  
  /**
   * convenience method for creating a tab card and adding it to card panel
   */
  public static void addTabCard(LayoutPanel cards, TabbedPane tabs, String title,
                                                     JComponent panel, Resource tooltip) {
    JPanel tabCard = new JPanel();
      tabCard.setOpaque(false);
      tabCard.setBorder(SwingUtils.createEmptyBorder());
      tabCard.setSize(0,0);
      tabCard.setPreferredSize(new Dimension(0,0));            
      tabs.addResourceTab(title, tabCard, tooltip);
      cards.add(panel, title);
    }
  
  
  /** abbreviate the run name */
  protected String shortenTitle(String runTitle) {
    // Cut to 25 characters before formatting.
    return TextUtils2.formatTitle(StringUtils2.truncate(runTitle, 25), false);
  }
  
  /** show the experiment panel in the center panel */
  protected void showExperimentPanel(Run experiment) {
    JPanel panel = createExperimentPanel(experiment);
    scrollPane.setView(panel);
  }
  
  /** create the experiment panel, by default the run panel */
  protected JPanel createExperimentPanel(Run experiment) {
    return createRunPanel(experiment, getGadgetName());
  }
  
  private String getGadgetName() {
    // DRC keeps its upper-case name; other views use the lower-cased view name in messages.
    if (getViewType().equals(ViewType.DRC)) {
      return "DRC";
    }
    return getViewType().getName().toLowerCase();
  }
  
  /** panel to run or configure the experiment, or telling that the run is not available */
  protected JPanel createRunPanel(Run experiment, String gadgetName) {
    
    if (experiment != null) {
      
      // decide the type of run Button
      CommandId commandId = experiment.isSynthesis() ? 
                                  CommandId.RUN_SYNTHESIS : CommandId.RUN_IMPLEMENTATION;
      
      HyperlinkButton runButton = null;      
      
      if (experiment.isDone()) {
        
        // button to change the report strategy
        runButton = createItemButtonWithTask("Change Report Strategy ", 
            experiment.isSynthesis() ? CommandId.SYNTH_SETTINGS : CommandId.IMPL_SETTINGS, 
            new ReportSettingsTask(this, experiment));
        // Removes the label-aligned border set at creation.
        runButton.setBorder(null);
        
      } else {        
        // set up the run message 
        String runMsg = experiment.isSynthesis() ? "Run Synthesis" : "Run Implementation";
        CommandId id = experiment.isSynthesis() ? CommandId.RUN_SYNTHESIS : CommandId.RUN_IMPLEMENTATION;
  
        // create run button 
        runButton = ComponentWrapper.createLinkButton(runMsg, id.getResource(), createItemListener(id, null));
      }
      
      JPanel panel = ComponentWrapper.createFlowPanel();
      panel.add(runButton);
    
      // continue with experiment/changeMessage
      String expMessage = "Run Synthesis or Implementation to see results";
      panel.add(ComponentWrapper.createMessagePanel(" to see " + gadgetName +  " results", 
                                       Strings2.BaseGadgetPane_RUN_SYNTHESIS_OR_IMPLEMENTATION_TO_SEE));
      
      return panel;
    }
    
    String expMessage = "Run not available";
    return ComponentWrapper.createMessagePanel(gadgetName + " is not available", Strings2.BaseGadgetPane_RUN_NOT_AVAILABLE);
  }
  
  /**
   * Joins buttons as "a, b or c": commas before all but the last two, " or" between those. A
   * single item gets no separator and an empty list gives an empty panel.
   */
  protected JPanel createRunButtonRow(List<ActionKey> items, String prefix) {
    JPanel itemPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, GAP_SIZE, 0));
    itemPanel.setBorder(SwingUtils.createEmptyBorder());
    itemPanel.setOpaque(false);
    
    int i = 0;
    for (ActionKey item : items) {
      // A non-empty prefix is followed by the lower-cased label, e.g. "Open " plus "Report" gives
      // "Open report".
      itemPanel.add(createItemButtonWithTask(prefix.length() > 0 ? prefix + item.getLabel(true).toLowerCase() : item.getLabel(true), item, null));
  
      String delim = ""; 
      if (i < items.size()-2) {
        itemPanel.add(new ResourceLabel(",", null));
      } else if (i == items.size()-2) {
        itemPanel.add(new ResourceLabel(" or", null));
      }
      i++;
    }    
    return itemPanel;
  }
  
  protected List<JPanel> createRunButtonList(List<ActionKey> items, String prefix) {
    List<JPanel> tasks = new ArrayList<JPanel>();
    
    for (ActionKey item : items) {
      tasks.add(createItemPanel(prefix.length() > 0 ? prefix + item.getLabel(true).toLowerCase() : item.getLabel(true), item));
    }
    
    return tasks;
  }

  protected JPanel createIconButtonPanel(String msg, Icon icon, ActionKey action) {
    ResourceJideButton2 button = new ResourceJideButton2(msg, icon, action.getResource());
    button.setHorizontalAlignment(SwingConstants.LEFT);
    button.setBorder(SwingUtils.createEmptyBorder(2, 2, 2, 2));
    button.addActionListener(createItemListener(action, null));
    button.addMouseListener(mouseHandler);
    return wrapInPanel((Component) button);
  }

  protected void updateToolTip() {
    String toolTip = "Expand or collapse the content";
    // Sets the tooltip only on the first button found in the title pane, assumed to be the expand
    // toggle; this needs the UI to be a CollapsiblePaneUI.
    for (Component c : ComponentFinder.getAllComponents(((Container) getUI().getTitlePane()))) {
      if (c instanceof AbstractButton) {
        ((AbstractButton) c).setToolTipText(Localizer.localize(toolTip, 
                                                       Strings2.BaseGadgetPane_EXPAND_OR_COLLAPSE_CONTENT));
        break;
      }
    }
  }
  
  
  protected JPanel createIconPanel(String msg, Icon icon, ActionKey action) {
    return wrapInPanel(createIconButtonWithTask(msg, icon, action, action.getResource(), null));
  }
  
  protected JPanel createIconPanelWithTask(String msg, Icon icon, ActionKey action, GadgetTask gTask) {
    return wrapInPanel(createIconButtonWithTask(msg, icon, action, action.getResource(), gTask));
  }
  
  protected JPanel createIconPanelWithAction(String msg, Icon icon, ActionKey action, Resource tooltip, GadgetTask gTask) {
    return wrapInPanel(createIconButtonWithTask(msg, icon, action, tooltip, gTask));
  }
  
  protected JPanel createItemPanel(String msg, ActionKey action) {
    return createItemPanelWithTask(msg, action, null);
  }
  
  protected JPanel createItemPanelWithTask(String msg, ActionKey action, GadgetTask gTask) {
    return wrapInPanel(createItemButtonWithTask(msg, action, gTask));
  }
  
  protected JPanel createActionPanelWithTask(String msg, Resource tooltip, GadgetTask gTask) {
    return wrapInPanel(createTaskButton(msg, tooltip, gTask));
  }
  
  protected JPanel createActionPanelForItem(String msg, Resource tooltip, ActionKey action) {
    return wrapInPanel(createItemButton(msg, tooltip, action));
  }
  
  protected JPanel createActionPanelForFrame(String msg, Resource tooltip, ActionHandler frame) {
    return wrapInPanel(createFrameButton(msg, tooltip, frame));
  }
  
  /** return the component with a flowing layout within a panel */
  protected JPanel wrapInPanel(Component button) {
    JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, GAP_SIZE, 0));
    flowPanel.setBorder(SwingUtils.createEmptyBorder());
    flowPanel.setOpaque(false);
    flowPanel.add(button);
    return flowPanel;
  }

  /** return the component with a flowing layout without gaps within a panel */
  protected JPanel wrapInCenteredPanel(Component button) {
    JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    flowPanel.setBorder(SwingUtils.createEmptyBorder());
    flowPanel.setOpaque(false);
    flowPanel.add(button);
    return flowPanel;
  }

  private HyperlinkButton createFrameButton(String msg, Resource tooltip, ActionHandler frame) {
    return createButton(msg, tooltip, new FrameActionListener(this, frame));
  }
  
  private HyperlinkButton createItemButton(String msg, Resource tooltip, ActionKey item) {
    return createButton(msg, tooltip, createItemListener(item, null));
}

  protected HyperlinkButton createIconButtonWithTask(String msg, Icon icon, ActionKey item, Resource tooltip, GadgetTask gTask) {
    return createIconButton(msg, icon, tooltip, createItemListener(item, gTask));
  }
  
  protected HyperlinkButton createItemButtonWithTask(String msg, ActionKey item, GadgetTask gTask) {
    return createIconButtonWithTask(msg, null, item, item.getResource(), gTask);
  }
  
  protected HyperlinkButton createTaskButton(String msg, Resource tooltip, GadgetTask gTask) {
    return createButton(msg, tooltip, new TaskActionListener(this, gTask));
  }
  
  public HyperlinkButton createButton(String msg, Resource tooltip, ActionListener listener) {
    return createIconButton(msg, null, tooltip, listener);
  }
  
  /**
   * create a button, uses default icon if one was not specified
   */
  protected HyperlinkButton createIconButton(String msg, Icon icon, Resource tooltip, ActionListener listener) {
    // Null icon falls back to the gadget icon; use createPlainButton for no icon.
    if (icon == null) {
      icon = getDefaultIcon();
    }
    return createConfiguredButton(msg, icon, tooltip, listener);
  }
  
  public HyperlinkButton createPlainButton(String msg, Resource tooltip, ActionListener listener) {
    return createConfiguredButton(msg, null, tooltip, listener);
  }
  
  private HyperlinkButton createConfiguredButton(String msg, Icon icon, Resource tooltip, ActionListener listener) {
    HyperlinkButton button = new HyperlinkButton(msg, icon, tooltip);
    button.setHorizontalAlignment(SwingConstants.LEFT);
    // set border equal to JLabels border, so it lines up with labels 
    button.setBorder(new JLabel().getBorder());
    button.addActionListener(listener);
    button.addMouseListener(mouseHandler);
    return button;
  }
  
  /**
   * Helper method for creating a tab cell. Returns text field to be filled with content.
   * Sets default gadget pane border for tab table view.
   */
  public ResourceTextField createTabCell(FormBuilder builder, int row, int col, String displayName, String value, Resource tooltip, boolean multiline) {
  
    ResourceTextField field = builder.addTextField(row, col, displayName, value, tooltip, multiline);
    field.setBorder(getDefaultBorder());
    field.setOpaque(false);
    return field;
  }
  
  protected ResourceLabel createLabelButton(String msg, Resource tooltip) {
    ResourceLabel label = new ResourceLabel(msg, getDefaultIcon(), SwingConstants.LEADING, tooltip);
    return label;
  }

  protected ResourceLabel createIconLabelButton(FormBuilder builder, int row, int col, String msg, Resource tooltip, boolean multiline) {
    ResourceLabel label = builder.addIconLabel(row, col, msg, tooltip, getDefaultIcon(), multiline);
   return label;
  }
  
  protected MultilineResourceLabel createBorderedButton(String msg, Resource tooltip) {
    MultilineResourceLabel label = new MultilineResourceLabel(msg, tooltip);
    label.setBorder(getDefaultBorder());
    return label;
  }
  
  protected ActionListener createItemListener(ActionKey item, GadgetTask task) {
    return new ItemActionListener(this, item, task);
  }
  
  
  // icons and borders to be used by gadgets
  private Border emptyBorder;
  
  /**
   * Loads the icon on each call.
   */
  protected ImageIcon getDefaultIcon() {
    return IconSet.loadImageIcon(IconSet.getGadgetIcon());
  }

  /**
   * button uses label's border, use when adding a button that aligns with labels
   */
  protected Border getDefaultBorder() {
    
    // Built once and cached: a label's own insets with the left side widened by icon width plus
    // icon-text gap, so text without an icon lines up with text beside the default icon.
    if (emptyBorder == null) {
      ResourceLabel label = new ResourceLabel("XXX", null);
      Icon icon = getDefaultIcon();
      Border original = label.getBorder();
      Insets insets = original != null ? original.getBorderInsets(label) : new Insets(0,0,0,0);
      // For example, a 16-pixel icon, 4-pixel gap and 2-pixel left inset give a left border of 22.
      int leftFromIcon = (icon.getIconWidth() + label.getIconTextGap()) + insets.left;
      emptyBorder = BorderFactory.createEmptyBorder(insets.top, leftFromIcon, insets.bottom, insets.right); 
    }
    return emptyBorder;
  }

  protected Project getImplementationResults() {
    return findActiveResults(DisplayType.IMPL_RESULTS);
  }

  protected Project getSynthesisResults() {
    return findActiveResults(DisplayType.SYNTH_RESULTS);
  }
  
  protected Project getElaborationResults() {
    return findActiveResults(DisplayType.ELAB_RESULTS);
  }
  
  private Project findActiveResults(DisplayType type) {
    Project activeResults = null;
    // Returns the first active result of the type, or null if none is active.
    for (Project r : getProject().getProject().getResults(type)) {
      if (r.isActive()) {
        activeResults = r;
        break;
      }
    }
    return activeResults;
  }
  
  /**
   * Convenience method to return the currently selected Synthesis experiment if it is available
   */
  protected Run getCompletedSynthesisExperiment() {
    // Only a finished run is returned; an unfinished or absent run gives null.
    if (getProject().getProject().getSynthesisRun() != null &&
      getProject().getProject().getSynthesisRun().isDone()) {
      return getProject().getProject().getSynthesisRun();
    } else {
      return null;
    }
  }

  /**
   * Convenience method to return the currently selected Implementation experiment if it is available
   */
  protected Run getCompletedImplementationExperiment() {
    if (getProject().getProject().hasImplementationRun() &&
      getProject().getProject().getImplementationRun().isDone()) {
      return getProject().getProject().getImplementationRun();
    } else {
      return null;
    }
  }
  
  public Project2 getProjectRun() {
    return ((PlanAheadBaseTab) context.getBaseTab()).getProject();
  }
  
  public void cleanup() {
    // After this, methods that go through context throw, as do the listeners built by this pane.
    context = null;
  }
  
  public static JideTabbedPane.ColorProvider createTabColorProvider(TabbedPane tabs) {
    return new TabColorProvider(tabs, null, null, null, Colors.getTabColor(), .5f);
  }

  public ReportView getContext() {
    return context;
  }

  /** register for run and report related events */
  protected void registerRunListeners(FrameworkListener l) {
    Project2 runList = getProjectRun();
    ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_MODIFY, runList, l);
    ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_CURRENT, runList, l);
    ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_ADD, runList, l);
    ConfigRegistry.getInstance().addListener(ConfigEventType.RUN_DELETE, runList, l);
    // Report events are registered with no source, unlike the run events tied to this project's
    // run list.
    ConfigRegistry.getInstance().addListener(ConfigEventType.REPORT_DELETE, null, l);
    ConfigRegistry.getInstance().addListener(ConfigEventType.REPORT_MODIFY, null, l);
  }
  
  /**
   * return the design tab associated with this gadget report
   * 
   * @return an existing PlanAheadBaseTab
   */
  public PlanAheadBaseTab getProject() {
    return (PlanAheadBaseTab) context.getBaseTab();
  }
  

  /**
   * add a separator to the form builder
   * @param grid the row of the formBuilder
   */
  protected void addSeparator(FormBuilder formBuilder, int grid) {
    formBuilder.addComponent(0, grid, new JSeparator(SwingConstants.HORIZONTAL), true);
  }
  
  private Run experimentA, experimentB;

  /**
   * Returns the synthesis run if there is one, otherwise the implementation run.
   */
  protected Run getCurrentExperiment() {
    // The base tab is cast to ProjectView here but to PlanAheadBaseTab elsewhere, so it must be
    // both.
    Project2 runs = ((ProjectView)context.getBaseTab()).getProject();
    return runs.getSynthesisRun() != null ? runs.getSynthesisRun() : runs.getImplementationRun();
  }

  /**
   * A link with plain text (no icon) that runs the listener; the tooltip tells what it opens.
   */
  protected HyperlinkButton createLinkButton(String msg, Resource tooltip, ActionListener listener) {
    return createPlainButton(msg, tooltip, listener);
  }

  /**
   * A link that opens the command's dialog through the listener; the command's own text is its
   * tooltip, and the link is enabled only while the command may run.
   */
  protected HyperlinkButton createCommandLinkButton(String msg, ActionKey command, ActionListener listener) {
    HyperlinkButton button = createPlainButton(msg, command.getResource(), listener);
    ProjectView view = context.getTab() instanceof ProjectView ? (ProjectView) context.getTab() : null;
    ActionHandler handler = view != null ? view.findHandler(command) : null;
    button.setEnabled(handler == null || handler.isEnabled());
    return button;
  }

  /**
   * A link with the icon (the default icon when null) that runs the listener for the command.
   */
  protected HyperlinkButton createIconLinkButton(String msg, Icon icon, ActionKey command, Resource tooltip,
                                                 ActionListener listener) {
    return createIconButton(msg, icon, tooltip != null ? tooltip : command.getResource(), listener);
  }

  /**
   * The panel of a tab that has nothing to show: it says that the report holds no data of the
   * tab's kind, beside the icon (the default icon when null).
   */
  protected JComponent createEmptyTabPanel(Icon icon, String tabTitle) {
    FormBuilder q = new FormBuilder(false);
    q.setOpaque(false);
    ResourceLabel label = new ResourceLabel("No " + tabTitle.toLowerCase() + " data available",
        icon != null ? icon : getDefaultIcon(), SwingConstants.LEADING, null);
    q.addComponent(0, 0, label, true);
    return q;
  }
}
