package ui.utils.swing.toolbar;

import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import com.jidesoft.tree.QuickTreeFilterField;
import javax.swing.JTree;
import javax.swing.JScrollPane;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.ComponentBox;
import ui.utils.ComponentUtils;
import ui.utils.Mode;
import ui.utils.ModeListener;
import ui.utils.SeparatorCommandBar;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewSource;
import ui.utils.swing.tree.NodeFilter;
import ui.utils.swing.tree.BaseCheckTree;

/**
 * The toolbar of a view: a command bar of buttons, toggles and separators, followed by a panel
 * where the view puts its own controls. Items are found again by the key they were added under,
 * which is also the action command that their clicks carry to the toolbar's listener.
 * <p>
 * Command buttons (those made for an {@link ActionKey}) run the handler that the host view keeps
 * for their command, and are enabled only while that handler can run. The toolbar follows the
 * host's mode changes and the framework's events to keep them so.
 */
public class Toolbar extends JPanel implements ModeListener, ClusterEventListener {

	private static final long serialVersionUID = 1L;

	/** The description of the scroll-to-selection and auto-scroll toggles. */
	public static final Resource SCROLL_TO_SELECTION = HelpStrings.HToolBar_SCROLL_TO_SELECTED_OBJECTS;
	/**
	 * The aliases hold the same resource, so all of them follow SCROLL_TO_SELECTION.
	 */
	public static final Resource SCROLL_RESOURCE = SCROLL_TO_SELECTION;
	public static final Resource AUTO_SCROLL = SCROLL_TO_SELECTION;
	public static final Resource FILTER_TO_SELECTION = SCROLL_TO_SELECTION;

	/** The keys of the standard items. */
	public static final String EXPAND_ALL = "expand_all";
	public static final String COLLAPSE_ALL = "collapse_all";
	public static final String AUTO_SCROLL_KEY = "autoscroll_to_selection";
	public static final String PERCENT_KEY = "Percent";
	public static final String SIDEBAR_KEY = "sidebar";
	public static final String OPTIONS_KEY = "options";
	public static final String SHOW_HIDE_KEY = "show_hide";

	/** Those who show the description of the button under the pointer in a status line. */
	public static final List<CacheKey> statusListeners = new CopyOnWriteArrayList<CacheKey>();

	/** The icons of the standard item keys whose icon is not named as the key is. */
	private static final Map<String, IconSet> ICONS = new HashMap<String, IconSet>();

	/**
	 * Commands that only change what a view shows; their buttons stay usable while a background
	 * task runs.
	 */
	private static final Set<String> VIEW_COMMANDS = new HashSet<String>(Arrays.asList(EXPAND_ALL,
			COLLAPSE_ALL, AUTO_SCROLL_KEY, "find", "copy", "pause", "zoom_in", "zoom_out", "zoom_fit",
			"previousview", "nextview", "groupbytype", "toggle_description", PERCENT_KEY, SIDEBAR_KEY));

	static {
		ICONS.put(EXPAND_ALL, IconSet.EXPAND);
		ICONS.put(COLLAPSE_ALL, IconSet.COLLAPSE);
		ICONS.put("new", IconSet.ADD);
		ICONS.put("previousview", IconSet.PREVIOUS);
		ICONS.put("nextview", IconSet.NEXT);
		ICONS.put("groupbytype", IconSet.GROUP_BY_TYPE);
		ICONS.put("toggle_description", IconSet.DETAILED_VIEW);
		ICONS.put(PERCENT_KEY, IconSet.PERCENT);
		ICONS.put(SIDEBAR_KEY, IconSet.LAYOUT);
		ICONS.put(OPTIONS_KEY, IconSet.FILTER);
		ICONS.put(SHOW_HIDE_KEY, IconSet.HIDE);
		ICONS.put("Info", IconSet.INFORMATION);
	}

	/** The views whose handlers run the command buttons; null when there is no host view. */
	ContentView actionHandlers;

	/** The value that each check item of a split button's menu stands for. */
	final HashMap<ActionKey, String> checkItemValues = new HashMap<ActionKey, String>();

	/** The menu items of the split buttons, by command. */
	final HashMap<ActionKey, JMenuItem> menuItemsByKey = new HashMap<ActionKey, JMenuItem>();

	private final String name;
	private final ActionListener listener;
	private final SeparatorCommandBar commandBar;
	/**
	 * Only the bar of the buttons is ever in this list, so getCommandBar with any index but 0
	 * throws IndexOutOfBoundsException.
	 */
	private final ArrayList<CommandBar> commandBars = new ArrayList<CommandBar>();
	private final ComponentBox extraPanel;
	/**
	 * The order of adding is kept, so getToggleButton returns the first toggle added.
	 */
	private final LinkedHashMap<String, JComponent> items = new LinkedHashMap<String, JComponent>();
	/**
	 * Keyed by command: adding the same command twice keeps only the later button, and only that
	 * one is updated.
	 */
	private final LinkedHashMap<ActionKey, AbstractButton> commandButtons = new LinkedHashMap<ActionKey, AbstractButton>();
	private JLabel titleLabel;
	private int orientation;

	// ------------------------------------------------------------------------------------------
	// Construction

	public Toolbar(Object source, Object host) {
		this(source, null, host, SwingConstants.HORIZONTAL);
	}

	public Toolbar(Object source, Object host, int orientation) {
		this(source, null, host, orientation);
	}

	public Toolbar(Object source, Object listener, Object host) {
		this(source, listener, host, SwingConstants.HORIZONTAL);
	}

	/**
	 * @param source      what the toolbar belongs to: its name, or the view source (view or
	 *                    document type) whose name it takes
	 * @param listener    the ActionListener that the clicks of items made without their own
	 *                    listener go to, or null
	 * @param host        the view whose handlers run the command buttons, or null
	 * @param orientation SwingConstants.HORIZONTAL or VERTICAL
	 */
	public Toolbar(Object source, Object listener, Object host, int orientation) {
		super(new BorderLayout());
		this.name = nameOf(source);
		// A listener that is not an ActionListener is dropped.
		this.listener = listener instanceof ActionListener ? (ActionListener) listener : null;
		setName(name);
		setOpaque(false);

		commandBar = new SeparatorCommandBar(name, name, orientation);
		commandBar.setFloatable(false);
		commandBar.setBorder(BorderFactory.createEmptyBorder());
		commandBars.add(commandBar);

		extraPanel = new ComponentBox();

		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		// The parts are laid out before setHost, which already updates the command buttons.
		layoutParts(orientation);

		// A host that is not a ContentView is ignored; the toolbar then has no host.
		if (host instanceof ContentView) {
			setHost((ContentView) host);
		}
	}

	private static String nameOf(Object source) {
		// A null source gives an empty name. A ViewSource without a name gives its String.valueOf
		// form.
		if (source == null) {
			return "";
		}
		if (source instanceof ViewSource) {
			String sourceName = ((ViewSource) source).getName();
			return sourceName != null ? sourceName : String.valueOf(source);
		}
		return String.valueOf(source);
	}

	private void layoutParts(int newOrientation) {
		orientation = newOrientation;
		commandBar.setOrientation(newOrientation);
		if (titleLabel != null) {
			// super reaches the panel itself; this class's add(Component) would put the parts into
			// the command bar.
			super.remove(titleLabel);
		}
		super.remove(commandBar);
		super.remove(extraPanel);
		// Every part is removed and added again, so a title set later comes first. The title goes
		// west when horizontal and north when vertical; the extra panel goes east or south.
		boolean vertical = newOrientation == SwingConstants.VERTICAL;
		if (titleLabel != null) {
			super.add(titleLabel, vertical ? BorderLayout.NORTH : BorderLayout.WEST);
		}
		super.add(commandBar, BorderLayout.CENTER);
		super.add(extraPanel, vertical ? BorderLayout.SOUTH : BorderLayout.EAST);
	}

	// ------------------------------------------------------------------------------------------
	// The host view

	/** Runs the command buttons through the handlers of this view, and follows its mode. */
	public void setHost(ContentView host) {
		// Setting the same host again does nothing, which keeps this toolbar from being registered
		// twice as a mode listener.
		if (actionHandlers == host) {
			return;
		}
		if (actionHandlers != null) {
			actionHandlers.removeModeListener(this);
		}
		actionHandlers = host;
		if (host != null) {
			host.addModeListener(this);
		}
		// With a null host, updateActions changes nothing, so the buttons keep their last enabled
		// state.
		updateActions();
	}

	public ContentView getHost() {
		return actionHandlers;
	}

	@Override
	public void modeStarted(Mode mode) {
		onModeChanged(mode);
	}

	@Override
	public void modeEnded(Mode mode) {
		// The ended mode no longer applies, so the host's current mode is passed on. With no host
		// nothing happens.
		if (actionHandlers != null) {
			onModeChanged(actionHandlers.getMode());
		}
	}

	/** Called when the host's mode changes; toolbars with mode toggles keep them in step. */
	public void onModeChanged(Mode mode) {
		// The mode itself is not used here; every command button is checked again.
		updateActions();
	}

	/** The framework tells of a change: what the command handlers can do may have changed. */
	@Override
	public void accepts(FrameworkEvent event) {
		// Every framework event checks every command button again.
		updateActions();
	}

	// ------------------------------------------------------------------------------------------
	// Items

	/** Adds the component to the command bar. */
	@Override
	public Component add(Component component) {
		// Callers' add calls go into the command bar. A plain add on this BorderLayout panel would
		// put the component in the center, over the bar.
		return commandBar.add(component);
	}

	/** Adds the component to the command bar, at the end. */
	public void addComponent(Component component) {
		commandBar.add(component);
	}

	/**
	 * Adds the component to the command bar under the key, replacing an item of the same key.
	 */
	public <T extends JComponent> T addItem(String key, T component) {
		JComponent old = items.remove(key);
		// An old item of the key is taken off the bar only when it is a different component.
		if (old != null && old != component) {
			commandBar.remove(old);
		}
		// A null key puts the component on the bar without recording it, so no key finds it later.
		if (key != null) {
			items.put(key, component);
			// A name given earlier is kept.
			if (component.getName() == null) {
				component.setName(key);
			}
		}
		// Swing takes a component out of its old parent first, so adding the same component again
		// moves it to the end of the bar.
		commandBar.add(component);
		return component;
	}

	public void addSeparator() {
		commandBar.addSeparator();
	}

	/** Puts a title before the buttons. */
	public void setTitle(String title, Resource resource) {
		// The label is made on the first call; later calls reuse it.
		if (titleLabel == null) {
			titleLabel = new JLabel();
			titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 6));
		}
		titleLabel.setText(title);
		titleLabel.setToolTipText(resource != null ? resource.getDescription() : null);
		// The parts are laid out again so the label takes its place before the buttons.
		layoutParts(orientation);
	}

	// Buttons of a key, with the toolbar's listener

	public ResourceJideButton addButton(String key, String caption, Resource resource) {
		return addButton(key, iconOf(key), caption, resource);
	}

	public ResourceJideButton addAction(String key, String caption, Resource resource) {
		return addButton(key, caption, resource);
	}

	public ResourceJideButton addButton(String key, IconSet icon, String caption, Resource resource) {
		return addButton(key, icon != null ? icon.getIcon() : null, caption, resource);
	}

	/** A button of the key with its content aligned so (a SwingConstants value: CENTER, LEFT, ...). */
	public ResourceJideButton addButton(String key, IconSet icon, String caption, Resource resource,
			int horizontalAlignment) {
		ResourceJideButton button = addButton(key, icon, caption, resource);
		button.setHorizontalAlignment(horizontalAlignment);
		return button;
	}

	public ResourceJideButton addIconButton(String key, IconSet icon, String caption, Resource resource) {
		return addButton(key, icon, caption, resource);
	}

	/** A button of the key; with no icon the caption is its text, else its tooltip. */
	public ResourceJideButton addButton(String key, Icon icon, String caption, Resource resource) {
		ResourceJideButton button = new ToolbarButton(icon, caption, resource);
		if (icon == null) {
			button.setText(caption);
		}
		button.setActionCommand(key);
		button.setName(key);
		// With no toolbar listener, clicks go nowhere until someone else listens.
		listenTo(button, listener);
		return addItem(key, button);
	}

	/**
	 * A button of the key whose clicks go to the listener; the listener is also bound to the
	 * key in the owner component, so that the command's shortcut works there.
	 */
	public ResourceJideButton addButton(String key, String caption, Resource resource, Object owner,
			ActionListener actionListener, String helpKey) {
		return addItem(key, createButton(key, caption, resource, owner, actionListener, helpKey));
	}

	/**
	 * The button of the key as addButton makes it (its clicks going to the listener, its shortcut
	 * bound in the owner), not yet on the bar: the caller places it (in a group, say).
	 */
	public ResourceJideButton createButton(String key, String caption, Resource resource, Object owner,
			ActionListener actionListener, String helpKey) {
		ResourceJideButton button = new ToolbarButton(iconOf(key), caption, resource);
		// With no icon for the key, the caption is the text.
		if (iconOf(key) == null) {
			button.setText(caption);
		}
		button.setActionCommand(key);
		// The name joins the key and the help key: "expand_all" with "tree" gives
		// "expand_alltree". The item is still stored under the bare key.
		button.setName(key + suffix(helpKey));
		// The listener given wins; the toolbar's listener is the fallback.
		listenTo(button, actionListener != null ? actionListener : listener);
		bindShortcut(key, helpKey, owner, actionListener != null ? actionListener : listener);
		return button;
	}

	public ResourceJideButton addAction(String key, String caption, Resource resource, Object owner,
			ActionListener actionListener, String helpKey) {
		return addButton(key, caption, resource, owner, actionListener, helpKey);
	}

	/** A button of the action on the bar (see addAction). */
	public ResourceJideButton addActionButton(Action action, Resource resource) {
		return addAction(action, resource);
	}

	public ResourceJideButton addActionButton(String key, String caption, Resource resource, Object owner,
			ActionListener actionListener, String helpKey) {
		return addButton(key, caption, resource, owner, actionListener, helpKey);
	}

	public ResourceJideButton addCommandButton(String key, String caption, Resource resource, Object owner,
			ActionListener actionListener, String helpKey) {
		return addButton(key, caption, resource, owner, actionListener, helpKey);
	}

	public ResourceJideButton addCopyButton(String key, String caption, Resource resource, Object owner,
			ActionListener actionListener, String helpKey) {
		return addButton(key, caption, resource, owner, actionListener, helpKey);
	}

	public ResourceJideButton addExpandAllButton(Object owner, ActionListener actionListener, String helpKey) {
		return addButton(EXPAND_ALL, "Expand All", null, owner, actionListener, helpKey);
	}

	public ResourceJideButton addCollapseAllButton(Object owner, ActionListener actionListener, String helpKey) {
		return addButton(COLLAPSE_ALL, "Collapse All", null, owner, actionListener, helpKey);
	}

	public ResourceJideButton addExpandAllAction(ActionListener actionListener, Object owner, String helpKey) {
		return addExpandAllButton(owner, actionListener, helpKey);
	}

	public ResourceJideButton addCollapseAllAction(ActionListener actionListener, Object owner, String helpKey) {
		return addCollapseAllButton(owner, actionListener, helpKey);
	}

	/** The collapse-all and expand-all buttons, both going to the listener. */
	public void addActions(ActionListener actionListener, Object owner, String helpKey) {
		addCollapseAllButton(owner, actionListener, helpKey);
		addExpandAllButton(owner, actionListener, helpKey);
	}

	/**
	 * An options button whose menu offers the expand-all and collapse-all commands, going to the
	 * listener.
	 */
	public ParamWidget addOptions(ActionListener actionListener, Object owner, String helpKey) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem expand = new JMenuItem("Expand All", IconSet.EXPAND.getIcon());
		expand.setActionCommand(EXPAND_ALL);
		expand.addActionListener(actionListener);
		menu.add(expand);
		JMenuItem collapse = new JMenuItem("Collapse All", IconSet.COLLAPSE.getIcon());
		collapse.setActionCommand(COLLAPSE_ALL);
		collapse.addActionListener(actionListener);
		menu.add(collapse);
		ParamWidget button = new ParamWidget(iconOf(OPTIONS_KEY), "Options", null);
		// The name carries the help key. addOptionsMenu and setOptionItems use the bare key, and
		// all three share OPTIONS_KEY, so a later one replaces an earlier one on the bar.
		button.setName(OPTIONS_KEY + suffix(helpKey));
		button.addActionListener(new PopupMenuOpener(button, menu));
		return addItem(OPTIONS_KEY, button);
	}

	// Buttons of an action

	/** A button of the action, added to the bar. */
	public ResourceJideButton addButton(Action action, Resource resource) {
		ResourceJideButton button = createActionButton(action, resource);
		Object key = action.getValue(Action.ACTION_COMMAND_KEY);
		// An action without ACTION_COMMAND_KEY gets a null key, so its button is not recorded.
		return addItem(key != null ? key.toString() : null, button);
	}

	public ResourceJideButton addAction(Action action, Resource resource) {
		return addButton(action, resource);
	}

	public ResourceJideButton addMenu(Action action, Resource resource) {
		return addButton(action, resource);
	}

	/** A toggle button (a widget that stays pressed while on) of the action, added to the bar. */
	public ParamWidget addWidget(Action action, Resource resource) {
		ParamWidget widget = new ParamWidget(action, resource);
		// With an icon the action's name is hidden, so the button shows the icon only.
		if (widget.getIcon() != null) {
			widget.setHideActionText(true);
		}
		Object key = action.getValue(Action.ACTION_COMMAND_KEY);
		return addItem(key != null ? key.toString() : null, widget);
	}

	/** A button of the action, not yet on the bar. */
	public ResourceJideButton createButton(Action action, Resource resource) {
		return createActionButton(action, resource);
	}

	private ResourceJideButton createActionButton(Action action, Resource resource) {
		ResourceJideButton button = new ToolbarButton(action, resource);
		if (button.getIcon() != null) {
			button.setHideActionText(true);
		}
		return button;
	}

	/**
	 * A toggle button of the action (it stays pressed while on; the action reads its state), not
	 * yet on the bar: the caller places it.
	 */
	public ParamWidget createToggleButton(Action action, Resource resource) {
		ParamWidget widget = new ParamWidget(action, resource);
		if (widget.getIcon() != null) {
			widget.setHideActionText(true);
		}
		return widget;
	}

	/** Buttons (or other components) in the order given. */
	public void addButtons(ArrayList<?> buttons) {
		for (Object button : buttons) {
			if (button instanceof Action) {
				addButton((Action) button, null);
			} else if (button instanceof JComponent) {
				// Components are keyed by their name; one without a name goes on the bar
				// unrecorded.
				addItem(((JComponent) button).getName(), (JComponent) button);
			}
		}
	}

	/** The radio buttons side by side, in one group. */
	public void addRadioGroup(ArrayList<? extends AbstractButton> buttons) {
		// The group allows one selection at a time. These buttons are not recorded under keys.
		ButtonGroup group = new ButtonGroup();
		for (AbstractButton button : buttons) {
			group.add(button);
			// Not opaque, so the bar's background shows through.
			button.setOpaque(false);
			addComponent(button);
		}
	}

	public void addCheckboxes(ArrayList<?> checkBoxes) {
		for (Object checkBox : checkBoxes) {
			if (checkBox instanceof AbstractButton) {
				((AbstractButton) checkBox).setOpaque(false);
				addComponent((AbstractButton) checkBox);
			}
		}
	}

	/** The check boxes, each telling the listener of its changes. */
	public void addCheckBoxes(ArrayList<? extends AbstractButton> checkBoxes, ActionListener actionListener) {
		for (AbstractButton checkBox : checkBoxes) {
			if (actionListener != null) {
				checkBox.addActionListener(actionListener);
			}
			checkBox.setOpaque(false);
			addComponent(checkBox);
		}
	}

	/** An options button whose popup shows the components (check boxes) one under another. */
	public ParamWidget addCheckBoxMenu(ArrayList<? extends JComponent> components) {
		// Copied into a new list because addOptionsMenu takes an ArrayList of Object.
		return addOptionsMenu(new ArrayList<Object>(components));
	}

	/** An options button whose popup shows the components one under another. */
	public ParamWidget addOptionsMenu(ArrayList<Object> components) {
		JPopupMenu menu = new JPopupMenu();
		for (Object component : components) {
			if (component instanceof Component) {
				menu.add((Component) component);
			}
		}
		ParamWidget button = new ParamWidget(iconOf(OPTIONS_KEY), "Options", null);
		button.setName(OPTIONS_KEY);
		button.addActionListener(new PopupMenuOpener(button, menu));
		return addItem(OPTIONS_KEY, button);
	}

	// Toggles

	/** A toggle of the key, selected or not; its clicks go to the toolbar's listener. */
	public ParamWidget addToggleButton(String key, String caption, Resource resource, boolean selected) {
		return addToggleButton(key, iconOf(key), caption, resource, selected);
	}

	public ParamWidget addButton(String key, String caption, Resource resource, boolean selected) {
		return addToggleButton(key, caption, resource, selected);
	}

	public ParamWidget addToggleButton(String key, Icon icon, String caption, Resource resource, boolean selected) {
		ParamWidget toggle = new ParamWidget(icon, caption, selected, resource);
		if (icon == null) {
			toggle.setText(caption);
		}
		toggle.setActionCommand(key);
		toggle.setName(key);
		listenTo(toggle, listener);
		return addItem(key, toggle);
	}

	/** A toggle that shows its caption beside its icon. */
	public ParamWidget addTextToggle(String key, String caption, Resource resource, boolean selected) {
		ParamWidget toggle = addToggleButton(key, caption, resource, selected);
		toggle.setText(caption);
		return toggle;
	}

	public ParamWidget addLabeledParamWidget(String key, String caption, Resource resource, boolean selected) {
		return addTextToggle(key, caption, resource, selected);
	}

	public ParamWidget addParamWidget(String key, String caption, Resource resource) {
		return addToggleButton(key, caption, resource, false);
	}

	public ParamWidget addToggleButton(String key, String caption, Resource resource, boolean selected,
			Object owner, ActionListener actionListener, String helpKey) {
		ParamWidget toggle = new ParamWidget(iconOf(key), caption, selected, resource);
		if (iconOf(key) == null) {
			toggle.setText(caption);
		}
		toggle.setActionCommand(key);
		toggle.setName(key + suffix(helpKey));
		listenTo(toggle, actionListener != null ? actionListener : listener);
		bindShortcut(key, helpKey, owner, actionListener != null ? actionListener : listener);
		return addItem(key, toggle);
	}

	/** The toggle that makes the view follow the selection. */
	public ParamWidget addAutoScrollButton(boolean selected, Object owner, ActionListener actionListener,
			String helpKey) {
		return addToggleButton(AUTO_SCROLL_KEY, "Auto-scroll", SCROLL_TO_SELECTION, selected, owner,
				actionListener, helpKey);
	}

	/** The toggle that shows the values of a table as percentages. */
	public ParamWidget addShowPercentageButton(ActionListener actionListener) {
		ParamWidget toggle = new ParamWidget(new PercentAction(this, actionListener));
		toggle.setHideActionText(true);
		toggle.setName(PERCENT_KEY);
		return addItem(PERCENT_KEY, toggle);
	}

	/** The toggle that shows or hides the view's side bar; its owner listens to it. */
	public ParamWidget addSidebarButton() {
		// The toggle starts selected and has no listener here.
		ParamWidget toggle = new ParamWidget(iconOf(SIDEBAR_KEY), "Show side bar", true, null);
		if (toggle.getIcon() == null) {
			toggle.setText("Side bar");
		}
		toggle.setActionCommand(SIDEBAR_KEY);
		toggle.setName(SIDEBAR_KEY);
		return addItem(SIDEBAR_KEY, toggle);
	}

	/** The toggle that shows or hides what the view lays over its content. */
	public ParamWidget getShowHideToggle() {
		JComponent item = items.get(SHOW_HIDE_KEY);
		// The toggle is made and added on the first call; later calls return the same toggle. An
		// item of the key that is not a ParamWidget is replaced.
		if (item instanceof ParamWidget) {
			return (ParamWidget) item;
		}
		ParamWidget toggle = new ParamWidget(iconOf(SHOW_HIDE_KEY), "Show or hide the overlay", true, null);
		toggle.setActionCommand(SHOW_HIDE_KEY);
		toggle.setName(SHOW_HIDE_KEY);
		return addItem(SHOW_HIDE_KEY, toggle);
	}

	/** A toggle of the action: the action runs on each click. */
	public ParamWidget addToggleButton(Action action, Object owner, String helpKey) {
		ParamWidget toggle = new ParamWidget(action);
		if (toggle.getIcon() != null) {
			toggle.setHideActionText(true);
		}
		Object key = action.getValue(Action.ACTION_COMMAND_KEY);
		// The command key comes first, then the name. With neither, String.valueOf gives the key
		// "null".
		String itemKey = key != null ? key.toString() : String.valueOf(action.getValue(Action.NAME));
		toggle.setName(itemKey + suffix(helpKey));
		// The action itself is bound; as an ActionListener it needs no wrapper.
		bindShortcut(itemKey, helpKey, owner, action);
		return addItem(itemKey, toggle);
	}

	public ParamWidget addItem(boolean selected, Object owner, Action action, String helpKey) {
		ParamWidget toggle = addToggleButton(action, owner, helpKey);
		toggle.setSelected(selected);
		return toggle;
	}

	// Command buttons: a command of the host's handlers

	/**
	 * A button of the command: it runs the handler that the host keeps for the command, and is
	 * enabled while that handler can run. The command is bound in the owner component too, so
	 * that its shortcut works there.
	 */
	public ResourceJideButton addCommandButton(ActionKey command, Object owner, String helpKey) {
		ResourceJideButton button = new ToolbarButton(command, null, false);
		if (command.getSmallIcon() != null) {
			button.setIcon(command.getSmallIcon());
		} else {
			button.setText(command.getCaption());
		}
		button.setName(command.getKey() + suffix(helpKey));
		// Clicks and the shortcut go through separate runner objects.
		button.addActionListener(new EnabledActionRunner(this, command, button));
		bindShortcut(command.getKey(), helpKey, owner, new ActionRunner(this, command));
		// Recorded before it goes on the bar, so later updateActions calls reach this button.
		commandButtons.put(command, button);
		addItem(command.getKey(), button);
		// The button starts enabled as the handler can run now. With no host it keeps the enabled
		// state it was made with.
		updateAction(command, button);
		return button;
	}

	public ResourceJideButton addCommand(ActionKey command, Object owner, String helpKey) {
		return addCommandButton(command, owner, helpKey);
	}

	public ResourceJideButton addButton(ActionKey command, Object owner, String helpKey) {
		return addCommandButton(command, owner, helpKey);
	}

	public ResourceJideButton addAction(ActionKey command, Object owner, String helpKey) {
		return addCommandButton(command, owner, helpKey);
	}

	public ResourceJideButton addItem(ActionKey command, Object owner, String helpKey) {
		return addCommandButton(command, owner, helpKey);
	}

	/** A toggle of the command: each click runs the command's handler. */
	public ParamWidget addToggleButton(ActionKey command, Object owner, String helpKey) {
		ParamWidget toggle = new ParamWidget(command);
		toggle.setIcon(command.getSmallIcon());
		if (toggle.getIcon() == null) {
			toggle.setText(command.getCaption());
		}
		toggle.setActionCommand(command.getKey());
		toggle.setName(command.getKey() + suffix(helpKey));
		toggle.addActionListener(new ActionRunner(this, command));
		bindShortcut(command.getKey(), helpKey, owner, new ActionRunner(this, command));
		commandButtons.put(command, toggle);
		addItem(command.getKey(), toggle);
		updateAction(command, toggle);
		return toggle;
	}

	/**
	 * A toggle of the command whose state is kept in the preferences under the key; it starts as
	 * the preference (or the default) is, and the caller listens to it.
	 */
	public ParamWidget addToggleButton(ActionKey command, String preferenceKey, boolean defaultValue,
			boolean showText) {
		// The preference is read once, when the toggle is made; nothing here stores later changes.
		boolean selected = preferenceKey != null ? Preferences.getInstance().getBoolean(preferenceKey, defaultValue)
				: defaultValue;
		ParamWidget toggle = new ParamWidget(command);
		toggle.setIcon(command.getSmallIcon());
		if (showText || toggle.getIcon() == null) {
			toggle.setText(command.getCaption());
		}
		toggle.setSelected(selected);
		toggle.setActionCommand(command.getKey());
		toggle.setName(command.getKey());
		// This toggle is not in commandButtons, so updateActions leaves its enabled state alone,
		// and no listener is added here.
		return addItem(command.getKey(), toggle);
	}

	public ParamWidget addCommandToggle(ActionKey command, String preferenceKey, boolean defaultValue,
			boolean showText) {
		return addToggleButton(command, preferenceKey, defaultValue, showText);
	}

	public ParamWidget addParamWidget(ActionKey command, String preferenceKey, boolean defaultValue,
			boolean showText) {
		return addToggleButton(command, preferenceKey, defaultValue, showText);
	}

	public ParamWidget createToggleButton(ActionKey command, String preferenceKey) {
		return addToggleButton(command, preferenceKey, false, false);
	}

	// Named actions, bound later

	/**
	 * A button of the key whose work is given later with {@link #bindAction(String, String,
	 * Action, JComponent)}; it stays disabled until then.
	 */
	public ResourceJideButton defineAction(String key, IconSet icon, String caption, Resource resource) {
		ResourceJideButton button = addButton(key, icon, caption, resource);
		button.setEnabled(false);
		return button;
	}

	/**
	 * Gives the button of the key its action, and binds the action to the key in the component, so
	 * that the command's shortcut works there.
	 */
	public void bindAction(String key, String helpKey, Action action, JComponent component) {
		AbstractButton button = getButton(key);
		if (button != null) {
			// Earlier forwarders are removed, so binding again replaces the work instead of adding
			// to it; other listeners stay.
			for (ActionListener old : button.getActionListeners()) {
				if (old instanceof ForwardingAction) {
					button.removeActionListener(old);
				}
			}
			button.addActionListener(new ForwardingAction(this, action));
			// The action's enabled state is copied once, at binding.
			button.setEnabled(action.isEnabled());
		}
		// The shortcut is bound even when no button has the key.
		bindShortcut(key, helpKey, component, action);
	}

	// ------------------------------------------------------------------------------------------
	// Finding items

	public AbstractButton getButton(String key) {
		JComponent item = items.get(key);
		return item instanceof AbstractButton ? (AbstractButton) item : null;
	}

	/** The button of the command key, for its tooltip when the command's shortcut changes. */
	public AbstractButton findButton(String command) {
		// Items come first. Then command buttons are matched on their key text; that finds one
		// whose key now holds something that is not a button.
		AbstractButton button = getButton(command);
		if (button != null) {
			return button;
		}
		for (Map.Entry<ActionKey, AbstractButton> entry : commandButtons.entrySet()) {
			if (entry.getKey().getKey().equals(command)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Applies the function to each button of the toolbar, in the order they show (command bars,
	 * then the panel of the view's own controls), until it returns {@code Boolean.FALSE}.
	 */
	public void forEachButton(ComponentUtils function) {
		visitButtons(this, function);
	}

	private static boolean visitButtons(Container container, ComponentUtils function) {
		for (Component child : container.getComponents()) {
			// Only Boolean.FALSE stops the walk; any other result, null included, goes on. A
			// button's own children are visited as well.
			if (child instanceof AbstractButton && Boolean.FALSE.equals(function.apply(child))) {
				return false;
			}
			if (child instanceof Container && !visitButtons((Container) child, function)) {
				return false;
			}
		}
		return true;
	}

	/** The toggle button (or check box) added under that key, or null. */
	public javax.swing.AbstractButton getToggle(String key) {
		// Any button is returned, not only toggles.
		JComponent item = findItem(key);
		return item instanceof javax.swing.AbstractButton ? (javax.swing.AbstractButton) item : null;
	}

	/** The button (or toggle) added under that key; null when there is none or it is no button (see findItem). */
	public javax.swing.AbstractButton getItem(String key) {
		return getToggle(key);
	}

	public JComponent findItem(String key) {
		return items.get(key);
	}

	public JComponent getComponent(String key) {
		return items.get(key);
	}

	public void setButtonEnabled(String key, boolean enabled) {
		JComponent item = items.get(key);
		if (item != null) {
			item.setEnabled(enabled);
		}
	}

	public void setActionEnabled(String key, boolean enabled) {
		setButtonEnabled(key, enabled);
	}

	public void setItemEnabled(String key, boolean enabled) {
		setButtonEnabled(key, enabled);
	}

	// ------------------------------------------------------------------------------------------
	// Parts

	/** The command bar of the buttons. */
	public SeparatorCommandBar getCommandBar() {
		return commandBar;
	}

	/** The command bar at the index; the first is that of the buttons. */
	public CommandBar getCommandBar(int index) {
		return commandBars.get(index);
	}

	/** The panel after the buttons, for the view's own controls. */
	public JPanel getExtraPanel() {
		return extraPanel;
	}

	/** The row of the view's own controls, after the buttons. */
	public ComponentBox getBox() {
		return extraPanel;
	}

	public JPanel getControlsPanel() {
		return extraPanel;
	}

	public JPanel getContentPanel() {
		return extraPanel;
	}

	/** The bar of the buttons (an expansion added to it pushes what follows to its far end). */
	public SeparatorCommandBar getButtonPanel() {
		return commandBar;
	}

	public JPanel getPanel() {
		return extraPanel;
	}

	/** Puts these components in the panel after the buttons, in place of what it held. */
	public void setExtraComponents(List<Component> components) {
		// This also takes out a filter field that addTreeControls put in the panel.
		extraPanel.removeAll();
		for (Component component : components) {
			extraPanel.add(component);
		}
		refreshLayout();
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int newOrientation) {
		// The same orientation does nothing.
		if (newOrientation != orientation) {
			layoutParts(newOrientation);
			refreshLayout();
		}
	}

	public void setPaintBackground(boolean paint) {
		for (CommandBar bar : commandBars) {
			bar.setPaintBackground(paint);
			// The bars are opaque exactly when they paint their background.
			bar.setOpaque(paint);
		}
		setOpaque(paint);
	}

	// ------------------------------------------------------------------------------------------
	// Refreshing

	/** Enables each command button as its handler can run now. */
	public void updateActions() {
		for (Map.Entry<ActionKey, AbstractButton> entry : commandButtons.entrySet()) {
			updateAction(entry.getKey(), entry.getValue());
		}
	}

	private void updateAction(ActionKey command, AbstractButton button) {
		// With no host the buttons keep their state.
		if (actionHandlers == null) {
			return;
		}
		ActionHandler handler = actionHandlers.findHandler(command);
		// A button is disabled when the host has no handler for the command, or when its handler
		// cannot run now.
		button.setEnabled(handler != null && handler.canRunNow());
	}

	/** Called on each refresh: toolbars that keep their items in step with a view do it here. */
	public void updateState() {
	}

	/** The items as the view's state now is: commands enabled as they can run, then laid out. */
	public void refresh() {
		// The order matters: updateState may show or hide items, so the layout comes after it.
		updateActions();
		updateState();
		refreshLayout();
	}

	/** Refreshes the toolbar for the view that is now active in its host. */
	public void refresh(ReportView view, boolean layout) {
		updateActions();
		updateState();
		// Without layout, only a repaint happens: items shown or hidden are not laid out again,
		// and separators are not checked again.
		if (layout) {
			refreshLayout();
		} else {
			repaint();
		}
	}

	public void refreshButtons() {
		refresh();
	}

	public void updateButtons() {
		refresh();
	}

	public void refreshState() {
		refresh();
	}

	public void refreshToolBar() {
		refresh();
	}

	public void refreshPanelHelper() {
		refresh();
	}

	public void updateZoomBar() {
		refresh();
	}

	/** Lays the items out again, after items were added, hidden or shown. */
	public void refreshLayout() {
		// Separators are settled first, so the new layout already leaves out the hidden ones.
		hideLoneSeparators(commandBar);
		commandBar.revalidate();
		revalidate();
		repaint();
	}

	public void updateLayout() {
		refreshLayout();
	}

	public void finishLayout() {
		refreshLayout();
	}

	public void build() {
		refresh();
	}

	public void buildToolbar() {
		refresh();
	}

	public void finish() {
		refresh();
	}

	public void rebuild() {
		refresh();
	}

	public void forceRepaint() {
		// Unlike revalidate, invalidate then validate lays the toolbar out now, in this call.
		commandBar.invalidate();
		invalidate();
		validate();
		repaint();
	}

	/** Leaves the host and lets go of the items. */
	public void cleanup() {
		// The host is dropped first, so the toolbar stops following its mode. After cleanup, every
		// lookup by key finds nothing.
		setHost(null);
		commandButtons.clear();
		items.clear();
		checkItemValues.clear();
		menuItemsByKey.clear();
		commandBar.removeAll();
		extraPanel.removeAll();
	}

	// ------------------------------------------------------------------------------------------
	// Item groups under the names of their callers

	/** The expand-all and collapse-all buttons, both going to the listener. */
	public void addCommonItems(Object owner, ActionListener actionListener, String helpKey) {
		addActions(actionListener, owner, helpKey);
	}

	public void addListenerButtons(Object owner, ActionListener actionListener, String helpKey) {
		addActions(actionListener, owner, helpKey);
	}

	public void addToolbarItems(ActionListener actionListener, Object owner, String helpKey) {
		addActions(actionListener, owner, helpKey);
	}

	/** The options button, whose menu offers expand all and collapse all. */
	public ParamWidget addSpecialItems(Object owner, ActionListener actionListener, String helpKey) {
		return addOptions(actionListener, owner, helpKey);
	}

	public ParamWidget addToolbarMenu(ActionListener actionListener, Object owner, String helpKey) {
		return addOptions(actionListener, owner, helpKey);
	}

	/** The copy button: it copies the view's selection through the listener. */
	public ResourceJideButton addSelectionButtons(Object owner, ActionListener actionListener, String helpKey) {
		return addCopyButton("copy", "Copy", null, owner, actionListener, helpKey);
	}

	/** The auto-scroll toggle, selected as given. */
	public ParamWidget addToggleButtons(boolean selected, Object owner, ActionListener actionListener, String helpKey) {
		return addAutoScrollButton(selected, owner, actionListener, helpKey);
	}

	/** The auto-scroll toggle of a view, run by its own action, selected as given. */
	public ParamWidget addCheckItem(boolean selected, Object owner, Action action, String helpKey) {
		// This writes into the caller's action, and only when it has no command key yet.
		if (action.getValue(Action.ACTION_COMMAND_KEY) == null) {
			action.putValue(Action.ACTION_COMMAND_KEY, "autoscroll_to_selection");
		}
		return addItem(selected, owner, action, helpKey);
	}

	public ParamWidget addToggle(String key, String caption, Resource resource, boolean selected, Object owner,
			ActionListener actionListener, String helpKey) {
		return addToggleButton(key, caption, resource, selected, owner, actionListener, helpKey);
	}

	public ParamWidget addIconToggleButton(String key, IconSet icon, String caption, Resource resource) {
		return addIconToggleButton(key, icon, caption, resource, false);
	}

	public ParamWidget addIconToggleButton(String key, IconSet icon, String caption, Resource resource,
			boolean selected) {
		return addToggleButton(key, icon != null ? icon.getIcon() : null, caption, resource, selected);
	}

	/** A button of the key that shows its caption beside its icon. */
	public ResourceJideButton addTextButton(String key, String caption, Resource resource) {
		ResourceJideButton button = addButton(key, caption, resource);
		button.setText(caption);
		return button;
	}

	/** A button of the key whose menu its owner gives later, with setMenuProvider. */
	public ResourceJideButton addMenuButton(String key, String caption, Resource resource) {
		return addButton(key, caption, resource);
	}

	/** A toggle that shows the provider's component in a popup under it while selected. */
	public ParamWidget addMenuButton(ComponentProvider provider) {
		ParamWidget toggle = new ParamWidget(IconSet.FILTER.getIcon(), "Options", false, null);
		JPopupMenu popup = new JPopupMenu();
		toggle.addActionListener(e -> {
			if (toggle.isSelected()) {
				// The provider is asked for its component on every selection, so the popup shows
				// what it gives now.
				popup.removeAll();
				popup.add(provider.getComponent());
				popup.show(toggle, 0, toggle.getHeight());
			} else {
				popup.setVisible(false);
			}
		});
		popup.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
			}

			@Override
			public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
				// However the popup closes, the toggle is deselected, so the next click opens it
				// again.
				toggle.setSelected(false);
			}

			@Override
			public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
				toggle.setSelected(false);
			}
		});
		// A second call replaces the first toggle under this key.
		return addItem("filter_menu", toggle);
	}

	/** The toggle that shows or hides the view's options; the caller listens to it. */
	public ParamWidget addExpandButton() {
		return addToggleButton("expand", IconSet.EXPAND.getIcon(), "Show options", null, false);
	}

	/** Adds the components; the buttons among them go to the listener. */
	public void addCheckBoxGroup(List<? extends JComponent> components, ActionListener actionListener) {
		for (JComponent component : components) {
			if (component instanceof AbstractButton && actionListener != null) {
				((AbstractButton) component).addActionListener(actionListener);
			}
			addComponent(component);
		}
	}

	public void addWidgets(List<?> components) {
		for (Object component : components) {
			if (component instanceof Component) {
				addComponent((Component) component);
			}
		}
	}

	/** Components shown after the buttons, in place of those shown there. */
	public void setAdditionalItems(List<? extends Component> components) {
		setExtraComponents(new ArrayList<Component>(components));
	}

	/** An options button whose menu holds the items: components, or actions. */
	public ParamWidget setOptionItems(List<?> items) {
		JPopupMenu menu = new JPopupMenu();
		for (Object item : items) {
			if (item instanceof Action) {
				menu.add((Action) item);
			} else if (item instanceof Component) {
				menu.add((Component) item);
			}
		}
		ParamWidget button = new ParamWidget(iconOf(OPTIONS_KEY), "Options", null);
		button.setName(OPTIONS_KEY);
		button.addActionListener(new PopupMenuOpener(button, menu));
		return addItem(OPTIONS_KEY, button);
	}

	/** The button of the key runs the action from now on, keeping its icon. */
	public void setAction(String key, Action action) {
		AbstractButton button = getButton(key);
		if (button == null) {
			return;
		}
		Icon icon = button.getIcon();
		button.setAction(action);
		if (icon != null) {
			button.setIcon(icon);
			button.setHideActionText(true);
		}
		button.setActionCommand(key);
	}

	/** A button of the command of the host's handlers, bound in the owner. */
	public ResourceJideButton registerCommand(ActionKey command, Object owner, String helpKey) {
		return addCommandButton(command, owner, helpKey);
	}

	/** The listener hears the toggle's clicks. */
	public static AbstractButton registerToggle(ActionListener actionListener, AbstractButton toggle) {
		return bindAction(actionListener, toggle);
	}

	// Tree controls

	/** Expand-all and collapse-all buttons that act on the tree. */
	public void addTree(JTree tree, JScrollPane scrollPane, Object owner, String helpKey) {
		addExpandAllButton(owner, new TreeExpansionAction(tree, scrollPane, true), helpKey);
		addCollapseAllButton(owner, new TreeExpansionAction(tree, scrollPane, false), helpKey);
	}

	public void attachTree(JTree tree, Object owner, String helpKey) {
		addTree(tree, null, owner, helpKey);
	}

	/**
	 * The tree's filter field and its expand-all and collapse-all buttons; returns the expand-all
	 * button. Once the filter text changes, the first node the node filter accepts, from the given
	 * row on, is selected and shown.
	 */
	public JideButton addTreeControls(BaseCheckTree tree, JScrollPane scrollPane, NodeFilter nodeFilter,
			int firstRow, Object owner, String helpKey) {
		QuickTreeFilterField field = tree.getQuickFilterField();
		if (field != null) {
			field.getTextField().getDocument().addDocumentListener(new FirstMatchSelector(tree, nodeFilter, firstRow));
			extraPanel.add(field);
		}
		ResourceJideButton expand = addExpandAllButton(owner, new TreeExpansionAction(tree, scrollPane, true), helpKey);
		addCollapseAllButton(owner, new TreeExpansionAction(tree, scrollPane, false), helpKey);
		return expand;
	}

	public JideButton addTreeButton(BaseCheckTree tree, JScrollPane scrollPane, NodeFilter nodeFilter, int firstRow,
			Object owner, String helpKey) {
		return addTreeControls(tree, scrollPane, nodeFilter, firstRow, owner, helpKey);
	}

	/**
	 * A toggle that expands the whole tree when it is selected and collapses it when it is not.
	 * The owner and help key name it for shortcuts and scripts, as for the other buttons.
	 */
	public ParamWidget addToggleButton(final JTree tree, Object owner, String helpKey) {
		final ParamWidget toggle = new ParamWidget(iconOf(EXPAND_ALL), "Expand or collapse all", false, null);
		if (toggle.getIcon() == null) {
			toggle.setText("Expand All");
		}
		// The "_toggle" suffix keeps this key apart from that of the expand-all button.
		String key = EXPAND_ALL + "_toggle";
		toggle.setActionCommand(key);
		toggle.setName(key + suffix(helpKey));
		final ActionListener expand = new TreeExpansionAction(tree, null, true);
		final ActionListener collapse = new TreeExpansionAction(tree, null, false);
		// The click has already flipped the toggle, so selected means expand. The shortcut does
		// not flip it and repeats what the current state means.
		ActionListener action = e -> (toggle.isSelected() ? expand : collapse).actionPerformed(e);
		toggle.addActionListener(action);
		bindShortcut(key, helpKey, owner, action);
		return addItem(key, toggle);
	}

	/** Expands or collapses the whole tree; after collapsing, the view goes back to the top. */
	private static final class TreeExpansionAction implements ActionListener {
		private final JTree tree;
		private final JScrollPane scrollPane;
		private final boolean expand;

		TreeExpansionAction(JTree tree, JScrollPane scrollPane, boolean expand) {
			this.tree = tree;
			this.scrollPane = scrollPane;
			this.expand = expand;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (expand) {
				// getRowCount grows as rows open, so the loop also reaches the children it has
				// just shown. For example, 3 rows where row 0 has 2 children become 5, and the
				// loop goes on to row 4.
				for (int row = 0; row < tree.getRowCount(); row++) {
					tree.expandRow(row);
				}
			} else {
				// Going from the bottom up keeps the indices above each collapsed row valid; going
				// from the top, collapsing would shift rows and skip some.
				for (int row = tree.getRowCount() - 1; row >= 0; row--) {
					tree.collapseRow(row);
				}
				if (scrollPane != null) {
					// After collapsing, the view goes back to its top-left corner.
					scrollPane.getViewport().setViewPosition(new java.awt.Point(0, 0));
				}
			}
		}
	}

	/** Selects the first accepted node from a row on, after the filter changes. */
	private static final class FirstMatchSelector implements javax.swing.event.DocumentListener {
		private final JTree tree;
		private final NodeFilter nodeFilter;
		private final int firstRow;

		FirstMatchSelector(JTree tree, NodeFilter nodeFilter, int firstRow) {
			this.tree = tree;
			this.nodeFilter = nodeFilter;
			this.firstRow = firstRow;
		}

		private void selectFirst() {
			// Deferred, so it runs after the other listeners of this change have run.
			javax.swing.SwingUtilities.invokeLater(() -> {
				// A negative first row starts at 0. When no node is accepted, the selection stays
				// as it was.
				for (int row = Math.max(0, firstRow); row < tree.getRowCount(); row++) {
					Object node = tree.getPathForRow(row).getLastPathComponent();
					if (node instanceof javax.swing.tree.DefaultMutableTreeNode
							&& (nodeFilter == null || nodeFilter.accept((javax.swing.tree.DefaultMutableTreeNode) node))) {
						tree.setSelectionRow(row);
						tree.scrollRowToVisible(row);
						return;
					}
				}
			});
		}

		@Override
		public void insertUpdate(javax.swing.event.DocumentEvent e) {
			selectFirst();
		}

		@Override
		public void removeUpdate(javax.swing.event.DocumentEvent e) {
			selectFirst();
		}

		@Override
		public void changedUpdate(javax.swing.event.DocumentEvent e) {
			selectFirst();
		}
	}

	// Parts under the names of their callers

	/** The button of the key, as the source of its action. */
	public AbstractButton getActionSource(String key) {
		return getButton(key);
	}

	/** The button of a standard key, added with the toolbar's listener when the bar has none yet. */
	public AbstractButton getStandardButton(String key) {
		AbstractButton button = getButton(key);
		if (button != null) {
			return button;
		}
		// "expand_all" gives the caption "Expand all". The key must not be empty, or charAt
		// throws.
		String caption = key.replace('_', ' ');
		return addButton(key, Character.toUpperCase(caption.charAt(0)) + caption.substring(1), null);
	}

	/** The first toggle on the bar, or null. */
	public ParamWidget getToggleButton() {
		for (JComponent item : items.values()) {
			if (item instanceof ParamWidget) {
				return (ParamWidget) item;
			}
		}
		// Toggles on the bar without a key are searched only after the recorded items.
		for (Component component : commandBar.getComponents()) {
			if (component instanceof ParamWidget) {
				return (ParamWidget) component;
			}
		}
		return null;
	}

	public JPanel getComponentPanel() {
		return getExtraPanel();
	}

	public JPanel getTrailingPanel() {
		return getExtraPanel();
	}

	public SeparatorCommandBar getInnerToolBar() {
		return commandBar;
	}

	public void refreshAll() {
		refresh();
	}

	// ------------------------------------------------------------------------------------------
	// Static helpers

	/** The icon of a standard item key, or null when the key has none. */
	public static Icon getIcon(String key) {
		return iconOf(key);
	}

	public static Icon iconFor(String key) {
		return iconOf(key);
	}

	private static Icon iconOf(String key) {
		if (key == null) {
			return null;
		}
		// ICONS is checked first; otherwise the constant named as the key in upper case is used,
		// and no such constant gives null.
		IconSet icon = ICONS.get(key);
		if (icon == null) {
			try {
				icon = IconSet.valueOf(key.toUpperCase());
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
		return icon.getIcon();
	}

	/**
	 * Whether the buttons of the action command are held while a background task runs: all but
	 * those that only change what a view shows.
	 */
	public static boolean isActionAllowed(String command) {
		// A null command counts as held. "expand_all" gives false, and a command not in the set,
		// such as "run", gives true.
		return command == null || !VIEW_COMMANDS.contains(command);
	}

	/** The listener hears the button's clicks; returns the button. */
	public static AbstractButton bindAction(ActionListener actionListener, AbstractButton button) {
		if (actionListener != null && button != null) {
			button.addActionListener(actionListener);
		}
		return button;
	}

	public static AbstractButton attachListener(ActionListener actionListener, AbstractButton button) {
		return bindAction(actionListener, button);
	}

	/**
	 * Makes the toggle component (a check box or another button) and the button one control: a
	 * click on either selects both alike and is heard by the button's listeners.
	 */
	public static void install(JComponent toggle, AbstractButton button) {
		// A toggle that is not a button, a null button, or the same component twice is ignored.
		if (!(toggle instanceof AbstractButton) || button == null || toggle == button) {
			return;
		}
		AbstractButton other = (AbstractButton) toggle;
		// The toggle starts in the button's state.
		other.setSelected(button.isSelected());
		// Only a click on the toggle is passed on to the button's listeners. A click on the button
		// only sets the toggle.
		other.addActionListener(new SelectionMirror(button, true));
		button.addActionListener(new SelectionMirror(other, false));
	}

	/** A click on the button opens the menu that the listener gives under it. */
	public static void setMenuProvider(ActionListener menuProvider, JideButton button) {
		button.addActionListener(menuProvider);
	}

	/** Enables each button of the bars as its action is, and lays the bars out again. */
	public static void updateCommandBars(ArrayList<CommandBar> bars) {
		for (CommandBar bar : bars) {
			// Null bars are skipped.
			if (bar == null) {
				continue;
			}
			for (Component component : bar.getComponents()) {
				if (component instanceof AbstractButton) {
					Action action = ((AbstractButton) component).getAction();
					if (action != null) {
						// Buttons without an action keep their enabled state.
						component.setEnabled(action.isEnabled());
					}
				}
			}
			hideLoneSeparators(bar);
			bar.revalidate();
			bar.repaint();
		}
	}

	public static void refreshCommandBars(ArrayList<CommandBar> bars) {
		updateCommandBars(bars);
	}

	/** Lays the toolbars (or other components) out again. */
	public static void relayout(ArrayList<?> components) {
		for (Object component : components) {
			if (component instanceof Toolbar) {
				((Toolbar) component).refreshLayout();
			} else if (component instanceof JComponent) {
				((JComponent) component).revalidate();
				((JComponent) component).repaint();
			}
		}
	}

	/**
	 * Hides the separators that separate nothing: those at either end of the bar, and each that
	 * follows another with only hidden items between.
	 */
	private static void hideLoneSeparators(Container bar) {
		// Example: separator, A, separator, hidden item, separator, B, separator leaves only "A |
		// B". The first separator has nothing before it. The third has only a hidden item after
		// the second. The last is at the end.
		Component lastSeparator = null;
		boolean itemBefore = false;
		for (Component component : bar.getComponents()) {
			if (isSeparator(component)) {
				// Every pass sets each separator's visibility afresh, so one hidden before can
				// show again.
				component.setVisible(itemBefore);
				if (itemBefore) {
					lastSeparator = component;
				}
				itemBefore = false;
			} else if (component.isVisible()) {
				// Hidden items do not count as something to separate.
				itemBefore = true;
				lastSeparator = null;
			}
		}
		if (lastSeparator != null) {
			lastSeparator.setVisible(false);
		}
	}

	private static boolean isSeparator(Component component) {
		// Any class whose simple name ends in "Separator" counts, whatever its type.
		return component instanceof javax.swing.JSeparator || component instanceof javax.swing.JToolBar.Separator
				|| component.getClass().getSimpleName().endsWith("Separator");
	}

	// ------------------------------------------------------------------------------------------
	// Listening and binding

	private static String suffix(String helpKey) {
		// A null help key adds nothing to the name.
		return helpKey != null ? helpKey : "";
	}

	private void listenTo(AbstractButton button, ActionListener actionListener) {
		if (actionListener != null) {
			// Each listener is wrapped in its own CursorWaitAction, which holds this toolbar.
			button.addActionListener(new CursorWaitAction(this, actionListener));
		}
	}

	/**
	 * Binds the work of the key in the owner component (a view), and registers the binding so that
	 * the shortcut that the user gives the key works there and shows in the button's tooltip.
	 */
	private void bindShortcut(String key, String helpKey, Object owner, ActionListener actionListener) {
		// Without a JComponent owner, a key and a listener, no shortcut is bound and nothing is
		// registered.
		if (!(owner instanceof JComponent) || key == null || actionListener == null) {
			return;
		}
		JComponent component = (JComponent) owner;
		// An Action passed in is bound itself, so its ACTION_COMMAND_KEY is overwritten with the
		// key.
		Action action = actionListener instanceof Action ? (Action) actionListener
				: new DelegatingAction(actionListener);
		action.putValue(Action.ACTION_COMMAND_KEY, key);
		// A later binding of the same key in the same component replaces this one.
		component.getActionMap().put(key, action);
		// Registered under the key with the help key appended, as the button's name is made.
		ResourceRegistry.getInstance().register(new ShortcutTooltipUpdater(this, key + suffix(helpKey), key, component));
	}

	/** Opens the menu under the button on each click. */
	private static final class PopupMenuOpener implements ActionListener {
		private final AbstractButton button;
		private final JPopupMenu menu;

		PopupMenuOpener(AbstractButton button, JPopupMenu menu) {
			this.button = button;
			this.menu = menu;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// A toggle is deselected at once, so it does not stay pressed while the menu shows.
			if (button instanceof JToggleButton) {
				button.setSelected(false);
			}
			// The menu opens at the button's lower edge.
			menu.show(button, 0, button.getHeight());
		}
	}

	/** Keeps another button selected as this one is, and passes the click on. */
	private static final class SelectionMirror implements ActionListener {
		private final AbstractButton target;
		private final boolean forward;

		SelectionMirror(AbstractButton target, boolean forward) {
			this.target = target;
			this.forward = forward;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			AbstractButton source = (AbstractButton) e.getSource();
			// Acting only on a real difference keeps the two mirrors from echoing. setSelected
			// fires no action event, so neither calls the other back.
			if (target.isSelected() != source.isSelected()) {
				target.setSelected(source.isSelected());
				if (forward) {
					for (ActionListener l : target.getActionListeners()) {
						// Mirrors are skipped, and the event is resent with the target as source
						// and its own command.
						if (!(l instanceof SelectionMirror)) {
							l.actionPerformed(new ActionEvent(target, e.getID(), target.getActionCommand()));
						}
					}
				}
			}
		}
	}
}
