/*
 * Builds the header strip above a design stage: an upper-case title, a styled summary, an
 * "(active)" marker or make-active link, an optional tab strip, and help and close buttons on the
 * right. setFlowType and update re-read the workspace's active ProjectView and rebuild the title,
 * summary tooltip and close tooltip. updateTitle picks the text and the marker visibility per
 * stage, and setTitleText splits that text at dashes between the two labels. While a tab strip is
 * installed, tab components carry the design name in place of the summary. The package's listener
 * classes reach workspace, flowType, tabbedPane and findCommand through a back-reference.
 */
package ui.views.workspace;

import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.plaf.UIResource;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.prefs.PartNames;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.messages.Messages;
import ui.project.Project;
import ui.icons.IconSet;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.help.HelpContext;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton2;
import ui.utils.swing.color.ColorPalette;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.label.StyledResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.ProjectView;
import ui.views.ViewConstants;
import ui.views.simulation.Document2;

public class TaskBanner extends LayoutPanel implements UIResource {
    /**
     * Shared by every banner: each constructor raises it to the larger of the UIManager key
     * "HTaskTitle.height" and a sample label's height and writes it back, so it never shrinks.
     */
    static private int bannerHeight;

    /**
     * Holds at most one tab strip; setTabbedPane removes the old one before adding a new one.
     */
    final private JPanel tabContainer;
    /**
     * Package-visible, as are flowType and tabbedPane, so the listener classes can read them
     * through their banner reference.
     */
    IpStatusPanel workspace;
    /**
     * The stage shown; it selects the title format in updateTitle, close-button visibility in
     * updateButtons, and the help topic.
     */
    DesignStage flowType;

    private StyledLabel titleLabel;
    private StyledLabel summaryLabel;
    private JPanel buttonPanel;

    private JideButton makeActiveButton;
    private JLabel activeLabel;

    private ResourceJideButton2 closeButton;

    /**
     * Collects styled segments for summaryLabel; cleared at the start of every setTitleText and
     * applied by configure at its end.
     */
    private StyledLabelBuilder labelBuilder;
    /**
     * Style keys registered in initLabels: SEPARATOR for dash and bar characters, DESIGN for the
     * text between them.
     */
    private static final String SEPARATOR = "separator";
    private static final String DESIGN = "design";

    private ColorPalette helper;

    /**
     * Stays null when help was hidden at construction, which is why updateButtons checks it.
     */
    private ResourceJideButton2 extraButton;

    /**
     * Null while no tab strip is shown; updateTitle and createTabComponent choose what to show
     * from that.
     */
    TabbedPane tabbedPane;

    /**
     * bannerHeight is computed before initLabels and initButtonPanel, which size the active marker
     * and the button padding from it, and setFlowType runs last because update needs the labels
     * and closeButton.
     */
    public TaskBanner(IpStatusPanel workspace, DesignStage flowType) {
        this.workspace = workspace;
        this.flowType = flowType;

        helper = new ColorPalette();
        // This sample label, with icon and border, is measured only to derive the banner height.
        JLabel label = new ResourceLabel("XXX", IconSet.LAYOUT.getIcon(), 10, Messages.TaskBanner_XXX);
        label.setBorder(SwingUtils.createEmptyBorder(6, 4, 6, 3));
        bannerHeight = Math.max(UIManager.getDefaults().getInt("HTaskTitle.height"), label.getPreferredSize().height);
        UIManager.getDefaults().put("HTaskTitle.height", bannerHeight);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setFocusable(false);
        setFont(getFont().deriveFont(Font.BOLD));

        initLabels();
        initButtonPanel();
        // Children run left to right: spacer, title, summary, spacer, active marker, make-active
        // link, spacer, tab container, then the right-aligned button panel.
        add(Box.createRigidArea(new Dimension(9, bannerHeight)));
        add(titleLabel);
        add(summaryLabel);
        add(Box.createRigidArea(new Dimension(3, bannerHeight)));
        add(activeLabel);
        add(makeActiveButton);
        add(Box.createRigidArea(new Dimension(21, bannerHeight)));

        tabContainer = new JPanel(new BorderLayout());
        tabContainer.setOpaque(false);
        add(tabContainer);

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 3, 0));
        panel.setOpaque(false);
        panel.add(buttonPanel);
        add(panel);

        // Height is at least one pixel more than the close button; bannerHeight 24 with a 26-pixel
        // button gives 27, while the width keeps the layout's current preferred width.
        int height = Math.max(bannerHeight, closeButton.getPreferredSize().height + 1);
        setPreferredSize(new Dimension(getPreferredSize().width, height));
        setFlowType(flowType);
        addMouseListener(new RightClickListener(this));
    }

    /**
     * Fills the bounds with the UIManager color "HTaskTitle.active.background" without calling the
     * superclass, then restores the graphics color for later painting.
     */
    @Override
    protected void paintComponent(Graphics graphics) {
        Color previous = graphics.getColor();
        Rectangle r = getBounds();
        int x = r.x;
        int y = r.y;
        int width = r.width;
        int height = r.height;

        Color top = UIManager.getDefaults().getColor("HTaskTitle.active.background");
        graphics.setColor(top);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(previous);
    }

    /**
     * Passing null only removes the current strip. Summary and active marker show only without a
     * strip, since tab components show the design name and "(active)" themselves.
     */
    public void setTabbedPane(TabbedPane tabbedPane) {
        if (this.tabbedPane != null) {
            tabContainer.remove(this.tabbedPane);
            this.tabbedPane = null;
        }
        if (tabbedPane != null) {
            this.tabbedPane = tabbedPane;
            tabContainer.add(this.tabbedPane);
        }
        summaryLabel.setVisible(tabbedPane == null);
        activeLabel.setVisible(tabbedPane == null);
    }

    /**
     * Close is disabled during a background task and, in educational mode, hidden for
     * IP_INTEGRATOR and PROGRAM_DEBUG; the help button shows only when help is visible and
     * QuickHelp has a topic for this stage's caption.
     */
    public void updateButtons() {
        // close button
        closeButton.setEnabled(!AppUtils.isBackgroundTaskActive());
        closeButton.setVisible(!AppUtils.isEducational() || (flowType != DesignStage.IP_INTEGRATOR && flowType != DesignStage.PROGRAM_DEBUG));

        // extra help button
        if (extraButton != null) {
            extraButton.setVisible(AppUtils.isHelpVisible() && QuickHelp.isButtonHelpAvailable(extraButton, flowType.getCaption(), HelpContext.ENV));
        }
    }

    /**
     * The help button is created only if help is visible at construction; updateButtons later only
     * hides or shows it.
     */
    private void initButtonPanel() {
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttonPanel.setOpaque(false);

        if (AppUtils.isHelpVisible()) {
            extraButton = createExtraButton();
            buttonPanel.add(extraButton);
        }

        JComponent closeComponent = createCloseButton();
        buttonPanel.add(closeComponent);

        // This makes the small buttons to be vertically centered with the bigger labels
        int pad = (bannerHeight - buttonPanel.getPreferredSize().height) / 2;
        // For example, bannerHeight 28 and a 20-pixel panel give a top border of 4; integer
        // division rounds down, and a pad of zero or less adds no border.
        if (pad > 0) {
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(pad, 0, 0, 0));
        }
    }

    private static Color getSeparatorColor() {
        return getForegroundColor();
    }

    /**
     * Both styles use the title foreground, since getSeparatorColor returns that same color. The
     * active marker starts hidden and takes bannerHeight as its preferred height so it lines up
     * with the titles.
     */
    private void initLabels() {
        Font boldFont = getFont().deriveFont(Font.BOLD);
        labelBuilder = new StyledLabelBuilder();

        labelBuilder.register(SEPARATOR, Font.PLAIN, getSeparatorColor());
        final Color foreground = getForegroundColor();
        labelBuilder.register(DESIGN, Font.PLAIN, foreground);

        titleLabel = new StyledResourceLabel(flowType.getTitle(), null);
        titleLabel.setFont(boldFont);
        titleLabel.setOpaque(false);

        titleLabel.setHorizontalAlignment(StyledLabel.LEADING);

        summaryLabel = labelBuilder.createLabel();
        summaryLabel.setFont(boldFont);
        summaryLabel.setOpaque(false);
        summaryLabel.setHorizontalAlignment(StyledLabel.LEADING);

        activeLabel = new ResourceLabel(" (active)", Messages.TaskBanner_ACTIVE);
        Color color = new Color(90, 90, 90);
        activeLabel.setForeground(color);
        activeLabel.setFont(boldFont.deriveFont(Font.PLAIN));
        activeLabel.setVisible(false);
        int width = activeLabel.getPreferredSize().width;
        activeLabel.setPreferredSize(new Dimension(width, bannerHeight));
        String temp = "Use this part and constraint set to synthesize and implement";
        // The link runs MAKE_ACTIVE_DESIGN on the active view through CommandActionListener;
        // updateTitle decides when it is visible.
        makeActiveButton = createLinkButton("make active", Messages.TaskBanner_USE_THIS_PART_AND_CONSTRAINT_SET, CommandId.MAKE_ACTIVE_DESIGN);
        makeActiveButton.setVisible(false);
    }

    private static Color getForegroundColor() {
        return Colors.getTitleForeground();
    }

    /**
     * Builds a fresh two-item menu on each click: Close shares the close button's listener, and
     * Open in New Window is disabled when the active view is a Document2.
     */
    final void showContextMenu(MouseEvent event) {
        String temp = "";
        JPopupMenu menu = new PopupMenu();

        MenuItem menuItem = new MenuItem("Close", Messages.TaskBanner_CLOSE);
        menuItem.addActionListener(createCloseListener());
        menu.add(menuItem);

        menuItem = new MenuItem("Open in New Window", Messages.TaskBanner_OPEN_IN_NEW_WINDOW);
        menuItem.addActionListener(new OpenWindowListener(this));
        menu.add(menuItem);

        if (workspace.getActiveView() != null) {
            if (workspace.getActiveView() instanceof Document2) {
                // menuItem refers to the Open in New Window item at this point.
                menuItem.setEnabled(false);
            }
        }
        SwingUtils.showPopup(menu, this, event);
    }

    private ActionListener createCloseListener() {
        return new CloseProjectListener(this);
    }

    /**
     * Setting the stage re-renders the whole banner through update.
     */
    public void setFlowType(DesignStage flowType) {
        this.flowType = flowType;
        update();
    }

    /**
     * A null project leaves the title untouched. The four special stages each build their own
     * title, clear the tooltip and hide the marker and link; any other stage falls through to the
     * design case below.
     */
    private void updateTitle(Project project) {
        if (project == null) {
            return;
        }

        String dash = " - ";
        if (this.flowType == DesignStage.PROJECT_MANAGER) {
            String title = this.flowType.getTitle();
            // Unnamed projects show only the stage title; part-based ones append the part's
            // display name in place of the project name.
            if (!workspace.getProject().isUnnamed() && !workspace.getProject().isPartBased()) {
                title += dash + workspace.getProject().getName();
            }
            if (workspace.getProject().isPartBased()) {
                title += dash + PartNames.getDisplayName(workspace.getProject().getPart());
            }

            setTitleText(title);
            updateTooltip(null);

            activeLabel.setVisible(false);
            makeActiveButton.setVisible(false);
            return;
        }

        if (this.flowType == DesignStage.SIMULATION) {
            String title;
            title = this.flowType.getTitle();
            // The dash is added only when the stage title is valid, giving "caption - title" or
            // just the caption.
            String prefix = StringUtils2.isValid(title) ? dash : "";
            setTitleText(this.flowType.getCaption() + prefix + title);
            updateTooltip(null);

            activeLabel.setVisible(false);
            makeActiveButton.setVisible(false);
            return;
        }

        if (this.flowType == DesignStage.PROGRAM_DEBUG) {
            setTitleText(this.flowType.getTitle() + dash + project.getDisplayName(true));
            updateTooltip(null);

            activeLabel.setVisible(false);
            makeActiveButton.setVisible(false);
            return;
        }

        if (this.flowType == DesignStage.IP_INTEGRATOR && project.getIpBlock() != null) {
            String title = flowType.getTitle();
            // A system IP block is titled "System" in place of the stage title.
            if (project.getIpBlock().isSystem()) {
                title = "System";
            }
            setTitleText(title + dash + project.getDisplayName(true));
            updateTooltip(null);

            activeLabel.setVisible(false);
            makeActiveButton.setVisible(false);
            return;
        }

        // project
        String designName = project.getDisplayName(true);
        // No dash is inserted here, so how setTitleText splits this text depends on dashes already
        // in the display name.
        String title = flowType.getTitle() + designName;

        if (project.isCheckpointDesign()) {
            title = "Checkpoint Design" + designName;
        }

        setTitleText(title);
        updateTooltip(project);

        boolean isCheckpointDesign = project.isCheckpointDesign();
        // Any of these three cases hides both marker and link; singleDesign holds when the display
        // name equals the part name, this design is active and it is the only design of its kind.
        boolean isMultiPartition = project.getProject().isUnnamed() || project.getProject().isPartBased();
        boolean singleDesign = (project.getPart() != null && designName.equals(project.getPart()
                .getName())) && project.isActive() && project.getProject().getDesignsOfKind(project.getDesignKind())
                .size() == 1;

        if (isCheckpointDesign || isMultiPartition || singleDesign) {
            activeLabel.setVisible(false);
            makeActiveButton.setVisible(false);
        } else {
            // An active design shows the marker only without a strip; a synthesized or elaborated
            // top design offers the link instead, and refreshActiveTab rebuilds the selected tab
            // so a strip shows the link there.
            if (project.isActive()) {
                activeLabel.setVisible(tabbedPane == null);
                makeActiveButton.setVisible(false);
            } else if (project.isSynthStage() || project.isElaborated()) {
                activeLabel.setVisible(false);
                makeActiveButton.setVisible(project.isTopDesign() && tabbedPane == null);
                refreshActiveTab();
            } else {
                activeLabel.setVisible(false);
                makeActiveButton.setVisible(false);
            }
            if (tabbedPane != null) {
                tabbedPane.scrollSelectedTabToVisible(true);
            }
        }
    }

    /**
     * Rebuilds only the selected tab's component, finding its design by the tab title; nothing
     * changes without a strip, without a selection or when no design has that title.
     */
    private void refreshActiveTab() {
        if (tabbedPane != null) {
            int activeTab = tabbedPane.getSelectedIndex();
            if (activeTab > -1) {
                String selectedTabTitle = tabbedPane.getTitleAt(activeTab);
                Project project = workspace.getProject().findDesign(selectedTabTitle);
                boolean active = tabbedPane.getSelectedIndex() == activeTab;
                if (project != null) {
                    String tabTitle = project.getDisplayName(true).trim();
                    // Leading dash and spaces are removed: display name " - top " trims to "-
                    // top", loses the dash as " top", and trims to "top".
                    if (tabTitle.startsWith("-")) {
                        tabTitle = tabTitle.substring(1);
                    }
                    JPanel tabComponent = createTabComponent(project, active, tabTitle.trim(), activeTab);
                    tabbedPane.setTabComponentAt(activeTab, tabComponent);
                }
            }
        }
    }

    /**
     * Returns an empty panel without a strip; otherwise the tab insets become left and right
     * padding and an active design gets " (active)" appended.
     */
    private JPanel createTabComponent(Project project, boolean active, String designName, int tabIndex) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        panel.setOpaque(false);
        if (tabbedPane == null) {
            return panel;
        }
        Insets insets = tabbedPane.getTabInsets();
        if (insets != null) {
            panel.setBorder(SwingUtils.createEmptyBorder(0, insets.left, 0, insets.right));
        }
        if (project.isActive()) {
            designName += " (active)";
        }
        // The selected tab shows plain HTML text, bold if the strip bolds its active tab; other
        // tabs show underlined text that drops the underline on hover and selects the tab on
        // release via TabLabelListener.
        if (active) {
            String s = tabbedPane.isBoldActiveTab() ? "<b>" : "";
            JLabel label = new JLabel("<html>" + s + designName + "</html>");
            panel.add(label);
        } else {
            final String text = designName;
            final String modified = "<html><u>" + designName + "</u></html>";
            final JLabel label = new JLabel(modified);
            label.setBorder(SwingUtils.createEmptyBorder(0, 0, 5, 7));
            label.addMouseListener(new TabLabelListener(this, label, text, modified, tabIndex));
            panel.add(label);
        }

        // The make-active link appears only on the selected tab of a non-active design that is
        // synthesized or elaborated.
        if (!project.isActive() && active && ( project.isSynthStage() || project.isElaborated())) {
            String temp = "Use this part and constraint set to synthesize and implement";
            JideButton btn = createLinkButton("Make active", Messages.TaskBanner_USE_THIS_PART_AND_CONSTRAINT_SET_TO_SYNTHESIZE, CommandId.MAKE_ACTIVE_DESIGN);
            btn.setBorder(SwingUtils.createEmptyBorder(0, 11, 0, 7));
            panel.add(btn);
        }
        return panel;
    }

    /**
     * The first dash splits the title: text before it goes upper-case to titleLabel and the rest
     * becomes styled segments, so "Stage - top - a|b" gives "STAGE " and then "-", " top ", "-", "
     * a", "|", "b".
     */
    private void setTitleText(String title) {
        labelBuilder.clear();
        summaryLabel.clearStyleRanges();

        int separator = title.indexOf("-");
        // With no dash, or one at index 0, the title goes upper-case to titleLabel and the method
        // returns before configure, so summaryLabel is not reconfigured; an invalid title leaves
        // titleLabel as it was.
        if (separator <= 0) {
            if (StringUtils2.isValid(title)) {
                title = title.toUpperCase();
                titleLabel.setText(title);
            }
            return;
        }

        String prefix = title.substring(0, separator).toUpperCase();
        titleLabel.setText(prefix);

        // add the separator after the first part
        String s = title.substring(separator, separator + 1);
        labelBuilder.add(s, SEPARATOR);

        // add full design name
        int start = separator;
        separator = title.indexOf("-", separator + 1);
        if (separator >= 0) {
            s = title.substring(start + 1, separator);
            labelBuilder.add(s, DESIGN);

            // add the separator again
            s = title.substring(separator, separator + 1);
            labelBuilder.add(s, SEPARATOR);

            // add the parts, split at '|'
            String[] parts = title.substring(separator + 1, title.length()).split("\\|");
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                labelBuilder.add(part, DESIGN);
                if (i < parts.length - 1) {
                    labelBuilder.add("|", SEPARATOR);
                }
            }
        } else if (separator < 0 && start < title.length()) {
            s = title.substring(start + 1, title.length());
            labelBuilder.add(s, DESIGN);
        }
        labelBuilder.configure(summaryLabel);
    }

    /**
     * A null project clears the tooltip; otherwise an HTML table headed by the stage title gets a
     * row for each valid design name, netlist, partition list, constraint set and part.
     */
    private void updateTooltip(Project project) {
        if (project == null) {
            summaryLabel.setToolTipText(null);
            return;
        }
        String tooltip = "<html><table><tr><td colspan=\"2\"><b>" + flowType.getTitle() + "</b></td></tr>";

        final String TIP1 = "Design Name";
        final String TIP2 = "Netlist";
        final String TIP3 = "Constraint Set";
        final String TIP4 = "Part";

        String designName = project.getName();
        if (StringUtils2.isValid(designName)) {
            tooltip += "<tr><td>" + Messages.TaskBanner_DESIGN_NAME + ":</td><td>" + designName + "</td></tr>";
        }
        String experiment = project.getExperimentName();
        if (StringUtils2.isValid(experiment)) {
            // buildTooltipRow marks the netlist " (active)" when it matches the experiment run,
            // and with a gray "*" when it does not.
            tooltip += buildTooltipRow(Messages.TaskBanner_NETLIST + ":", experiment, project.matchesExperimentRun());
        }

        experiment = project.getExperimentTag();
        if (StringUtils2.isValid(experiment)) {
            ArrayList<Pair<String, String>> partitions = project.getPartitionEntries();
            if (partitions != null && partitions.size() > 0) {
                // The experiment tag labels only the first partition row; each later
                // "first:second" entry gets an empty label cell.
                tooltip += "<tr><td>" + experiment + ":</td><td>" + partitions.get(0).getFirst() + ":" + partitions.get(0).getSecond() + "</td></tr>";
                for (int i = 1; i < partitions.size(); i++) {
                    tooltip += "<tr><td></td><td>" + partitions.get(i).getFirst() + ":" + partitions.get(i).getSecond() + "</td></tr>";
                }
            }
        }

        String constraintSet = project.getDesignSuffix(true);
        if (StringUtils2.isValid(constraintSet)) {
            tooltip += buildTooltipRow(Messages.TaskBanner_CONSTRAINT_SET + ":", constraintSet, project.matchesDesign());
        }

        String part = project.getPartDisplay();
        if (StringUtils2.isValid(part)) {
            tooltip += buildTooltipRow(Messages.TaskBanner_PART + ":", part, project.matchesDevice());
        }

        tooltip = tooltip + "</table></html>";
        summaryLabel.setToolTipText(tooltip);
    }

    /**
     * For "Part:", "p1" and false the value cell reads "p1" followed by a gray "*"; with true it
     * reads " (active)" instead.
     */
    private String buildTooltipRow(String name, String value, boolean isActive) {
        String marker = " <span style=\"color:gray\">";
        return "<tr><td>" + name + "</td><td>" + value + marker + (isActive ? " (active)" : "*") + "</span></td></tr>";
    }

    /**
     * The help icon button dispatches through ToolbarActionListener and is fixed to the small
     * button size.
     */
    private ResourceJideButton2 createExtraButton() {
        ResourceJideButton2 button = QuickHelp.createHelpIconButton(false);
        button.addActionListener(new ToolbarActionListener(this, button));
        button.setFocusable(false);
        sizeButton(button);

        return button;
    }

    /**
     * Stores the button in closeButton, which the constructor, update and updateButtons use; it
     * shares CloseProjectListener with the context menu's Close item.
     */
    private JComponent createCloseButton() {
        closeButton = createToolbarButton(IconSet.CLOSE_WORKSPACE.getImageIcon(), "Close", Messages.TaskBanner_CLOSE);
        closeButton.addActionListener(createCloseListener());
        return closeButton;
    }

    private CompoundBorder createButtonBorder(AbstractButton button) {
        return BorderFactory.createCompoundBorder(
                SwingUtils.createEmptyBorder(0, 0, 0, 0),
                button.getBorder());
    }

    private ResourceJideButton2 createToolbarButton(ImageIcon icon, String text, Resource tip) {
        ResourceJideButton2 button = new ResourceJideButton2(icon, text, tip);
        button.setFocusable(false);
        sizeButton(button);
        return button;
    }

    /**
     * Sets both the current and the preferred size, since the FlowLayout panels size it from the
     * preferred size.
     */
    private void sizeButton(ResourceJideButton2 button) {
        button.setSize(ViewConstants.SMALL_BUTTON_SIZE);
        button.setPreferredSize(ViewConstants.SMALL_BUTTON_SIZE);
    }

    /**
     * The hyperlink underline is always shown except under the Synthetica look and feel, text sits
     * left of any icon, and a click runs the command through CommandActionListener.
     */
    private JideButton createLinkButton(String text, Resource description, ui.frmwork.ActionKey commandId) {
        JideButton button = new BannerButton(this, text, description);
        button.setAlwaysShowHyperlink(!LookAndFeelManager.isSynthetica());
        button.setVerticalTextPosition(SwingConstants.CENTER);
        button.setVerticalAlignment(SwingConstants.CENTER);
        button.setHorizontalAlignment(SwingConstants.LEFT);
        button.setHorizontalTextPosition(SwingConstants.LEFT);
        button.addActionListener(createCommandListener(commandId));
        return button;
    }

    private ActionListener createCommandListener(final ui.frmwork.ActionKey command) {
        return new CommandActionListener(this, command);
    }

    /**
     * Nothing changes without an active view. When the project is empty, its kind picks the close
     * caption, tested with the same flags CloseProjectListener checks; a non-empty project gets
     * plain "Close".
     */
    public void update() {
        ProjectView view = workspace.getActiveView();
        if (view != null) {
            // The title comes from the view's project holder, while the close tooltip reads
            // view.getProject().
            updateTitle(view.getProjectHolder());

            if (view.getProject().isEmpty()) {
                String caption;
                Messages tip;
                if (view.getProject().isSimulation()) {
                    caption = "Close Simulation";
                    tip = Messages.TaskBanner_CLOSE_SIMULATION;
                } else if (view.getProject().isHardwareManager()) {
                    caption = "Close Hardware Manager";
                    tip = Messages.TaskBanner_CLOSE_HARDWARE_MANAGER;
                } else if (view.getProject().isBlockDesign()) {
                    caption = "Close Block Design";
                    tip = Messages.TaskBanner_CLOSE_BLOCK_DESIGN;
                } else {
                    caption = "Close Project";
                    tip = Messages.TaskBanner_CLOSE_PROJECT;
                }
                closeButton.setToolTipText(Localizer.tooltipText(caption, tip));
            } else {
                closeButton.setToolTipText(Localizer.tooltipText("Close", Messages.TaskBanner_CLOSE));
            }

            // Keeps the selected tab in view after the title and tooltips are rebuilt.
            if (tabbedPane != null) {
                tabbedPane.scrollSelectedTabToVisible(false);
            }
        }
    }

    /**
     * True only when findCommand returns a handler that can run now.
     */
    private boolean isCommandEnabled(ActionKey command) {
        ActionHandler handler = findCommand(command);
        return handler != null && handler.canRunNow();
    }

    /**
     * Asks the workspace first, then the active view, and returns null when neither has a handler
     * for the command.
     */
    final ActionHandler findCommand(ActionKey command) {
        ActionHandler handler = workspace.findCommand(command);
        if (handler == null) {
            ProjectView projectView = workspace.getActiveView();
            if (projectView != null) {
                handler = projectView.findCommand(command);
            }
        }
        return handler;
    }
}
