/*
 * Dockable frame for one application view, named and described from its Resource. When the
 * docking.floatingContainerType system property is "frame", it replaces its minimize, maximize,
 * float and autohide actions with wrapper actions kept in the actions list, so that running one
 * refreshes them all, and it labels the close action in place. A floated frame sits in its own
 * top-level window, which is kept in floatedFrame and watched by a state listener that carries
 * window maximize changes into the frame's maximized flag. Public methods drive the same actions
 * or docking manager calls, some of them on the event dispatch thread.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowStateListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.help.QuickHelp;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;
import ui.utils.swing.button.ResourceJideButton2;

public class ViewFrame extends DockableFrame implements ResourceHolder {

	/** supported actions */
	ViewFrameAction autohideAction;
	/**
	 * Set only by installMinimizeAction, so it stays null when the container type is not "frame",
	 * and toggleMinimize then falls back to autohide.
	 */
	private ViewFrameAction minimizeAction;

	/** enable or disable autohide */
	private boolean autohidable = true;
	/** enable or disable close */
	private boolean closable = true;
	/** enable or disable floating */
	private boolean floatable = true;
	/** enable or disable maximize */
	private boolean maximizable = true;

	/** enumeration, resource for this frame */
	private Resource m_resource;

	/** extra optional action for this frame */
	private Action extraAction;

	/**
	 * The window that currently carries windowStateListener. Both FloatAction and
	 * fireDockableFrameEvent update it, so the listener can be moved when the frame floats into a
	 * different window.
	 */
	Frame floatedFrame;
	/** save frame actions */
	List<ViewFrameAction> actions = new ArrayList<>();

	public ViewFrame(ViewSource viewSource, Icon icon) {
		super(viewSource.getName(), icon);
		initialize(viewSource.getName(), viewSource.getResource());
	}

	public ViewFrame(String name, Icon icon, Resource resource) {
		super(name, icon);
		initialize(name, resource);
	}

	private void initialize(String name, Resource resource) {

		// The property is read once here, so it must be set before frames are built for the
		// wrapper actions to exist.
		if (usesFrameContainer()) {
			installActions();
		}
		setUnfloatedTitle(name);

		// Resource and help
		setResource(resource);
		// The help button goes into the title bar, but it stays hidden when no help exists for it.
		if (AppEnvironment.isHelpVisible()) {
			ResourceJideButton2 b = QuickHelp.createHelpButtonFor(this, getTitle());
			setTitleBarComponent(b);
			b.setVisible(QuickHelp.hasHelpFor(b));
		}

		String minimizeText = "Minimize";
		String restoreText = "Restore";
		// button tip text and title text
		String closeText = "Close";
		String floatText = "Float";
		String dockText = "Dock";
		String maximizeText = "Maximize";

	}

	public boolean isAutohideEnabled() {
		return autohidable;
	}

	public void setAutohideEnabled(boolean autohidable) {
		this.autohidable = autohidable;
	}

	public boolean isCloseEnabled() {
		return closable;
	}

	public void setCloseEnabled(boolean closable) {
		this.closable = closable;
	}

	public boolean isFloatEnabled() {
		return floatable;
	}

	public void setFloatEnabled(boolean floatable) {
		this.floatable = floatable;
	}

	public boolean isMaximizeEnabled() {
		return maximizable;
	}

	public void setMaximizeEnabled(boolean maximizable) {
		this.maximizable = maximizable;
	}

	public void setExtraAction(Action action) {
		extraAction = action;
	}

	public Action getExtraAction() {
		return extraAction;
	}

	public void setUnfloatedTitle(String title) {
		putClientProperty("UnfloatedTitle", title);
	}

	public String getUnfloatedTitle() {
		Object property = getClientProperty("UnfloatedTitle");
		// A client property can hold any object, so the value is turned into text; an unset
		// property gives null.
		return property != null ? property.toString() : null;
	}

	public void setFloatedTitle(String title) {
		putClientProperty("FloatedTitle", title);
	}

	public String getFloatedTitle() {
		Object property = getClientProperty("FloatedTitle");
		return property != null ? property.toString() : null;
	}

	@Override
	protected void fireDockableFrameEvent(int id, DockableFrame frame) {
		// keep the maximize tooltip in step with the maximized state
		String maximizeTitle = getMaximizeTitle();
		// Null is compared as empty text, and the descriptions are written only when they differ
		// from the current short description.
		if (maximizeTitle == null)
			maximizeTitle = "";
		Action maximizeAction = getMaximizeAction();
		if (!maximizeTitle.equals(maximizeAction.getValue(Action.SHORT_DESCRIPTION))) {
			maximizeAction.putValue(Action.LONG_DESCRIPTION, maximizeTitle);
			maximizeAction.putValue(Action.SHORT_DESCRIPTION, maximizeTitle);
		}

		super.fireDockableFrameEvent(id, frame);

		// add windows state listener only when frame is floated and using frame container
		if (usesFrameContainer() && isFloated()) {
			Frame f = getTopLevelFrame();
			if (f != null) {
				Window windowAncestor = getRootWindow();
				assert (windowAncestor != null);

				// The listener moves only when the window changed: the previous window loses it
				// before the new one gets it.
				if (floatedFrame != f) {
					if (floatedFrame != null) {
						floatedFrame.removeWindowStateListener(windowStateListener);
					}

					f.addWindowStateListener(windowStateListener);
					floatedFrame = f;
				}
			}
		}
	}

	/**
	 * Each install wraps the action that DockableFrame holds at that moment and adds the wrapper
	 * to actions, which are refreshed in this order.
	 */
	private void installActions() {
		// make the minimize button show up
		installMinimizeAction();
		installMaximizeAction();
		// floatable attribute
		installFloatingAction();
		// autohidable attribute
		installAutohideAction();
		// closable attribute
		configureCloseAction();
	}

	private void installMinimizeAction() {
		// make the minimize button show up
		UIManager.put("DockableFrameTitlePane.titleBarComponent", Boolean.TRUE);
		minimizeAction = new MinimizeAction(this, LookAndFeelManager.autohideIcon);
		actions.add(minimizeAction);
	}

	final String getMinimizeTitle() {
		return Localizer.tooltipText("Minimize", HelpStrings.HDockableFrame_MINIMIZE);
	}

	/**
	 * Keeps the wrapper in autohideAction so FloatAction can reinstall it when a floated frame
	 * docks.
	 */
	private void installAutohideAction() {
		Action wrapped = getAutohideAction();
		autohideAction = new AutohideAction(this, wrapped);
		actions.add(autohideAction);
		setAutohideAction(autohideAction);
	}

	final String getAutohideTitle() {
		return isAutohide() ?
				Localizer.tooltipText("Restore", HelpStrings.HDockableFrame_RESTORE) :
				Localizer.tooltipText("Minimize", HelpStrings.HDockableFrame_MINIMIZE);
	}

	/**
	 * The close action is not wrapped; its labels and icon are set on DockableFrame's own action.
	 */
	private void configureCloseAction() {
		// closable attribute
		Action wrapped = getCloseAction();
		wrapped.putValue(Action.LONG_DESCRIPTION, getCloseTitle());
		wrapped.putValue(Action.SHORT_DESCRIPTION, getCloseTitle());
		wrapped.putValue(Action.NAME, "Close");
		wrapped.putValue(Action.SMALL_ICON, LookAndFeelManager.closeIcon);
	}

	public void closeFrame() {

		// A floated frame is closed through the close action of the frame registered under this
		// key. A docked frame, or a key the manager does not find, is hidden by key instead.
		DockableFrame frame = getDockingManager().getFrame(getKey());
		if (isFloated() && frame != null) {
			Action action = frame.getCloseAction();
			if (action != null) {
				action.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Closing"));
			}
		} else {
			getDockingManager().hideFrame(getKey());
		}

	}

	// the *Safe variants run on the event dispatch thread and wait when called from another thread
	public void close(boolean tclInvocation) {
		// With tclInvocation set and the caller off the event dispatch thread, the caller waits
		// for the call to finish; an exception from invokeAndWait is caught here and not passed
		// on. The methods below that take tclInvocation follow the same pattern.
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> getCloseAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Closing")));
			} catch (Exception ignored ) {
			}
		} else {
			getCloseAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Closing"));
		}
	}

	public void closeFrameSafe(boolean tclInvocation) {
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> closeFrame());
			} catch (Exception ignored ) {
			}
		} else {
			closeFrame();
		}
	}

	public void invokeFloatingAction() {
		// floatFrame and dockFrame both run this same floating action without checking the current
		// state, so the action itself decides the direction; an unknown key does nothing.
		DockableFrame frame = getDockingManager().getFrame(getKey());
		if (frame != null) {
			frame.getFloatingAction().actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Floating"));
		}
	}

	public void floatFrame() {
		invokeFloatingAction();
	}

	public void floatFrameSafe(boolean tclInvocation) {
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> floatFrame());
			} catch (Exception ignored ) {
			}
		} else {
			floatFrame();
		}
	}

	public void dockFrame() {
		invokeFloatingAction();
	}

	public void dockFrameSafe(boolean tclInvocation) {
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> dockFrame());
			} catch (Exception ignored ) {
			}
		} else {
			dockFrame();
		}
	}

	public void maximizeFrame4() {

		// Goes straight to the docking manager rather than through the frame's maximize action, so
		// no wrapper runs.
		getDockingManager().maximizeFrame(getKey());

	}

	public void maximizeFrameSafe(boolean tclInvocation) {
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> maximizeFrame4());
			} catch (Exception ignored ) {
			}
		} else {
			maximizeFrame4();
		}
	}

	public void toggleMaximize() {
		triggerMaximize();
	}

	public void toggleMaximizeSafe(boolean tclInvocation) {
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> toggleMaximize());
			} catch (Exception ignored ) {
			}
		} else {
			toggleMaximize();
		}
	}

	public void triggerMaximize() {
		// Runs the maximize action of the frame registered under this key with a real event, so a
		// wrapping MaximizeAction toggles and records it; an unknown key does nothing.
		DockableFrame frame = getDockingManager().getFrame(getKey());
		if (frame != null) {
			frame.getMaximizeAction().actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Maximize"));
		}

	}

	public void toggleMinimize() {
		DockableFrame frame = getDockingManager().getFrame(getKey());
		// A floated frame with an installed MinimizeAction iconifies or restores its window.
		// Otherwise, including a floated frame without that action, the manager toggles autohide
		// for the key.
		if (isFloated() && minimizeAction != null && frame != null) {
			minimizeAction.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, "Minimize"));
		} else {
			getDockingManager().toggleAutohideState(getKey());
		}

	}

	public void toggleMinimizeSafe(boolean tclInvocation) {
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> toggleMinimize());
			} catch (Exception ignored ) {
			}
		} else {
			toggleMinimize();
		}
	}

	public void toggleAutohideState2() {
		getDockingManager().toggleAutohideState(getKey());
	}

	public void toggleAutohideStateSafe(boolean tclInvocation) {
		if (tclInvocation && !SwingUtilities.isEventDispatchThread()) {
			try {
				SwingUtilities.invokeAndWait(() -> toggleAutohideState2());
			} catch (Exception ignored ) {
			}
		} else {
			toggleAutohideState2();
		}
	}

	public void restoreFrame() {
		// The same call as toggleAutohideState2, so it toggles rather than only restoring.
		getDockingManager().toggleAutohideState(getKey());
	}

	private String getCloseTitle() {
		return Localizer.tooltipText("Close", HelpStrings.HDockableFrame_CLOSE);
	}

	private void installFloatingAction() {
		// floatable attribute
		Action wrapped = getFloatingAction(true);
		FloatAction floatAction = new FloatAction(this, wrapped);
		setFloatingAction(floatAction);
		actions.add(floatAction);
	}

	final String getFloatTitle() {
		return isFloated() ?
				Localizer.tooltipText("Dock", HelpStrings.HDockableFrame_DOCK) :
				Localizer.tooltipText("Float", HelpStrings.HDockableFrame_FLOAT);
	}

	private synchronized void installMaximizeAction() {
		Action wrapped = getMaximizeAction();
		MaximizeAction maximizeAction = new MaximizeAction(this, wrapped);
		actions.add(maximizeAction);
		setMaximizeAction(maximizeAction);
	}

	final String getMaximizeTitle() {
		// update the title of maximize action
		return isMaximized() ?
				Localizer.tooltipText("Restore", HelpStrings.HDockableFrame_RESTORE) :
				Localizer.tooltipText("Maximize", HelpStrings.HDockableFrame_MAXIMIZE);
	}

	// return top-level frame if this view is currently floated
	final Frame getTopLevelFrame() {
		// Returns any Frame ancestor, which for a docked frame is the main window, so callers
		// check isFloated first; with no Frame ancestor it returns null.
		Container parent = getTopLevelAncestor();
		return parent instanceof Frame ? (Frame) parent : null;
	}

	private Window getRootWindow() {
		Window ancestor;

		// Finds the window that holds the docking manager's root pane, through that root pane.
		RootPaneContainer container = getDockingManager().getRootPaneContainer();
		RootPaneContainer parent = container;
		ancestor = SwingUtilities.getWindowAncestor(parent.getRootPane());

		return ancestor;
	}

	private boolean usesFrameContainer() {
		// Read on every call, so a later change of the property affects the listener handling in
		// fireDockableFrameEvent but not actions already installed.
		String type = System.getProperty("docking.floatingContainerType");
		return type != null && type.equals("frame");
	}

	@Override
	public int getDefaultCloseAction() {
		// Each call commits the focused edit and queues a close script line, then returns the
		// inherited value unchanged.
		ActionRunner.commitFocusedEdit();
		String frameScript = RobotScriptWriter.closeFrame2(this);
		if (StringUtils2.isValid(frameScript)) {

			SwingUtilities.invokeLater(() -> {
				ActionRunner.logBuilder(RobotScriptWriter.buildLine(frameScript, null));
			});
		}

		int retVal = super.getDefaultCloseAction();
		return retVal;
	}

	@Override
	public Action getFloatingAction(boolean doFloat) {
		return super.getFloatingAction(doFloat);
	}

	@Override
	public Resource getResource() {
		return m_resource;
	}

	/**
	 * Supplies the resource for this object
	 * param resource Resource
	 */
	@Override
	public void setResource(Resource resource) {
		m_resource = resource;
		// The resource names the frame and sets its tooltip only when the frame has no valid name
		// yet; a null resource just clears m_resource.
		if (m_resource != null && !StringUtils2.isValid(getName())) {
			setName(m_resource.getEnumName());
			setToolTipText(m_resource.getDescription());
		}
	}

	/**
	 * Field initializers run before the constructor body, so the handler exists before initialize
	 * or any event can use it.
	 */
	transient WindowStateListener windowStateListener = new WindowStateHandler(this);

	@Override
	public void dispose() {

		QuickHelp.removeHelpKeys(this);
		super.dispose();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Logs the resource's enum name each time the frame is added to a displayable parent, only
		// while isTclBusy reports true.
		if (m_resource != null && AppEnvironment.isTclBusy()) {
			AppEnvironment.logWithEcho("HDockableFrame addNotify: " + m_resource.getEnumName(), false, true);
		}
	}

}
