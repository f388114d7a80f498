package ui.utils.swing.panels;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.DefaultOverlayable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.SeparatorCommandBar;
import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.toolbar.Toolbar;

/** Panel for managing list. */
public abstract class ListEditorBase extends LayoutPanel {
    /** Support for overlaying a component's content. */
    private final boolean overlayEnabled;
    /** Content bordered. */
    private final boolean contentBordered;
    /** Panel title. */
    private String m_title;
    /** Panel description. */
    private Resource m_resource;
    /** Add button. */
    ResourceJideButton addButton;
    /** Edit button. */
    ResourceJideButton editButton;
    /** Remove button. */
    ResourceJideButton removeButton;
    /** Move up button. */
    ResourceJideButton moveUpButton;
    /** Move down button. */
    ResourceJideButton moveDownButton;
    /** Scroll panel for content. */
    private ScrollPaneFactory contentScroll;
    /** Toolbar panel. */
    private JPanel toolbarPanel;
    /** Overlayable content panel. */
    private ComponentWrapper overlay;
    /** Header panel. */
    private JPanel headerPanel;
    /** Footer panel. */
    private JPanel footerPanel;
    /** Toolbar command bar with all the controls. */
    private SeparatorCommandBar commandBar;
    /** Whether to display toolbar above content (Synthetica). */
    private boolean toolbarOnTop = LookAndFeelManager.isSynthetica();

    // -------------------------------------------------------------------------
    /**
     * Create a new the panel for managing elements of a list.
     *
     * @param title Panel title
     * @param resource Panel description
     */
    public ListEditorBase(String title, Resource resource) {
        // Overlay enabled and content bordered by default.
        this(title, resource, true);
    }

    /**
     * Create a new the panel for managing elements of a list.
     *
     * @param title Panel title
     * @param resource Panel description
     * @param overlayEnabled Support for overlaying a component's content
     */
    public ListEditorBase(String title, Resource resource, boolean overlayEnabled) {
        this(title, resource, overlayEnabled, true);
    }

    /**
     * Create a new the panel for managing elements of a list.
     *
     * @param title Panel title
     * @param resource Panel description
     * @param overlayEnabled Support for overlaying a component's content
     * @param contentBordered Content bordered
     */
    public ListEditorBase(String title, Resource resource, boolean overlayEnabled, boolean contentBordered) {
        // Only stores settings; no child component exists until init runs, so the button, panel
        // and overlay getters return null before then.
        super(new BorderLayout());

        this.m_title = title;
        this.m_resource = resource;

        this.overlayEnabled = overlayEnabled;
        this.contentBordered = contentBordered;
    }

    /** Finally initialize content. */
    protected void init() {
        // Replaces the constructor's layout with one that has a 4-pixel horizontal gap.
        setLayout(new BorderLayout(4, 0));

        setTitle(m_title);

        buildLayout();

        // Must follow buildLayout, because it needs the buttons and commandBar created there; sets
        // the first enabled states.
        updateButtons();
    }

    /**
     * Set the panel title.
     *
     * @param title Title
     */
    public void setTitle(String title) {
        this.m_title = title;

        // An empty or rejected title leaves the current border in place, so clearing the title
        // does not remove an earlier titled border.
        if (StringUtils2.isValid(this.m_title)) {
            setBorder(SwingUtils.createTitledBorder(m_title));
        }
    }

    /** Create panel layout. */
    private void buildLayout() {
        headerPanel = createHeaderPanel();
        add(headerPanel, BorderLayout.NORTH);

        // content area
        JPanel topArea = new JPanel(new BorderLayout());
        if (contentBordered) {
            topArea.setBorder(getContentBorder());
        }

        // toolbar
        toolbarPanel = createToolbarPanel();
        // The toolbar must be built before the content area, because createOverlayMessage reads
        // addButton. It sits above the content under Synthetica and to the left otherwise.
        String sToolbarLayout = toolbarOnTop ? BorderLayout.NORTH : BorderLayout.WEST;
        topArea.add(toolbarPanel, sToolbarLayout);
        // content
        topArea.add(createContentArea(), BorderLayout.CENTER);

        // Extra buttons go below the bordered area, outside the content border.
        JPanel result = new JPanel(new BorderLayout());
        result.add(topArea, BorderLayout.CENTER);

        // optional buttons
        result.add(createExtraButtonsPanel(), BorderLayout.SOUTH);

        add(result, BorderLayout.CENTER);

        footerPanel = createFooterPanel();
        add(footerPanel, BorderLayout.SOUTH);
    }

    /**
     * Returns border for content area.
     *
     * @return Content border
     */
    protected Border getContentBorder() {
        // The top toolbar and the side toolbar each use a matching content border.
        return toolbarOnTop ? BorderProvider.createContentBorder() : SwingUtils.createDefaultContentBorder();
    }

    /**
     * Create footer panel.
     *
     * @return Footer panel
     */
    protected JPanel createFooterPanel() {
        return new JPanel(new BorderLayout());
    }

    /**
     * Create header panel.
     *
     * @return Header panel
     */
    protected JPanel createHeaderPanel() {
        return new JPanel(new BorderLayout());
    }

    /**
     * Create a new the content area.
     *
     * @return Content area
     */
    private JComponent createContentArea() {
        // Subclass content is created here, inside init, not in the constructor.
        JComponent content = createContent();

        // create scroll panel
        contentScroll = new ScrollPaneFactory(content, false);
        // The scroll pane has no border of its own; any content border comes from the enclosing
        // panel.
        contentScroll.setBorder(SwingUtils.createEmptyBorder());

        // overlay
        if (overlayEnabled) {
            // When enabled, the wrapper replaces the scroll pane in the layout; overlay stays null
            // otherwise.
            overlay = new ComponentWrapper(contentScroll, false);

            JComponent overlayMessage = createOverlayMessage();
            updateOverlayContent(overlayMessage);

            return overlay;
        }

        return contentScroll;
    }

    /**
     * Create a new toolbar content.
     *
     * @return Toolbar content
     */
    private JPanel createToolbarPanel() {
        JPanel result = new JPanel(new BorderLayout());

        if (!toolbarOnTop) {
            // One-pixel line on the right separates the side toolbar from the content.
            result.setBorder(SwingUtils.createMatteBorder(0, 0, 0, 1, Colors.separatorColor));
        }

        // button bar
        int orientation = toolbarOnTop ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL;
        commandBar = new SeparatorCommandBar(orientation);

        if (toolbarOnTop) {
            // Takes the border of a new Toolbar so this bar uses the same border.
            final Border border = new Toolbar("", null, null).getBorder();
            commandBar.setBorder(border);
        } else {
            // The side bar draws no background or border of its own, so the panel behind it shows
            // through.
            commandBar.setPaintBackground(false);
            commandBar.setBorderPainted(false);
            commandBar.setOpaque(false);
        }
        commandBar.setChevronAlwaysVisible(false);

        // Shared by the remove, edit and move buttons; the add button gets its own instance.
        ActionListener listener = new ListButtonListener(this);

        // add button
        if (hasAddButton()) {
            // Buttons appear in the order add, remove, edit, up, down.
            addButton = createAddButton();
            addButton.setEnabled2(true);
            commandBar.add(addButton);
        }

        // remove button
        if (hasRemoveButton()) {
            removeButton = createButton(getRemoveText(), IconSet.REMOVE_ROW, "remove",
                    "Remove", getRemoveDescription(), 'R', listener);
            removeButton.setEnabled2(true);
            commandBar.add(removeButton);
        }

        // edit button
        if (hasEditButton()) {
            editButton = createButton(getEditText(), IconSet.EDIT, "edit_options",
                    "Edit", getEditDescription(), 'E', listener);
            editButton.setEnabled2(true);
            commandBar.add(editButton);
        }

        // move up button
        if (hasMoveButtons()) {
            moveUpButton = createButton(getMoveUpText(), IconSet.MOVEUP, "up",
                    "Move up", getMoveUpDescription(), 'U', listener);
            moveUpButton.setEnabled2(true);
            commandBar.add(moveUpButton);

            moveDownButton = createButton(getMoveDownText(), IconSet.MOVEDOWN, "down",
                    "Move down", getMoveDownDescription(), 'D', listener);
            moveDownButton.setEnabled2(true);
            commandBar.add(moveDownButton);
        }

        // panel and command bar
        String sCommandBarLayout = toolbarOnTop ? BorderLayout.NORTH : BorderLayout.WEST;
        result.add(commandBar, sCommandBarLayout);
        // Refreshed once here, then again on every updateButtons.
        refreshCommandBar();

        return result;
    }

    /** Refresh commands in command bar. */
    private void refreshCommandBar() {
        ArrayList<CommandBar> commandBars = new ArrayList<CommandBar>();
        commandBars.add(commandBar);
        Toolbar.refreshCommandBars(commandBars);
    }

    /**
     * Returns command bar.
     *
     * @return Command bar
     */
    protected CommandBar getCommandBar() {
        return commandBar;
    }

    /**
     * Create overlay message for content component.
     * This method can be overriden.
     *
     * @return Panel with advanced content
     */
    protected JComponent createOverlayMessage() {
        // Three cases: with an add menu, the message names its items; with an enabled plain add
        // button, it links to that button; otherwise it shows a plain No content label. Reads
        // addButton, so the toolbar must exist first.
        if (hasAddButton()) {
            if (hasAddMenu()) {
                JPanel panel = ComponentWrapper.createMessagePanel();
                panel.add(ComponentWrapper.createLabel("Press the ", null));
                panel.add(ComponentWrapper.createLinkButton(IconSet.ADD, getAddText(), getAddDescription(),
                        new AddButtonClickListener(this)));
                panel.add(ComponentWrapper.createLabel(" button to ", null));

                ArrayList<MenuItem> addMenuItems = getAddMenuItems();
                String s = "";
                // Joins the names with commas and "or" before the last one: A, B, C gives "A, B or
                // C"; A, B gives "A or B"; one item gives "A"; none gives an empty label.
                for (int i = 0; i < addMenuItems.size(); i++) {
                    boolean bIsLast = addMenuItems.size() - 1 == i;
                    boolean bIsPenult = addMenuItems.size() - 2 == i;

                    s += StringUtils2.toInlineText(addMenuItems.get(i).getName());

                    if (bIsPenult) {
                        s += " or ";
                    } else if (!bIsLast) {
                        s += ", ";
                    }
                }

                panel.add(ComponentWrapper.createLabel(s, null));

                return panel;
            } else if (addButton.isEnabled()) {
                JPanel panel = ComponentWrapper.createMessagePanel();
                panel.add(ComponentWrapper.createLabel("Press the ", null));
                panel.add(ComponentWrapper.createLinkButton(IconSet.ADD, getAddText(), getAddDescription(),
                        new AddButtonEnabledClickListener(this)));
                // The name was set by createButtonInternal to getAddText().
                panel.add(ComponentWrapper.createLabel(" button to " + getAddButton().getName(), null));

                return panel;
            } else {
                return ComponentWrapper.createLabel("No content", HelpStrings.AbstractCombinedPanel_NO_CONTENT);
            }
        } else {
            return ComponentWrapper.createLabel("No content", HelpStrings.AbstractCombinedPanel_NO_CONTENT);
        }
    }

    /**
     * Create Add button and register listener.
     *
     * @return Add button
     */
    private ResourceJideButton createAddButton() {
        ActionListener listener = new ListButtonListener(this);

        // With an add menu, the icon is wrapped by IconSet.createMenuIcon.
        return createButtonInternal(getAddText(), IconSet.ADD, "new", "Add", getAddDescription(), 'A',
                hasAddMenu(), listener);
    }

    /**
     * Add listener for add, edit, remove, up and down menu items.
     *
     * @param menu Menu
     */
    protected void addPopupMenuItems(JPopupMenu menu) {
        // Each item copies its button's enabled state when the menu is built, so the menu has to
        // be rebuilt to reflect later changes. The matching buttons must already exist.
        if (hasAddButton()) {
            menu.add(createAddMenuItem());
        }

        if (hasRemoveButton()) {
            MenuItem item = new MenuItem(new RemoveAction(this), getRemoveDescription());
            item.setEnabled2(removeButton.isEnabled2());
            menu.add(item);
        }

        if (hasEditButton()) {
            MenuItem item = new MenuItem(new EditAction(this), getEditDescription());
            item.setEnabled2(editButton.isEnabled2());
            menu.add(item);
        }

        if (hasMoveButtons()) {
            if (hasMoveButtons()) {
                MenuItem item = new ui.actions3.MenuItem(new MoveUpAction(this), getMoveUpDescription());
                item.setEnabled2(moveUpButton.isEnabled2());
                menu.add(item);
            }

            MenuItem item = new ui.actions3.MenuItem(new MoveDownAction(this), getMoveDownDescription());
            item.setEnabled2(moveDownButton.isEnabled2());
            menu.add(item);
        }
    }

    /**
     * Returns menu item for add.
     *
     * @return Menu item
     */
    private AbstractButton createAddMenuItem() {
        // Gives a submenu of the add items when hasAddMenu is true, otherwise a single Add item.
        AbstractButton result;
        if (hasAddMenu()) {
            CategoryMenu addMenu = new CategoryMenu("Add", getAddDescription());
            addMenu.setIcon(IconSet.ADD.getIcon());
            for (MenuItem item : getAddMenuItems()) {
                addMenu.add(item);
            }

            // The submenu follows the add button's enabled state as it is at build time.
            addMenu.setEnabled(addButton.isEnabled());

            result = addMenu;
        } else {
            MenuItem item = new ui.actions3.MenuItem(new AddAction(this), getAddDescription());
            item.setEnabled2(addButton.isEnabled2());

            result = item;
        }

        return result;
    }

    /**
     * Returns Add button text.
     *
     * @return Text.
     */
    protected String getAddText() {
        String text = "Add";
        return text;
    }

    /**
     * Returns Add description.
     *
     * @return Description.
     */
    public Resource getAddDescription() {
        String text = "Add element";
        // This resource also becomes the add button's long description and its action's long
        // description.
        return HelpStrings.AbstractCombinedPanel_ADD_ELEMENT;
    }

    /**
     * Returns Remove button text.
     *
     * @return Text.
     */
    protected String getRemoveText() {
        String text = "Remove";
        return text;
    }

    /**
     * Returns Remove description.
     *
     * @return Description.
     */
    public Resource getRemoveDescription() {
        String text = "Remove selected elements";
        return HelpStrings.AbstractCombinedPanel_REMOVE_SELECTED_ELEMENTS;
    }

    /**
     * Returns edit button text.
     *
     * @return Text.
     */
    protected String getEditText() {
        String text = "Edit";
        return text;
    }

    /**
     * Returns edit description.
     *
     * @return Description.
     */
    protected Resource getEditDescription() {
        String text = "Edit selected element";
        return HelpStrings.AbstractCombinedPanel_EDIT_SELECTED_ELEMENT;
    }

    /**
     * Returns move up text.
     *
     * @return Text.
     */
    protected String getMoveUpText() {
        String text = "Move Up";
        return text;
    }

    /**
     * Returns move up description.
     *
     * @return Description.
     */
    protected Resource getMoveUpDescription() {
        String text = "Move selected element up";
        return HelpStrings.AbstractCombinedPanel_MOVE_SELECTED_ELEMENT_UP;
    }

    /**
     * Returns move down text.
     *
     * @return Text.
     */
    protected String getMoveDownText() {
        String text = "Move Down";
        return text;
    }

    /**
     * Returns move down description.
     *
     * @return Description.
     */
    protected Resource getMoveDownDescription() {
        String text = "Move selected element down";
        return HelpStrings.AbstractCombinedPanel_MOVE_SELECTED_ELEMENT_DOWN;
    }

    /**
     * Returns bottom panel with additional buttons.
     *
     * @return Panel.
     */
    private JPanel createExtraButtonsPanel() {
        // Returned even when getExtraButtons is null, so the bottom slot always holds a panel.
        JPanel result = new LayoutPanel(new BorderLayout());

        ArrayList<ResourceButton> extraButtons = getExtraButtons();
        if (extraButtons != null) {
            result.setLayout(new FlowLayout(FlowLayout.CENTER));

            // find biggest button
            Dimension maxSize = null;
            // Every extra button gets the preferred size of the widest one, including that
            // button's height; widths 80, 120 and 95 all become 120. An empty list leaves maxSize
            // null, but then no button is sized.
            for (ResourceButton element : extraButtons) {
                if (maxSize == null || maxSize.width < element.getPreferredSize().width) {
                    maxSize = element.getPreferredSize();
                }
            }

            // add buttons
            for (ResourceButton element : extraButtons) {
                element.setPreferredSize(maxSize);
                result.add(element);
            }
        }

        return result;
    }

    /**
     * Returns main content panel.
     *
     * @return Content component
     */
    protected abstract JComponent createContent();

    /**
     * Returns additional buttons
     * (if the panel wants to have some other buttons besides the toolbar ones).
     *
     * @return Buttons
     */
    protected ArrayList<ResourceButton> getExtraButtons() {
        return null;
    }

    /** Add element to list. */
    protected void onAdd() {
    }

    /** Edit selected element. */
    protected void onEdit() {
    }

    /** Remove selected element. */
    protected void onRemove() {
    }

    /** Move selected element up. */
    protected void onMoveUp() {
    }

    /** Move selected element down. */
    protected void onMoveDown() {
    }

    /**
     * Test if add button should be created.
     *
     * @return Boolean
     */
    protected boolean hasAddButton() {
        return true;
    }

    /**
     * Test if edit button should be created.
     *
     * @return Boolean
     */
    protected boolean hasEditButton() {
        return true;
    }

    /**
     * Test if remove button should be created.
     *
     * @return Boolean
     */
    protected boolean hasRemoveButton() {
        return true;
    }

    /**
     * Test if move buttons should be created.
     *
     * @return Boolean
     */
    protected boolean hasMoveButtons() {
        return true;
    }

    /**
     * Test if there is menu for adding elements.
     *
     * @return Boolean
     */
    protected boolean hasAddMenu() {
        return false;
    }

    /**
     * Return items for menu.
     * Used only if hasAddMenu returns true.
     *
     * @return Menu items
     */
    protected ArrayList<MenuItem> getAddMenuItems() {
        // A new empty list on each call; the add menu and the overlay message each call it
        // separately.
        return new ArrayList<MenuItem>();
    }

    /**
     * Returns element count.
     *
     * @return Count
     */
    protected abstract int getElementCount();

    /**
     * Returns selected index, returns invalid index when none selected.
     *
     * @return Index
     */
    protected abstract int getSelectedIndex();

    /**
     * Add listener for buttons.
     *
     * @param listener Action listener
     */
    protected void addActionListener(ActionListener listener) {
        // Buttons switched off through the has methods stay null and are skipped.
        if (addButton != null) {
            addButton.addActionListener(listener);
        }

        if (editButton != null) {
            editButton.addActionListener(listener);
        }

        if (removeButton != null) {
            removeButton.addActionListener(listener);
        }

        if (moveUpButton != null) {
            moveUpButton.addActionListener(listener);
        }

        if (moveDownButton != null) {
            moveDownButton.addActionListener(listener);
        }
    }

    /**
     * Create a new the button.
     *
     * @param name Name
     * @param icon Icon
     * @param command Action command
     * @param shortDescription Short description
     * @param longDescription Long description
     * @param mnemonic Mnemonic
     * @param listener Listener
     * @return Button
     */
    protected ResourceJideButton createButton(String name, IconSet icon, String command, String shortDescription, Resource longDescription,
            char mnemonic, ActionListener listener) {
        return createButtonInternal(name, icon, command, shortDescription, longDescription, mnemonic, false, listener);
    }

    /**
     * Create a new the button.
     *
     * @param name Name
     * @param icon Icon
     * @param command Action command
     * @param shortDescription Short description
     * @param longDescription Long description
     * @param mnemonic Mnemonic
     * @param useMenu Whether menu will be used as a popup for button
     * @param listener Listener
     * @return Button
     */
    private ResourceJideButton createButtonInternal(String name, IconSet icon, String command, String shortDescription,
            Resource longDescription, char mnemonic, boolean useMenu, ActionListener listener) {
        // The action only forwards events to listener; it holds the button's text-free state:
        // tooltip, command, icon and enabled flag.
        Action action = new ListenerDelegateAction(this, listener);
        // Without a long description the tooltip is blank and shortDescription is ignored.
        if (longDescription != null) {
            action.putValue(Action.SHORT_DESCRIPTION, shortDescription);
            action.putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(longDescription));
        } else {
            action.putValue(Action.SHORT_DESCRIPTION, "");
        }
        // The command string lets one shared listener tell the buttons apart.
        action.putValue(Action.ACTION_COMMAND_KEY, command);
        if (icon != null) {
            Icon iconNormal = icon.getIcon();

            // Buttons with a popup menu get the menu form of the icon.
            action.putValue(Action.LARGE_ICON_KEY, useMenu ? IconSet.createMenuIcon(iconNormal) : iconNormal);
        }

        // Created disabled; updateButtons sets the real state.
        action.setEnabled(false);

        ResourceJideButton result = new ResourceJideButton(action, longDescription);
        result.setMnemonic(mnemonic);
        // The display text is kept as the component name; createOverlayMessage reads it back.
        result.setName(name);

        return result;
    }

    // --------------------------------------------------------------------------
    /** Update button states. */
    protected void updateButtons() {
        // Runs after every action and selection change; needs the buttons and commandBar from
        // init.
        int elementCount = getElementCount();
        int index = getSelectedIndex();

        // Valid means 0 <= index < count. With 5 elements, index 0 enables only down among the
        // move buttons, 4 only up, and 2 both; -1 or an empty list disables edit, remove, up and
        // down. Add is always enabled.
        boolean isIndexValid = elementCount > 0 && index >= 0 && index < elementCount;
        if (addButton != null) {
            addButton.setEnabled(true);
            addButton.repaint();
        }
        if (editButton != null) {
            editButton.setEnabled(isIndexValid);
            editButton.repaint();
        }
        if (removeButton != null) {
            removeButton.setEnabled(isIndexValid);
            removeButton.repaint();
        }
        if (moveUpButton != null) {
            boolean isMoveUpEnabled = isIndexValid && index > 0;
            moveUpButton.setEnabled(isMoveUpEnabled);
            moveUpButton.repaint();
        }
        if (moveDownButton != null) {
            boolean isMoveDownEnabled = isIndexValid && index < elementCount - 1;
            moveDownButton.setEnabled(isMoveDownEnabled);
            moveDownButton.repaint();
        }

        // command bar
        revalidateToolbar();
    }

    /** Refresh toolbar layout. */
    protected void revalidateToolbar() {
        refreshCommandBar();
        commandBar.revalidate();
        commandBar.repaint();
    }

    // ---------------------------- GETTERS/SETTERS ---------------------------
    /**
     * Returns the m_title.
     *
     * @return Title
     */
    protected String getTitle() {
        return m_title;
    }

    /**
     * Returns the m_resource.
     *
     * @return Description
     */
    protected Resource getResource() {
        return m_resource;
    }

    /**
     * Returns the content scroll.
     *
     * @return Content scroll
     */
    protected ScrollPaneFactory getContentScroll() {
        return contentScroll;
    }

    /**
     * Returns the overlay.
     *
     * @return Overlay
     */
    protected DefaultOverlayable getOverlay() {
        // Null when the overlay is disabled or before init.
        return overlay;
    }

    /**
     * Whether the content's model is watched so that the overlay follows it: it is while the
     * panel has an overlay.
     */
    protected boolean isModelObserved() {
        return overlay != null;
    }

    /**
     * Set an overlay content.
     *
     * @param overlayMessage overlay content
     */
    private void updateOverlayContent(JComponent overlayMessage) {
        // Does nothing when the overlay is disabled or not yet built.
        if (overlayEnabled && overlay != null) {
            overlay.setOverlayComponent(overlayMessage);
        }
    }

    /** Refresh panel content */
    public void refreshContent() {
        // overlay
        JComponent overlayMessage = createOverlayMessage();
        // Call after the add button state or add items change, since the message copies them when
        // it is built.
        updateOverlayContent(overlayMessage);
    }

    /**
     * Set overlay component visibility.
     *
     * @param visible Whether it should be shown.
     */
    public void setOverlayVisible(boolean visible) {
        if (overlayEnabled && overlay != null) {
            overlay.setOverlayVisible(visible);
        }
    }

    /**
     * Returns whether using overlayable component.
     *
     * @return true for using overlayable component
     */
    protected boolean hasOverlay() {
        return overlayEnabled;
    }

    /**
     * Returns toolbar panel.
     *
     * @return Toolbar content
     */
    protected JPanel getToolbarPanel() {
        return toolbarPanel;
    }

    /**
     * Get the headerPanel
     *
     * @return header panel
     */
    protected JPanel getHeaderPanel() {
        return headerPanel;
    }

    /**
     * Get the footerPanel
     *
     * @return footer panel
     */
    protected JPanel getFooterPanel() {
        return footerPanel;
    }

    /**
     * Returns the add button.
     *
     * @return Add button
     */
    public ResourceJideButton getAddButton() {
        return addButton;
    }

    /**
     * Returns the edit button.
     *
     * @return Edit button
     */
    protected ResourceJideButton getEditButton() {
        return editButton;
    }

    /**
     * Returns the remove button.
     *
     * @return Remove button
     */
    public ResourceJideButton getRemoveButton() {
        return removeButton;
    }

    /**
     * Returns the move up button.
     *
     * @return Move up button
     */
    protected ResourceJideButton getMoveUpButton() {
        return moveUpButton;
    }

    /**
     * Returns the move down button.
     *
     * @return Move down button
     */
    protected ResourceJideButton getMoveDownButton() {
        return moveDownButton;
    }

    // --------------------------- MENU METHODS -------------------------------
    /**
     * Show add menu.
     *
     * @param sender Sender
     */
    final void showAddMenu(Component sender) {
        PopupMenu menu = new PopupMenu("Add");
        for (MenuItem item : getAddMenuItems()) {
            menu.add(item);
        }
        // Opens at the sender's bottom-right corner, measured by its preferred size, not its
        // actual size.
        menu.show(sender, sender.getPreferredSize().width, sender.getPreferredSize().height);
    }
}
