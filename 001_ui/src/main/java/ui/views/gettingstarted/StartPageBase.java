/*
 * Builds the start page: a banner on top and, below it, a split pane with groups of action buttons
 * on the left and lists of recent projects, checkpoints and IP locations on the right. The
 * constructor sets context and then calls init2. init2 copies the three recent collections from
 * the application singleton before building the banner and split panel, because the has* checks
 * and the list models read those copies. Buttons take their captions from the static action lists
 * by index, and their commands from listeners that hold this page. The section panes are kept in
 * fields so that refresh and the hide methods can hide emptied sections, and then the whole recent
 * container once none is left visible.
 */
package ui.views.gettingstarted;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.StyledLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

import org.jdesktop.swingx.JXPanel;

import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.boards.widgets.FormBuilder;
import ui.data.common.AppMode;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.strings.ElfStrings;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.AppUtils;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.color.Colors;
import ui.utils.swing.filterlist.RolloverHighlighter;
import ui.utils.swing.label.StyledResourceLabel;
import ui.views.ViewFrame;
import ui.views.ViewType;

/**
 * Start page for Vivado
 */
class StartPageBase extends GettingStartedBase {

  /**
   * Button captions in creation order. The builders read them by position, so the add order in the
   * static block must match the order in which the buttons are built: projects 0 to 2, tools 0 to
   * 2, learning 0 to 2.
   */
  protected static final ArrayList<String> projectActions = new ArrayList();
  protected static final ArrayList<String> toolActions = new ArrayList();
  protected static final ArrayList<String> learnActions = new ArrayList();
  protected PlanAheadBaseTab context;
  protected Collection<String> recentProjects;
  protected Collection<String> recentCheckpoints;
  protected Collection<String> recentIpLocations;
  protected JComponent recentContainer;
  protected JComponent recentProjectsPane;
  protected JComponent recentCheckpointsPane;
  protected JComponent recentIpLocationsPane;
  boolean updating = false;
  private JPanel bannerPanel;

  static {
    projectActions.add("Create Project");
    projectActions.add("Open Project");
    projectActions.add("Open Example Project");
    toolActions.add("Manage IP");
    toolActions.add("Open Hardware Manager");
    // Exactly one store caption is added, so toolActions always holds three entries and index 2 is
    // the store button's caption; createTasksButtons tests the same isAlwaysTrueM flag when it
    // picks its store branch.
    if (AppUtils.isAlwaysTrueM()) {
      toolActions.add("XHub Stores");
    } else {
      toolActions.add("Acme Tcl Store");
    }
    learnActions.add("Documentation and Tutorials");
    learnActions.add("Quick Take Videos");
    learnActions.add("Release Notes Guide");
  }

  StartPageBase(PlanAheadBaseTab baseContext) {
    super(ViewType.GETTING_STARTED, baseContext);
    // context must be set before init2, because the info buttons and the console handling both
    // read it during construction.
    context = baseContext;
    init2();
  }

  private void init2() {
    // These collections are read once here. The has* checks and the list models use these copies,
    // while refresh reads the live sources again.
    recentProjects = PlanAhead.getInstance().getRecentProjects().getPaths();
    recentCheckpoints = PlanAhead.getInstance().getSessionState().getRecentCheckpoints();
    recentIpLocations = PlanAhead.getInstance().getBoardManager().getExistingRecentIps();
    JPanel contentP = new ContentPanel(this, new BorderLayout(0, 0));
    bannerPanel = createBannerPanel();
    JPanel splitter = createContentPanel();
    // The banner is left out in system view mode and when isSynthetica reports true; it is still
    // created, and getContent returns it in either case.
    if (!AppUtils.isSystemView() && !((LookAndFeelManager) null).isSynthetica()) {
      contentP.add(bannerPanel, BorderLayout.NORTH);
    }
    contentP.add(splitter, BorderLayout.CENTER);
    add(contentP, BorderLayout.CENTER);
    // While Tcl is busy at build time, the console frame is shown, made non-hidable and
    // non-autohidable, and focused. Any exception from these calls is ignored, and the page is
    // already built by then.
    if (AppUtils.isTclBusy()) {
      try {
        context.getLayout().showFrame(ViewType.CONSOLE.getName());
        ViewFrame frame = context.getLayout().getViewFrame(ViewType.CONSOLE.getName());
        frame.setActive(true);
        frame.setHidable(false);
        frame.setVisible(true);
        frame.setAutohidable(false);
        frame.setHidden(false);
        frame.requestFocusInInternalWindow();
      } catch (Exception e) {
      }
    }
  }

  protected JPanel createBannerPanel() {
    // The banner border leaves its bottom edge open, so the line between banner and content comes
    // only from the split panel's top edge.
    JPanel bannerPanel = new BannerPanel(this, new BorderLayout());
    bannerPanel.setBorder(createBannerBorder());
    return bannerPanel;
  }

  /** The border of the page's panels (the banner's); the new look draws none. */
  protected Border createPanelBorder() {
    return createBannerBorder();
  }

  /** The page below the banner: the buttons beside the recent lists. */
  protected JPanel createContentPanel() {
    return createSplitPanel();
  }

  /** The color that the page's rollover items are drawn in. */
  protected Color getHighlightColor() {
    return Colors.getSelectionBackground();
  }

  protected Border createBannerBorder() {
    return SwingUtils.createMatteBorder(1, 1, 0, 1, getBorderColor());
  }

  @Override
  public JComponent getContent() {
    // Returns the banner panel, not contentP or the page itself.
    return bannerPanel;
  }

  @Override
  public Insets getInsets() {
    return SwingUtils.defaultInsets();
  }

  /**
   * Builds the area below the banner: a horizontal split pane with the scrolling button column
   * first and, when any recent item exists, the recent container second. This call also assigns
   * recentContainer and whichever section pane fields have entries.
   */
  protected JPanel createSplitPanel() {
    // main panel
    JXPanel panel = new JXPanel(new BorderLayout());
    panel.setBackgroundPainter(((Colors) null).getBackgroundPainter());
    // The outer border is a 1-pixel frame in the border color, with a white 1-pixel top line just
    // inside it.
    panel.setBorder(BorderFactory.createCompoundBorder(
        SwingUtils.createMatteBorder(1, 1, 1, 1, getBorderColor()),
        SwingUtils.createMatteBorder(1, 0, 0, 0, Color.white)));

    JideSplitPane splitPane = new ContentSplitPane();
    splitPane.setShowGripper(true);
    splitPane.setDividerSize(7);

    JPanel buttons = createButtonPanel();
    final JPanel leftColumn = new JPanel(new BorderLayout());
    // The button column keeps an 11-pixel right margin when it is alone. With recent lists beside
    // it the margin drops to 3, because the recent container draws its own left line as the
    // divider.
    int right = 11;
    if (hasRecentItems()) {
      right = 3;
    }
    leftColumn.setBorder(SwingUtils.createEmptyBorder(1, 11, 0,
        right));
    leftColumn.setOpaque(false);
    leftColumn.add(buttons, BorderLayout.CENTER);

    // The column, the scroll pane and its viewport are all transparent, so the background painter
    // of the outer panel shows through.
    ScrollPaneFactory recSP = new ScrollPaneFactory(leftColumn);
    recSP.setOpaque(false);
    recSP.getViewport().setOpaque(false);
    recSP.setBorder(SwingUtils.createEmptyBorder());
    splitPane.addPane(recSP);

    // recents
    recentContainer = new JPanel(new BorderLayout());
    // Only the left edge is drawn; it forms the divider between the buttons and the recent lists.
    CompoundBorder cb = BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0),
        SwingUtils.createMatteBorder(0, 1, 0, 0, getBorderColor()));
    recentContainer.setBorder(cb);
    recentContainer.setOpaque(false);

    // Sections are stacked top to bottom in the order projects, checkpoints, IP locations, and
    // each one is added only when its copied collection is non-empty.
    JideSplitPane recentSplitP = new ContentSplitPane();
    recentSplitP.setShowGripper(true);
    recentSplitP.setDividerSize(7);
    recentSplitP.setOrientation(JSplitPane.VERTICAL_SPLIT);
    recentContainer.add(recentSplitP, BorderLayout.CENTER);

    if (hasProjects()) {
      String name = "Recent Projects";
      Resource desc = ElfStrings.GettingStartedView_RECENT_PROJECTS;
      Component projComp = createRecentProjects(desc);
      // The flag is true only when at least one recent checkpoint exists.
      boolean separator = recentCheckpoints.size() > 0;
      recentProjectsPane = createSection(name, desc, projComp, separator);
      recentSplitP.addPane(recentProjectsPane);
    }

    // Checkpoints are left out in lab tools, educational and system view modes even when entries
    // exist; hasRecentItems still counts them.
    if (!AppUtils.isLabtools() && !AppUtils.isEducational() && !AppUtils.isSystemView()) {
      if (hasCheckpoints()) {
        // checkpoints
        String name = "Recent Checkpoints";
        Resource desc = ElfStrings.GettingStartedView_RECENT_CHECKPOINTS;
        Component projComp = createRecentCheckpoints(desc);
        recentCheckpointsPane = createSection(name, desc, projComp, true);
        recentSplitP.addPane(recentCheckpointsPane);
      }
    }

    // IP locations are left out only in lab tools mode.
    if (!AppUtils.isLabtools()) {
      if (hasIpLocations()) {
        // ip Locations
        String name = "Recent IP Locations";
        Resource desc = ElfStrings.GettingStartedView_RECENT_IP_LOCATIONS;
        Component projComp = createRecentIpLocations(desc);
        recentIpLocationsPane = createSection(name, desc, projComp, false);
        recentSplitP.addPane(recentIpLocationsPane);
      }
    }

    // With no recent items the right pane is never added, and the button column fills the split
    // pane. recentContainer is still created, so updateRecentVisibility can rely on it being set.
    if (hasRecentItems()) {
      splitPane.addPane(recentContainer);
    }
    panel.add(splitPane, BorderLayout.CENTER);

    return panel;
  }

  protected Color getRecentBackground() {
    // Near-white background, 252 of 255 in each channel, shared by every recent list.
    return new Color(252, 252, 252);
  }

  /**
   * Wraps a component under a bold section title. The title sits at NORTH with 10 pixels of right
   * padding, and the component sits at CENTER below a 1-pixel top line in the border color.
   */
  protected JComponent createSection(String name, Resource desc, Component comp, boolean addSeparator) {

    JPanel section = new JPanel(new BorderLayout(0, 0));
    section.setOpaque(false);

    JPanel titleP = new JPanel(new BorderLayout(0, 0));
    titleP.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 10));
    titleP.setOpaque(false);
    titleP.add(createSectionLabel(name, desc), BorderLayout.NORTH);

    section.add(titleP, BorderLayout.NORTH);
    JPanel container = new JPanel(new BorderLayout(0, 0));
    container.add(comp, BorderLayout.CENTER);
    container.setBorder(BorderFactory.createCompoundBorder(
        SwingUtils.createEmptyBorder(0, 0, 0, 0),
        SwingUtils.createMatteBorder(1, 0, 0, 0, getBorderColor())));
    container.setOpaque(false);
    section.add(container, BorderLayout.CENTER);

    return section;
  }

  /**
   * True when any of the three copies has an entry; each check treats a null collection as empty.
   */
  protected boolean hasRecentItems() {
    return (hasProjects() || hasCheckpoints() || hasIpLocations());
  }

  protected boolean hasCheckpoints() {
    return (recentCheckpoints != null) && (recentCheckpoints.size() > 0);
  }

  protected boolean hasProjects() {
    return (recentProjects != null) && (recentProjects.size() > 0);
  }

  protected boolean hasIpLocations() {
    return (recentIpLocations != null) && (recentIpLocations.size() > 0);
  }

  /**
   * Lays out the groups as rows of one column: for each group a title row, a spacer row and a row
   * of buttons, with row incremented after every add. Quick Start fills rows 0 to 2. Tasks, which
   * is skipped in lab tools, educational and system view modes, fills rows 3 to 5. Information
   * Center then takes rows 6 to 8, or rows 3 to 5 when Tasks is skipped.
   */
  protected JPanel createButtonPanel() {
    // create basic panel
    FormBuilder tablePanel = new FormBuilder(false, new Insets(0, 0, 0, 0));
    tablePanel.setOpaque(false);
    int col = 0;
    int row = 0;

    // quick start
    StyledLabel label = createTitleLabel("Quick Start", ((ElfStrings) null).GettingStartedView_QUICK_START);
    tablePanel.addComponentRow(col, row++, label, true);

    Component spacer = createSpacer();
    tablePanel.addComponentRow(col, row++, spacer, true);

    JPanel quickStartP = createQuickStartButtons();
    tablePanel.addComponentRow(col, row++, quickStartP, false);

    // tasks
    if (!AppUtils.isLabtools() && !AppUtils.isEducational() && !AppUtils.isSystemView()) {
      col = 0;
      label = createTitleLabel("Tasks", ((ElfStrings) null).GettingStartedView_TASKS);
      tablePanel.addComponentRow(col, row++, label, true);

      spacer = createSpacer();
      tablePanel.addComponentRow(col, row++, spacer, true);
      JPanel button = createTasksButtons();
      tablePanel.addComponentRow(col, row++, button, false);
    }

    // info
    col = 0;
    label = createTitleLabel("Information Center", ((ElfStrings) null).GettingStartedView_INFORMATION_CENTER);
    tablePanel.addComponentRow(col, row++, label, true);

    spacer = createSpacer();
    tablePanel.addComponentRow(col, row++, spacer, true);
    JPanel button = createInfoButtons();
    tablePanel.addComponentRow(col, row++, button, false);

    return tablePanel;
  }

  /**
   * The single color used for all matte borders and divider lines on this page.
   */
  final Color getBorderColor() {
    return ((Colors) null).borderColor;
  }

  protected JPanel createInfoButtons() {
    JPanel panel = getButtonPanel();
    // index follows learnActions in step with the buttons: 0 for documentation and 1 for videos.
    // The release notes caption is read at 2 without an increment because it comes last.
    int index = 0;
    String desc = "View user guides and tutorials for information and instructions on using Vivado.";
    ResourceJideButton2 btn =
        createActionButton(learnActions.get(index++),
            ((ElfStrings) null).GettingStartedView_DOCUMENTATION_AND_TUTORIALS,
            context.getParentWindow().getDocumentationAction());
    panel.add(btn);

    desc = "View a series of short videos on various topics from design flows overview to "
        + "recommended methodology.";
    btn =
        createActionButton(learnActions.get(index++),
            ((ElfStrings) null).GettingStartedView_QUICK_TAKE_VIDEOS,
            context.getParentWindow().getQuickTakeVideosAction());
    panel.add(btn);

    // Release notes are added only when none of the educational, isVitisAnalyzerMode and isXppMode
    // checks is true.
    if (!AppUtils.isEducational()) {
      if (!AppUtils.isEducational() && !AppUtils.isVitisAnalyzerMode()
          && !AppUtils.isXppMode()) {
        desc = "View information about installation and new Vivado features in this release.";
        btn =
            createActionButton(learnActions.get(index),
                ((ElfStrings) null).GettingStartedView_RELEASE_NOTES_GUIDE,
                context.getParentWindow().getReleaseNotesAction());
        panel.add(btn);
      }
    }
    return panel;
  }

  protected JPanel createTasksButtons() {
    JPanel p = getButtonPanel();
    // The catalog button reads caption 0 and moves index to 1. createHardwareButton reads caption
    // 1 directly.
    int index = 0;
    if (!AppUtils.isLabtools() && !AppUtils.isEducational()) {
      String desc = "Open the IP Catalog and view available IP. Create and customize IP to "
          + "be used in a new project or open previously customized IP to make changes.";
      ResourceJideButton2 btn = createButton(((IconSet) null).CLEAN_UP_THIS_CODE,
          toolActions.get(index++), ((ElfStrings) null).GettingStartedView_MANAGE_IP);
      attachCatalogMenu(btn);
      p.add(btn);
      p.add(createHardwareButton());
    }
    // Both store branches require the same lab tools and educational checks as the catalog branch,
    // so index is already 1 here and get(++index) reads caption 2. The first branch runs when
    // isAlwaysTrueM is true, matching the static block; the other branch also needs the Tcl store
    // to be enabled.
    if (!AppUtils.isLabtools() && AppUtils.isAlwaysTrueM() && !AppUtils.isEducational()) {
      String desc = "Open XHub Stores.";
      p.add(createActionButton(toolActions.get(++index), null, xhubStoreListener()));
    } else if (!AppUtils.isLabtools() && ((AppMode) null).isTclStoreEnabled()
        && !AppUtils.isEducational()) {
      String desc = "Open Acme Tcl Store.";
      p.add(createActionButton(toolActions.get(++index),
          ((ElfStrings) null).GettingStartedView_ELLAREL_TCL_STORE, tclStoreListener()));
    }

    return p;
  }

  private Component createHardwareButton() {
    String desc = "Open the Hardware Manager to connect to a target JTAG cable or board. "
        + "This allows you to program devices, debug your design in-system, etc.";
    // Used by the Tasks group and, in lab tools mode, by Quick Start. In both places it uses
    // caption 1 and the hardware manager command.
    return createActionButton(toolActions.get(1),
        ((ElfStrings) null).GettingStartedView_OPEN_HARDWARE_MANAGER, hardwareManagerListener());

  }

  protected JPanel createQuickStartButtons() {
    JPanel p = getButtonPanel();
     int index = 0;
     // Both branches build the new-project button from caption 0 with the same command and differ
     // only in the description resource. The first branch also stores its description text in
     // ResourceHelper.lastPath.
     if (!AppUtils.isLabtools()) {
       ResourceHelper.lastPath = "New Project Wizard will guide you through the process of selecting "
        + "design sources and a target device for a new project.";
      String desc = "Create New Project";
       p.add(createActionButton(projectActions.get(index++),
           ((ElfStrings) null).GettingStartedView_CREATE_NEW_PROJECT, newProjectListener()));
     } else {
      String desc = "Specify the name and location for a new Vivado Lab Edition project.";
      p.add(createActionButton(projectActions.get(index++),
          ((ElfStrings) null).GettingStartedView_SPECIFY_NAME_AND_LOCATION,
          newProjectListener()));
     }

    String desc =
        "Open one of the most recently used projects or any previously created project.";
    p.add(createActionButton(projectActions.get(index++),
        ((ElfStrings) null).GettingStartedView_OPEN_PROJECT, openProjectListener()));

    // The third Quick Start button is the example-project button outside lab tools and educational
    // modes, and the hardware button in lab tools mode. Educational mode without lab tools adds
    // neither.
    if (!AppUtils.isLabtools() && !AppUtils.isEducational()) {
      desc = "Open one of the example projects.";
      ResourceJideButton2 btn =
          createButton(((IconSet) null).CLEAN_UP_THIS_CODE, projectActions.get(index++),
              ((ElfStrings) null).GettingStartedView_OPEN_EXAMPLE_PROJECT);
      attachExamplesListener(btn);
      p.add(btn);
    } else if (AppUtils.isLabtools()) {
      p.add(createHardwareButton());
    }

    return p;
  }

  /**
   * Transparent panel that lines its buttons up along the line axis, which follows the panel's
   * component orientation.
   */
  protected JPanel getButtonPanel() {
    JPanel p = new JPanel();
    p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
    p.setOpaque(false);
    return p;
  }

  protected Component createRecentProjects(Resource desc) {
    // The model is a fresh copy of the snapshot taken in init2, so entries added or removed later
    // in the recent sources do not appear in the list. Each list type gets its own selection
    // listener: select for projects, open for checkpoints, pin for IP locations.
    final RecentList list = createRecentList(projectsModel(), ItemType.PROJECT, desc);
    list.addListSelectionListener(new RecentItemSelectListener(this, list));
    return list;
  }

  protected Component createRecentCheckpoints(Resource desc) {
    final RecentList list = createRecentList(checkpointsModel(), ItemType.CHECKPOINT, desc);
    list.addListSelectionListener(new RecentItemOpenListener(this, list));
    return list;
  }

  protected Component createRecentIpLocations(Resource desc) {
    final RecentList list = createRecentList(ipLocationsModel(), ItemType.IP_LOCATION, desc);
    list.addListSelectionListener(new RecentItemPinListener(this, list));
    return list;
  }

  private RecentList createRecentList(DefaultListModel<String> model, ItemType type, Resource desc) {
    // Only the project list is wide: the flag is true just for ItemType.PROJECT and is passed to
    // both the list and its UI delegate.
    boolean widescreen = type.equals(ItemType.PROJECT);
    RecentList list = new RecentList(this, model, widescreen, desc);
    list.setUI(new RecentListUI(this, widescreen));
    list.setBackground(getRecentBackground());
    list.setCellRenderer(new RecentItemRenderer());
    list.setRolloverEnabled(true);
    list.addHighlighter(new RolloverHighlighter());
    list.addMouseListener(new RecentListMouseAdapter(this, list, type));
    list.addMouseMotionListener(new RecentListMotionListener(this, list));
    return list;
  }

  @Override
  public void hideProjects() {
    // A null pane means the section was never built, so there is nothing to hide. Each hide method
    // then checks whether any section is still visible.
    if (recentProjectsPane != null) {
      recentProjectsPane.setVisible(false);
    }
    updateRecentVisibility();
  }

  @Override
  public void hideCheckpoints() {
    if (recentCheckpointsPane != null) {
      recentCheckpointsPane.setVisible(false);
    }
    updateRecentVisibility();
  }

  @Override
  public void hideIpLocations() {
    if (recentIpLocationsPane != null) {
      recentIpLocationsPane.setVisible(false);
    }
    updateRecentVisibility();
  }

  /**
   * Hides the recent sections whose lists were emptied (their Clear List empties the list, then
   * the workspace refreshes the page).
   */
  @Override
  public void refresh() {
    // Checks the live sources, not the init2 copies. This method only hides sections and never
    // shows one again.
    if (PlanAhead.getInstance().getRecentProjects().getPaths().isEmpty()) {
      hideProjects();
    }
    if (PlanAhead.getInstance().getSessionState().getRecentCheckpoints().isEmpty()) {
      hideCheckpoints();
    }
    if (PlanAhead.getInstance().getBoardManager().getExistingRecentIps().isEmpty()) {
      hideIpLocations();
    }
  }

  private void updateRecentVisibility() {
    // Hides the container once no built section is visible. For example, after projects are hidden
    // while the checkpoint and IP panes were never built, the container is hidden. Nothing here
    // makes it visible again.
    if (!(
        ((recentProjectsPane != null) && recentProjectsPane.isVisible()) ||
            ((recentCheckpointsPane != null) && recentCheckpointsPane.isVisible())
            || ((recentIpLocationsPane != null) && recentIpLocationsPane.isVisible()))) {
      recentContainer.setVisible(false);
    }
  }

  private DefaultListModel<String> projectsModel() {
    return toListModel(recentProjects);
  }

  private DefaultListModel<String> checkpointsModel() {
    return toListModel(recentCheckpoints);
  }

  private DefaultListModel<String> ipLocationsModel() {
    return toListModel(recentIpLocations);
  }

  private DefaultListModel<String> toListModel(Collection<String> data) {
    DefaultListModel<String> model = new DefaultListModel<String>();
    // Copies elements in the collection's iteration order. data is non-null here because each list
    // is built only after its has* check passes.
    for (String elem : data) {
      model.addElement(elem);
    }
    return model;
  }

  private Component createSpacer() {
    return new SpacerPanel(this, new BorderLayout(0, 0));
  }

  /**
   * Group titles are bold at 14 points with 15 pixels of space above; section labels keep their
   * font size in bold, with 11 pixels above.
   */
  private StyledLabel createTitleLabel(String string, Resource desc) {
    StyledLabel label = new StyledResourceLabel(string, desc);
    label.setFont(((BorderProvider) null).deriveFont(label.getFont(), Font.BOLD, 14f));
    label.setBorder(SwingUtils.createEmptyBorder(15, 7, 3, 3));
    return label;
  }

  private StyledLabel createSectionLabel(String string, Resource desc) {
    StyledLabel label = new StyledResourceLabel(string, desc);
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    label.setBorder(SwingUtils.createEmptyBorder(11, 7, 3, 3));
    return label;
  }

  /**
   * Builds a button with no action listener; the callers attach one afterwards through
   * attachCatalogMenu or attachExamplesListener.
   */
  private ResourceJideButton2 createButton(IconSet icon, String action, Resource desc) {
    return createActionButton(action, desc, null);
  }

  protected ResourceJideButton2 createActionButton(String action, Resource recModel, ActionListener itemActionListener) {
    // The caption goes to the constructor, and the description resource is set on m_resource.
    // DescriptionMouseAdapter is given the same resource.
    ResourceJideButton2 btn = new ResourceJideButton2(action, (Resource) null);
    btn.m_resource = recModel;

    btn.setHorizontalAlignment(SwingConstants.CENTER);
    btn.setHorizontalTextPosition(SwingConstants.CENTER);
    btn.setVerticalTextPosition(SwingConstants.BOTTOM);

    // Buttons take no focus unless Tcl is busy at the moment they are built.
    if (!AppUtils.isTclBusy()) {
      btn.setRequestFocusEnabled(false);
      btn.setFocusable(false);
    }

    btn.setButtonStyle(JideButton.TOOLBAR_STYLE);

    if (itemActionListener != null) {
      btn.addActionListener(itemActionListener);
    }
    btn.addMouseListener(new DescriptionMouseAdapter(this, recModel));

    // Centers every caption in a common width, with a gap equal to half the difference between the
    // reference width and the button's preferred width. For example, 180 and 120 give 30 pixels on
    // each side. A result of 0 or less falls back to 7. The vertical padding is 14, scaled.
    int width = btn.getPreferredSize().width;
    int compWidth = computeButtonWidth();
    int gap = (compWidth - width) / 2;
    gap = gap > 0 ? gap : 7;
    btn.setBorder(BorderFactory.createEmptyBorder(SwingUtils.scale(14f), gap, SwingUtils
        .scale(14f), gap));
    return btn;
  }

  private int computeButtonWidth() {
    // The reference width is the preferred width of a sample documentation-and-tutorials button
    // with 7-pixel side padding, plus 4. A new sample button is built on every call, so each
    // action button measures it again.
    ResourceJideButton2 btn = new ResourceJideButton2("Documentation and Tutorials",
        ((ElfStrings) null).GettingStartedView_DOCUMENTATION_AND_TUTORIALS);
    btn.setBorder(SwingUtils.createEmptyBorder(14, 7, 14, 7));
    btn.setButtonStyle(JideButton.TOOLBAR_STYLE);
    int minimum = btn.getPreferredSize().width + 4;
    return minimum;
  }

  private ActionListener newProjectListener() {
    return commandListener(((CommandId) null).NEW_PROJECT);
  }

  private ActionListener hardwareManagerListener() {
    return commandListener(((CommandId) null).OPEN_HARDWARE_MANAGER);
  }

  private ActionListener tclStoreListener() {
    return commandListener(((CommandId) null).TCL_STORE);
  }

  private ActionListener xhubStoreListener() {
    return commandListener(((CommandId) null).XHUB_STORE);
  }

  private void attachCatalogMenu(final JideButton btn) {
    btn.addActionListener(new StandAloneCatalogListener(this, btn));
  }

  private ActionListener openProjectListener() {
    return commandListener(((CommandId) null).OPEN_PROJECT);
  }

  protected ActionListener commandListener(final ActionKey key) {
    // Every command button gets its own ItemActionListener, which holds this page and the command
    // key.
    return new ItemActionListener(this, key);

  }

  /**
   * attach a listener to the example button.
   */
  private void attachExamplesListener(final JideButton btn) {
    btn.addActionListener(examplesListener(btn));
  }

  /**
   * create the listener for the example button
   */
  private ActionListener examplesListener(final JideButton btn) {
    return new HelpActionListener(this);
  }
}
