/*
 * Builds the getting-started page on top of StartPageBase. It has a banner and a split content
 * panel: on one side a scrollable row of coloured cards (Quick Start, an optional Tasks card,
 * Learning Center), on the other a scrollable column of recent projects, checkpoints and IP
 * locations. The base class calls the overridden create methods during its own constructor.
 * AppEnvironment mode checks decide which cards and recent sections appear. isActiveItem decides
 * whether each action button gets the white or the gray styling, and ActionButton uses it for its
 * text colour too.
 */
package ui.views.gettingstarted;

import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.PartialLineBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.PlanAheadBaseTab;
import ui.boards.widgets.FormBuilder;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.strings.SyntheticaStrings;
import ui.utils.AppEnvironment;
import ui.utils.lnf.BorderProvider;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.color.Colors;

public class GettingStartedView extends StartPageBase {

  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Members
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * The actions drawn with the white arrow: those of the Quick Start card. In the labtools the
   * second tool action (Open Hardware Manager) is one of them too.
   */
  static final java.util.List<String> activeItems = projectActions;
  /**
   * isActiveItem reads index 1 of this list in labtools mode, so that mode needs at least two tool
   * actions.
   */
  static final java.util.List<String> labtoolsItems = toolActions;

  // The recent projects that the list shows. Set while the super constructor builds the content,
  // so it takes no initializer (one would reset it afterwards). The recent column and its sections
  // are StartPageBase's (recentContainer, recentProjectsPane, ...), which hideProjects() hides.
  private java.util.Collection<String> recentProjectItems;

  // Card colors
  private static final Color accentColor = new Color(77, 128, 127);
  private static final Color lightBlueColor = new Color(156, 201, 223);
  static final Color whiteColor = Color.white;
  /**
   * This is the text colour for inactive items and the light-blue cards. whiteColor marks active
   * items and the accent card.
   */
  static final Color darkGrayColor = new Color(64, 64, 64);


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Constructors
  ////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Standard constructor.
   */
  public GettingStartedView(final PlanAheadBaseTab planAheadTab) {
    super(planAheadTab);
  }


  ////////////////////////////////////////////////////////////////////////////////////////////////
  // Instance Methods
  ////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  protected Border createPanelBorder() {
    // The page has no outer border; the content panel supplies its own 20-pixel empty margin.
    return SwingUtils.createEmptyBorder();
  }

  /**
   * Creates the banner panel.
   *
   * @return The banner panel.
   */
  @Override
  protected JPanel createBannerPanel() {
    try {
      // The vector banner is used when the banner icon has a graphics node. A null node, or an
      // IOException while reading it, falls back to the base class banner.
      if (!(IconSet.WELCOME_BANNER.getGraphicsNode() == null)) {
        return new SvgBannerPanel(this);
      } else {
        return super.createBannerPanel();
      }
    } catch (IOException _ex) {
      return super.createBannerPanel();
    }
  }

  @Override
  protected JPanel createContentPanel() {
    final JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.setBackground(getBackgroundColor());
    mainPanel.setBorder(SwingUtils.createEmptyBorder(20, 20, 20, 20));

    JideSplitPane splitPane = new ContentSplitPane();
    // The 17-pixel divider goes through SwingUtils.scale, so it widens on scaled displays.
    splitPane.setDividerSize(SwingUtils.scale(17f));

    final FormBuilder cards = createCardsPanel();
    // The cards sit in a transparent wrapper, and the scroll pane and viewport are made
    // transparent too. This lets the gray page background show around the cards.
    JPanel clearPanel = new JPanel(new BorderLayout());
    clearPanel.setOpaque(false);
    clearPanel.add(cards, BorderLayout.CENTER);

    final ScrollPaneFactory cardsScroll = new ScrollPaneFactory(clearPanel);
    cardsScroll.setOpaque(false);
    cardsScroll.getViewport().setOpaque(false);
    cardsScroll.setBorder(SwingUtils.createEmptyBorder());

    splitPane.addPane(cardsScroll);

    JPanel recentListsPanel = new JPanel();
    recentListsPanel.setLayout(new BoxLayout(recentListsPanel, BoxLayout.Y_AXIS));
    final ScrollPaneFactory recentListsScroll = new ScrollPaneFactory(recentListsPanel);
    recentListsScroll.setOpaque(false);
    // Page scrolling moves 100 pixels at a time, and unit scrolling (arrows, wheel) moves 20
    // pixels.
    recentListsScroll.getVerticalScrollBar().setBlockIncrement(100);
    recentListsScroll.getVerticalScrollBar().setUnitIncrement(20);
    recentListsScroll.getViewport().setOpaque(false);
    recentListsScroll.setBorder(SwingUtils
        .createMatteBorder(3, 3, 3, 3, new Color(0xd5, 0xd5, 0xd5)));
    // The recent-lists scroll pane is stored in the recentContainer field, although it holds
    // every recent section.
    recentContainer = recentListsScroll;
    // A recent section is built only when the base view reports items of that kind. Java evaluates
    // arguments left to right, so buildProjectList sets recentProjectItems before its size is
    // read. An empty list therefore passes false as the last flag.
    if (hasProjects()) {
      final String title = "Recent Projects";
      recentProjectsPane = createRecentSection(title, SyntheticaStrings.SyntheticaGettingStartedView_RECENT_PROJECTS,
          buildProjectList(SyntheticaStrings.SyntheticaGettingStartedView_RECENT_PROJECTS), (recentProjectItems.size() > 0));
      recentListsPanel.add(recentProjectsPane);
    }

    // Checkpoints are left out in labtools, educational and system-view modes, while IP locations
    // are left out only in labtools.
    if (!AppEnvironment.isLabtools() && !AppEnvironment.isEducational() && !AppEnvironment.isSystemView()) {
      if (hasCheckpoints()) {
        final String title = "Recent Checkpoints";
        recentCheckpointsPane = createRecentSection(title, SyntheticaStrings.SyntheticaGettingStartedView_RECENT_CHECKPOINTS,
            buildCheckpointList(SyntheticaStrings.SyntheticaGettingStartedView_RECENT_CHECKPOINTS), true);
        recentListsPanel.add(recentCheckpointsPane);
      }
    }

    if (!AppEnvironment.isLabtools()) {
      if (hasIpLocations()) {
        final String title = "Recent IP Locations";
        recentIpLocationsPane = createRecentSection(title, SyntheticaStrings.SyntheticaGettingStartedView_RECENT_IP_LOCATIONS,
            buildIpLocationList(SyntheticaStrings.SyntheticaGettingStartedView_RECENT_IP_LOCATIONS), false);
        recentListsPanel.add(recentIpLocationsPane);
      }
    }

    // The column gets a 280-pixel minimum width at its current preferred height, so the split
    // divider cannot squeeze it narrower than that.
    recentContainer.setMinimumSize(new Dimension(280, recentContainer.getPreferredSize().height));

    // With no recent items the column is never added, and the cards fill the split pane.
    if (isRecentListShown()) {
      splitPane.addPane(recentContainer);
    }

    mainPanel.add(splitPane, BorderLayout.CENTER);

    return mainPanel;
  }

  private Color getBackgroundColor() {
    // Returns a new light-gray colour on each call. The same value colours the 20-pixel gaps below
    // the cards, so those gaps blend into the page.
    return new Color(0xe9, 0xe9, 0xe9);
  }

  protected JComponent createSectionPanel(final String title, final Component list,
      final boolean isRightPane) {
    JPanel sectionPanel = new JPanel(new BorderLayout(0, 0));
    TitledBorder titleBorder = new SectionTitlePane(this, title);
    // From the outside in, the border is an empty margin of 18 pixels left and 8 right, then a
    // PartialLineBorder in the theme border colour, then 8 empty pixels above the list.
    titleBorder.setBorder(BorderFactory.createCompoundBorder(
        SwingUtils.createEmptyBorder(0, 18, 0, 8),
        BorderFactory.createCompoundBorder(
            new PartialLineBorder(Colors.getBorderColor(), 1, 1),
            SwingUtils.createEmptyBorder(8, 0, 0, 0))));
    titleBorder.setTitlePosition(1);
    // The title label's own empty border (15 top, 18 left, 6 bottom, 1 right) spaces the 22-point
    // title away from the line and the list.
    titleBorder.getLabel().setBorder(SwingUtils.createEmptyBorder(15, 18, 6, 1));

    titleBorder.setTitleFont(BorderProvider.getFont("Open Sans Light", 22));

    sectionPanel.setBorder(titleBorder);
    sectionPanel.add(list, BorderLayout.CENTER);
    return sectionPanel;
  }

  /**
   * Cards go left to right in row 0, and column is incremented after each add. Without the Tasks
   * card, Learning Center therefore lands in column 1 instead of 2.
   */
  protected FormBuilder createCardsPanel() {
    FormBuilder cards = new FormBuilder(false, new Insets(0, 0, 0, 0));
    cards.setOpaque(false);

    int row = 0;
    int column = 0;

    FormBuilder quickStartCard = createCard("Quick Start", createQuickStartContent(), accentColor,
        whiteColor, IconSet.WELCOME_QUICK_START, SyntheticaStrings.SyntheticaGettingStartedView_QUICK_START);
    // The card's own border is wrapped in a 20-pixel bottom matte of the page colour. Quick Start
    // and Tasks get this gap, but Learning Center does not.
    quickStartCard.setBorder(BorderFactory.createCompoundBorder(SwingUtils
        .createMatteBorder(0, 0, 20, 0, getBackgroundColor()), quickStartCard.getBorder()));
    cards.add(row, column++, quickStartCard, true);

    if (!AppEnvironment.isLabtools() && !AppEnvironment.isEducational() && !AppEnvironment.isSystemView()) {
      FormBuilder taskCard = createCard("Tasks", createTasksContent(), lightBlueColor,
          darkGrayColor, IconSet.WELCOME_TASK, SyntheticaStrings.SyntheticaGettingStartedView_TASKS);
      taskCard.setBorder(BorderFactory.createCompoundBorder(SwingUtils
          .createMatteBorder(0, 0, 20, 0, getBackgroundColor()), taskCard.getBorder()));
      cards.add(row, column++, taskCard, true);
    }

    FormBuilder learningCenterCard = createCard("Learning Center", createLearningContent(),
        lightBlueColor, darkGrayColor, IconSet.WELCOME_LEARNING_CENTER, SyntheticaStrings.SyntheticaGettingStartedView_LEARNING_CENTER);

    cards.add(row, column, learningCenterCard, true);

    return cards;
  }

  private FormBuilder createCard(final String title, final JPanel content,
      final Color backgroundColor, final Color titleColor, final IconSet backgroundImage,
      final Resource description) {
    // BannerTile paints the colour and the image behind the card. The 13/10/15/10 empty border
    // keeps the title and buttons off the card's edges.
    FormBuilder card = new BannerTile(this, backgroundColor, backgroundImage);
    card.setBorder(SwingUtils.createEmptyBorder(13, 10, 15, 10));
    card.setOpaque(false);
    // The minimum width matches the scaled 350-pixel width that BannerTile uses for its image.
    card.setMinWidth(SwingUtils.scale(350f));

    // The title sits in cell (0,0), and the button content goes in (0,1) below it.
    ResourceLabel titleLabel = card.addLabel(0, 0, title, description);
    titleLabel.setFont(BorderProvider.getFont("Open Sans Light", 36));
    titleLabel.setForeground(titleColor);
    titleLabel.setBorder(SwingUtils.createEmptyBorder(4, getCardInset(), 5, getCardInset()));

    card.add(0, 1, content, true);
    return card;
  }

  @Override
  protected JPanel getButtonPanel() {
    // A transparent vertical box: buttons added to it stack from top to bottom over the card
    // colour.
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
    contentPanel.setOpaque(false);

    return contentPanel;
  }

  final boolean isActiveItem(final String item) {
    // For example, outside labtools only entries of projectActions are active. In labtools the
    // second tool action is active as well.
    return activeItems.contains(item) || (AppEnvironment.isLabtools() && item
        .equals(labtoolsItems.get(1)));
  }

  @Override
  protected ResourceJideButton2 createActionButton(final String item, final Resource description,
      final ActionListener action) {
    // A null description goes to the constructor, and the resource is then assigned to m_resource
    // directly. The hover text comes from the TileMouseAdapter added below.
    ResourceJideButton2 button = new ActionButton(this, item, (Resource) null, item);
    button.m_resource = description;
    button.setBorder(SwingUtils.createEmptyBorder(4, getCardInset(), 3, 3));
    button.setFont(BorderProvider.getFont("Open Sans", 14));
    // Active items get the white arrow and others the gray arrow. Text is placed to the left of
    // the icon.
    button.setIcon(isActiveItem(item) ? IconSet.ARROW_WHITE.getIcon() : IconSet.ARROW_GRAY
        .getIcon());
    button.setHorizontalTextPosition(SwingConstants.LEFT);

    // Buttons are made unfocusable unless AppEnvironment.isTclBusy() is true when they are
    // created.
    if (!AppEnvironment.isTclBusy()) {
      button.setRequestFocusEnabled(false);
      button.setFocusable(false);
    }

    // A null action gives a button that only shows its description on hover.
    if (action != null) {
      button.addActionListener(action);
    }

    button.addMouseListener(new TileMouseAdapter(this, description));

    return button;
  }

  @Override
  protected Color getHighlightColor() {
    return Colors.getHighlightColor();
  }

  private int getCardInset() {
    // The same 17-pixel inset is used for card titles and button text, so their left edges line
    // up.
    return 17;
  }

  @Override
  protected JPanel createButtonPanel() {
    // The base class's button panel is the whole card grid built above.
    return createCardsPanel();
  }
  /** The list of the recent projects; the projects that it lists are kept for the section. */
  protected Component buildProjectList(final Resource description) {
    // A null recent list from the base class is replaced by an empty list, so the size check in
    // createContentPanel reads 0.
    recentProjectItems = recentProjects != null ? recentProjects : new java.util.ArrayList<String>();
    return createRecentProjects(description);
  }

  protected Component buildCheckpointList(final Resource description) {
    return createRecentCheckpoints(description);
  }

  protected Component buildIpLocationList(final Resource description) {
    return createRecentIpLocations(description);
  }

  /** A titled section of the recent column around the list; the description is its tooltip. */
  protected JComponent createRecentSection(final String title, final Resource description,
      final Component list, final boolean isRightPane) {
    JComponent section = createSectionPanel(title, list, isRightPane);
    // A null description leaves the section with no tooltip.
    if (description != null) {
      section.setToolTipText(description.getDescription());
    }
    return section;
  }

  /** The actions of the Quick Start card: create, open and example projects. */
  protected JPanel createQuickStartContent() {
    return createQuickStartButtons();
  }

  /** The actions of the Tasks card: Manage IP, the Hardware Manager and the store. */
  protected JPanel createTasksContent() {
    return createTasksButtons();
  }

  /** The actions of the Learning Center card: documentation, videos and release notes. */
  protected JPanel createLearningContent() {
    return createInfoButtons();
  }

  /** The recent column is shown when it has any recent projects, checkpoints or IP locations. */
  protected boolean isRecentListShown() {
    // The recent column's visibility is delegated to one method here, so a subclass can change
    // when it appears.
    return hasRecentItems();
  }
}
