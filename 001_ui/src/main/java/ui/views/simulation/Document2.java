/*
 * Runs one simulation as a workspace tab. It builds a Simulation from the project's simulation id,
 * creates its report views, and listens for that simulation's configuration events, keyed by its
 * handle. Code views whose file is a simulation source get a breakpoint margin, a margin click
 * listener that toggles breakpoints or offers to delete them, and a hover listener that shows
 * element tool tips; those clicks and moves come back into this class's handlers. Break, stop and
 * breakpoint events open or scroll code views and redraw markers from the simulation's per-file
 * records, while state events refresh the status bar and menus. Work deferred with invokeLater and
 * the periodic timer checks the shared disposed flag, which cleanup sets before it releases the
 * simulation, the owner and the listeners.
 */
package ui.views.simulation;

import com.jidesoft.status.LabelStatusBarItem;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import ui.MainMenuManager;
import ui.StatusBar;
import ui.TclConsole;
import ui.actions.DesignActions;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.PromptDialog;
import ui.data.common.collections.StringList;
import ui.data.design.ConstraintSet;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandId;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.designcmds;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.strings.ResourceStrings;
import ui.project.Project;
import ui.project.Project2;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.views.LayoutNames;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.workspace.DialogOwner;
import ui.views.workspace.design.DesignWindow;
import ui.views.ViewType;
import ui.views.codeview.BreakpointMargin;
import ui.views.codeview.CodeView;
import ui.views.editor.actions.CodeEditorBase;
import ui.views.simulation.debug.FramesView;
import ui.views.simulation.debug.LocalsView;
import ui.views.simulation.debug.StacksView;
import ui.views.simulation.dialogs.SaveSourcesDialog;
import ui.views.simulation.scopes.ScopesView;
import ui.views.simulation.run.SimulationUtils;
import ui.views.simulation.settings.Simulation;
import ui.views.waveform.WaveformView;
import ui.views.waveform.shared.WaveformHelper;

public class Document2 extends ProjectView implements ClusterEventListener, FrameworkListener {
	public DesignWindow owner;
	public Simulation simulation;
	private String tip = "Latest simulation time";
	/**
	 * Run-for span shown in captions; it is seeded from the stored run-for setting and refilled
	 * from it by the getters whenever it holds no valid text.
	 */
	private String runTimeValue = SimulationUtils.getRunForTime();
	private String runTimeUnit = SimulationUtils.getRunForUnits();
	/**
	 * Time of the last margin click that toggled a breakpoint, used to drop a second click that
	 * arrives less than 200 after it.
	 */
	private long lastClickTime = 0;
	private LabelStatusBarItem latestTimeItem;
	/**
	 * Pairs each code view set up by onItemRemoved with the hover listener added to its painter,
	 * so removeScopeListeners can detach exactly those listeners; cleanup nulls the list.
	 */
	private ArrayList<Pair<CodeView, MouseAdapter>> scopeListeners = new ArrayList<>();
	/**
	 * Listener registered with WaveformHelper, kept so cleanup can remove the same instance.
	 */
	private ClusterEventListener scopeListener;
	/**
	 * Set first thing in cleanup; deferred runnables and SimulationTimer check it and do nothing
	 * once the tab is gone.
	 */
	boolean disposed;
	/**
	 * Tab label text; setDocumentTitle stores an empty string here for a null title.
	 */
	private String label = "";

	public Document2(DesignWindow owner, Project project) {
		super(owner.parentWindow, owner.project, project);
		this.owner = owner;
		initialize(project);
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	private void initialize(Project project) {
		// The Simulation is created first because initSimulationViews and registerListeners read
		// it (the latter for its handle as event key), and the status time item is fetched before
		// any event can call updateLatestTime.
		simulation = new Simulation(project.getSimulationId(), this);

		latestTimeItem = getParentWindow().getStatusBarPanel().getSimulationTimeItem();
		initSimulationViews();
		registerAllListeners();
		registerWithOwner();

		updateTitle();

		if (!AppEnvironment.isWaveform()) {
			getSimulationScopesView().setSimulation(simulation);
			getSimulationObjectsView().setSimulation(simulation);
			getSimulationProtocolView().setSimulation(simulation);
			// The call-stack views are given the simulation only when the xsim call-stack flag
			// reports true and the simulation has a call stack.
			if (AppEnvironment.isXsimCallStackDisabled() && simulation.hasCallStack()) {
				getSimulationStacksView().setSimulation(simulation);
				getSimulationFramesView().setSimulation(simulation);
				getSimulationLocalsView().setSimulation(simulation);
			}
			// timer to refresh the scope table selection
			new SimulationTimer(this, 4000, true, true, "SimulationTab Scope Table Selection Timer");
		} else {
			// In waveform-only mode the window is reshaped later on the event thread, and not at
			// all if the tab was cleaned up in the meantime.
			SwingUtilities.invokeLater(() -> {
				if (disposed) {
					return;
				}
				setupWaveformOnlyView();
			});
		}
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public void onItemAdded(CodeView scope) {
		// Sets up a code view only when it has no breakpoint margin yet, so a view already wired
		// never gets a second set of listeners. With a Tcl connection the check runs at once;
		// otherwise it is deferred to the event thread and skipped after cleanup.
		if (AppEnvironment.isTclConnected()) {
			if (!scope.hasBreakpointMargin()) {
				onItemRemoved(scope);
			}
		} else {
			// run on the event dispatch thread
			SwingUtilities.invokeLater(() -> {
				if (disposed) {
					return;
				}
				if (!scope.hasBreakpointMargin()) {
					onItemRemoved(scope);
				}
			});
		}
	}

	/**
	 * Runs every code view of the owner's flow navigator through onItemAdded; views that already
	 * carry a margin are left as they are.
	 */
	public void refreshScopes() {
		for (CodeView cv : owner.flowNavigator.getCodeViews()) {
			onItemAdded(cv);
		}
	}

	/**
	 * Removes the margin and the recorded hover listener of each set-up view, then empties the
	 * list; the margin's own click listener goes with the margin.
	 */
	public void removeScopeListeners() {
		for (Pair<CodeView, MouseAdapter> toss : scopeListeners) {
			CodeView d = toss.getFirst();
			d.removeBreakpointMargin();
			d.getEditor().getPainter().removeMouseListener(toss.getSecond());
			d.getEditor().getPainter().removeMouseMotionListener(toss.getSecond());
		}
		scopeListeners.clear();
	}

	/**
	 * Attaches the breakpoint margin and mouse listeners to a scope that
	 * belongs to this simulation
	 *
	 * @param scope to set up
	 */
	@Override
	public void onItemRemoved(final CodeView scope) {
		// Nothing is attached once cleanup has released the simulation, or when the file is not
		// one of the simulation's sources.
		if (simulation == null || !simulation.isSimulationSource(scope.getFileName())) {
			return;
		}

		SwingUtilities.invokeLater(() -> {
			if (disposed) {
				return;
			}
			// make sure the margin exists
			BreakpointMargin leftMargin = scope.ensureBreakpointMargin();

			// refresh breakpoints and execution point
			if (scope.getFileName().equals(simulation.getBreakFile())) {
				// Set only when this file is the one the simulation broke in.
				scope.setBreakpointLine(simulation.getBreakLine());
			}
			if (scope.getFileName().equals(simulation.getCurrentFile())) {
				// Set only for the file the simulation is currently executing, together with the
				// icon that marks the execution point.
				scope.setExecutionLine(simulation.getCurrentLine());
				scope.setDocumentSource(simulation.getCurrentLineIcon());
			}
			// restore any remembered states
			restoreScopeState(scope);

			// set up the click listening for this margin
			leftMargin.addMouseListener(new ScopeClickListener(this, scope, leftMargin));

			ScopeHoverListener hover = new ScopeHoverListener(this, scope);
			scope.getEditor().getPainter().addMouseListener(hover);
			scope.getEditor().getPainter().addMouseMotionListener(hover);
			// Only the hover listener is recorded, since it sits on the editor painter rather than
			// on the margin that removeScopeListeners removes.
			scopeListeners.add(new Pair<>(scope, hover));
		});
	}

	@Override
	protected void createViews() {
		// In waveform-only mode the base views are reset instead of created, and the scopes,
		// objects and protocol views are skipped.
		if (AppEnvironment.isWaveform()) {
			/*
			 * supporting waveform-only mode by not creating simulation views
			 */
			resetViews(false);
		} else {
			super.createViews();
		}

		if (!AppEnvironment.isWaveform()) {
			createSimulationScopesView();
			createSimulationObjectsView();
			createSimulationProtocolView();
		}
	}

	private void initSimulationViews() {
		// Stacks, frames and locals views exist only for simulations with a call stack; the null
		// check covers a call made before the simulation exists.
		if (simulation != null && simulation.hasCallStack()) {
			createSimulationStacksView();
			createSimulationFramesView();
			createSimulationLocalsView();
		}
	}

	private void registerListeners() {
		ConfigRegistry reg = ConfigRegistry.getInstance();
		// Each simulation event is registered under this simulation's handle; only the wcfg event
		// is registered with a null key, so onEvent filters it by simulation id itself.
		long alpha = simulation.getHandle();
		reg.addListener(ConfigEventType.SIMULATION_CLOSE_SIMULATION, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_UPDATE_SIMULATION_STATE, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_UPDATE_LATEST_TIME, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_CURRENT_SCOPE_CHANGED, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_ADD_BREAKPOINT, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_DELETE_BREAKPOINT, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_ENABLE_BREAKPOINT, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_DISABLE_BREAKPOINT, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_DELETE_ALL_BREAKPOINTS, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_STOPPED, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_CLEAR_CURRENT_LINE, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_SHOW_FORCE_DIALOG, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_OPEN_SCOPE_WINDOW, alpha, this);
		reg.addListener(ConfigEventType.SIMULATION_MODEL_RELOADED, alpha, this);
		reg.addListener(ConfigEventType.WAVEFORM_OPEN_WCFG, null, this);

		// Also listens to the project's design flags; unregisterListeners removes this listener
		// again.
		getProjectHolder().getDesignFlags().addListener(this);
	}

	private void registerWaveformListener() {
		WaveformHelper.addListener(scopeListener = new WaveformListener(this));
	}

	private void registerAllListeners() {
		registerListeners();
		registerWaveformListener();
	}

	private void unregisterListeners() {
		// Tolerates a missing project holder, since this runs from cleanup.
		if (getProjectHolder() != null) {
			getProjectHolder().getDesignFlags().removeListener(this);
		}
		ConfigRegistry.getInstance().removeListener(this);
		Preferences.getInstance().removeListener(this);
	}

	/**
	 * Shows the latest simulation time in the status bar
	 */
	public void updateLatestTime() {
		// Makes the shared status-bar item visible again, since showSimulationPanel hides it while
		// another view is in front, then writes the latest time after 'Sim Time: '.
		latestTimeItem.setVisible(true);
		latestTimeItem.setText("Sim Time: " + simulation.getLatestTime());
		Localizer.setResourceTooltip(latestTimeItem, ResourceStrings.SimulationTab_LATEST_SIMULATION_TIME);
	}

	public LabelStatusBarItem getLatestTimeItem() {
		return latestTimeItem;
	}

	@Override
	public void onEvent(ConfigNotification event) {
		ConfigEventType type = (ConfigEventType) event.getEventType();
		// Three state cases return early in waveform-only mode, and the wcfg case returns for
		// another simulation; those returns skip super.onEvent, which every other event reaches.
		switch (type) {
		case SIMULATION_CURRENT_SCOPE_CHANGED:
			if (AppEnvironment.isWaveform()) {
				return;
			}
			SimulationUtils.debug("SIMULATION_CURRENT_SCOPE_CHANGED - " + event.getKey());
			updateTitle();
			getSimulationScopesView().scopeTable.updateSelection();
			break;
		case SIMULATION_UPDATE_SIMULATION_STATE:
			if (AppEnvironment.isWaveform()) {
				return;
			}
			SimulationUtils.debug("SIMULATION_UPDATE_STATE - " + event.getKey());
			updateToolbarStates();
			updateLatestTime();
			break;
		case SIMULATION_UPDATE_LATEST_TIME:
			if (AppEnvironment.isWaveform()) {
				return;
			}
			updateLatestTime();
			break;
		case SIMULATION_CLOSE_SIMULATION:
			SimulationUtils.debug("SIMULATION_CLOSE_SIMULATION - " + event.getKey());
			// Closes only when the flow navigator agrees that it can close.
			if (getFlowNavigator().canClose()) {
				closeSelf();
			}
			break;
		case WAVEFORM_OPEN_WCFG:
			long waveformId = event.getPrimaryData();
			long simulationId = event.getDataPtr(1);
			// A simulation id of 0 is accepted by every tab; any other id must match this
			// simulation's pointer.
			if (simulationId != 0 && simulationId != simulation.simulationPtr) {
				return;
			}
			SimulationUtils.debug("WAVEFORM_OPEN_WCFG - " + event.getPrimaryData() + " [" + simulationId + "]");
			// navigate to and open this waveform
			if (getWorkspace() != null && getWorkspace().getActiveView() == this) {
				WaveformView waveformView = getFlowNavigator().findWaveformView(waveformId, simulationId);
				if (waveformView != null) {
					/* sync the open wcfg's cursor the simulation cursor */
					waveformView.executive.setCursorTime(simulation.getCursorTime());
				}
			}
			break;
		case SIMULATION_DELETE_ALL_BREAKPOINTS:
			// Breakpoint markers and selections are cleared in every code view, not only in this
			// simulation's sources.
			for (CodeView cv : getFlowNavigator().getCodeViews()) {
				cv.clearBreakpoints();
				cv.getEditor().clearSelection();
			}
			break;
		case SIMULATION_MODEL_RELOADED:
			// After a reload, each view's markers are rebuilt from the simulation's reloaded
			// records.
			for (CodeView cv : getFlowNavigator().getCodeViews()) {
				cv.clearBreakpoints();
				cv.getEditor().clearSelection();
				restoreScopeState(cv);
			}
			break;
		case SIMULATION_DELETE_BREAKPOINT:
			// scroll to this line but don't set execution bar
			// to the line
			openScopeLocation(event, false, true, false);
			break;
		case SIMULATION_CLEAR_CURRENT_LINE:
			// Only open views lose the break marker and the execution icon, and their execution
			// line is set to -1.
			for (CodeView cv : getFlowNavigator().getOpenCodeViews()) {
				cv.clearBreakpoint();
				cv.setDocumentSource((IconSet) null);
				cv.setExecutionLine(-1);
			}
			break;
		case SIMULATION_STOPPED:
			// open scope
			openScopeLocation(event, true, true, true);
			break;
		case SIMULATION_ADD_BREAKPOINT:
			// A new breakpoint selects its line and redraws markers but leaves the break location
			// unchanged.
			openScopeLocation(event, true, true, false);
			break;
		default:
			break;
		}
		super.onEvent(event);
	}

	@Override
	public void accepts(FrameworkEvent event) {
		// Type 3 is acted on only by the tab in front: its waveforms are marked as having changed
		// sources and the simulation is told. Type 7 refreshes the window's actions. The base
		// class sees every event.
		int type = event.getType();
		if (type == 3) {
			if (!getWorkspace().getActiveView().equals(this)) {
				return;
			}
			for (WaveformView wv : getFlowNavigator().getWaveformViews()) {
				wv.executive.markSourcesChanged();
			}
			simulation.onSourcesChanged();
		} else if (type == 7) {
			getParentWindow().updateActions();
		}
		super.accepts(event);
	}

	public void refreshViews() {
		// send refresh requests to all report-views
		ReportView rv = findView(ViewType.SIMULATION_SCOPES);
		if (rv instanceof ScopesView) {
			((ScopesView) rv).refresh();
		}

		if (getSimulation() != null) {
			if (getSimulation().hasCallStack()) {
				rv = findView(ViewType.SIMULATION_STACKS);
				if (rv instanceof StacksView) {
					((StacksView) rv).refresh();
				}
				rv = findView(ViewType.SIMULATION_FRAMES);
				if (rv instanceof FramesView) {
					((FramesView) rv).refresh();
				}
				rv = findView(ViewType.SIMULATION_LOCALS);
				if (rv instanceof LocalsView) {
					((LocalsView) rv).refresh();
				}
			}
		}
	}

	@Override
	public void closeTab() {
		// Closing goes through the registered SIMULATION_CLOSE action instead of closing the tab
		// directly.
		getAction(CommandId.SIMULATION_CLOSE).perform();
	}

	public boolean isInitialized() {
		// False after cleanup, which nulls the simulation.
		return simulation != null;
	}

	public Simulation getSimulation() {
		return simulation;
	}

	public DesignWindow getOwner() {
		return owner;
	}

	@Override
	protected void registerCommands() {
		super.registerCommands();
		// File > Close Design is captioned after the stage ("Close Simulation"): it closes the simulation
		registerAction(CommandId.CLOSE_DESIGN, new ui.views.commands.simulation.SimulationCloseAction(this));
	}

	private void closeSelf() {
		owner.closeSimulationTab(this);
	}

	public void stopSimulation(boolean isOnBreak, boolean removeSelf) {
		// Views are refreshed first; then the simulation is either cleaned up and the tab closed,
		// or just stopped with the break flag.
		refreshViews();

		if (removeSelf) {
			simulation.cleanup();
			closeSelf();
		} else {
			simulation.stop(isOnBreak);
		}
	}

	@Override
	public void onFlowSelectionChanged() {
		// Each flow selection change makes this tab the owner's active simulation tab again.
		registerWithOwner();
	}

	@Override
	public boolean supportsSave() {
		return true;
	}

	public void registerWithOwner() {
		owner.setActiveSimulationTab(this);
	}

	public String getRunTimeValue() {
		// An empty or invalid span is reread from the stored run-for setting on every call.
		if (!StringUtils2.isValid(runTimeValue)) {
			runTimeValue = SimulationUtils.getRunForTime();
		}
		return runTimeValue;
	}

	public String getRunTimeUnit() {
		if (!StringUtils2.isValid(runTimeUnit)) {
			runTimeUnit = SimulationUtils.getRunForUnits();
		}
		return runTimeUnit;
	}

	/**
	 * Sets the preference value and refreshes the UI
	 *
	 * @param value run time
	 * @param unit run time unit
	 */
	public void setRunTimeFormat(String value, String unit) {
		// Keeps the new span locally, stores it as the run-for setting and reinstalls the
		// run-for-time action on the owner window.
		runTimeValue = value;
		runTimeUnit = unit;
		SimulationUtils.setRunForTime(value, unit);
		SimulationUtils.installRunForTimeAction(getOwner());
	}

	public String getRunForTimeCaption() {
		String time = getRunTimeValue();
		String unit = getRunTimeUnit();
		ActionKey command = CommandId.SIMULATION_LIVE_RUN_FOR_TIME;
		KeyStroke accel = ResourceRegistry.getInstance().getKeyStroke(command.getKey());

		String caption;
		// With time 10 and unit ns the caption becomes the command caption, a space and '10ns'; if
		// either part is invalid, only the command caption is used. A bound key stroke is then
		// appended in parentheses.
		if (StringUtils2.isValid(time) && StringUtils2.isValid(unit)) {
			caption = CommandId.SIMULATION_LIVE_RUN_FOR_TIME.getCaption() + " " + time + unit;
		} else {
			caption = CommandId.SIMULATION_LIVE_RUN_FOR_TIME .getCaption();
		}
		if (accel != null) {
			caption += " (" + ResourceRegistry.toDisplayString(accel) + ")";
		}
		return caption;
	}

	/**
	 * Enables/disables toolbaritems depending on the simulation's state
	 */
	private void updateToolbarStates() {
		// skip if not ready
		if (simulation == null || AppEnvironment.isWaveform()) {
			return;
		}
		// update status bar buttons
		StatusBar sb = parentWindow.getStatusBar();
		/* simulation items */
		sb.getButton(CommandId.SIMULATION_LIVE_RUN_ALL).setEnabled(simulation.canRunAll());
		sb.getButton(CommandId.SIMULATION_LIVE_RUN_FOR_TIME).setEnabled(simulation.canRunForTime());
		sb.getButton(CommandId.SIMULATION_LIVE_RESTART).setEnabled(simulation.canRestart());
		sb.getButton(CommandId.SIMULATION_LIVE_STEP).setEnabled(simulation.canStep());
		sb.getButton(CommandId.SIMULATION_LIVE_BREAK).setEnabled(simulation.canBreak());
		// update MainMenu buttons
		MainMenuManager menu = parentWindow.getMainMenu();
		/* simulation items */
		menu.getButton(CommandId.SIMULATION_LIVE_RUN_ALL).setEnabled(simulation.canRunAll());
		menu.getButton(CommandId.SIMULATION_LIVE_RESTART).setEnabled(simulation.canRestart());
		menu.getButton(CommandId.SIMULATION_LIVE_STEP).setEnabled(simulation.canStep());
		menu.getButton(CommandId.SIMULATION_LIVE_BREAK).setEnabled(simulation.canBreak());
		// The menu updates no run-for-time button, and its delete-all-breakpoints button takes the
		// canBreak state.
		menu.getButton(CommandId.SIMULATION_LIVE_DELETE_ALL_BREAKPOINTS).setEnabled(simulation.canBreak());
	}

	/**
	 * Gives the simulation tab a title based on the simulation's name that
	 * no other tab of the workspace uses
	 */
	public void updateTitle() {
		// setup simulation tab title
		String title = simulation.getDisplayName();
		// Holds the names of every other tab in the workspace. A taken display name gets a suffix
		// starting at (2): with 'sim' and 'sim (2)' taken, the loop settles on 'sim (3)'.
		HashSet<String> names = new HashSet<>();
		// never rename our self
		for (ProjectView pane : getWorkspace().getViews()) {
			if (pane.equals(this)) {
				continue;
			}
			names.add(pane.getProjectHolder().getName());
		}
		// use tab index for unique name
		int tabIndex = 1;
		while (names.contains(title)) {
			tabIndex++;
			title = simulation.getDisplayName() + " (" + tabIndex + ")";
		}
		// set new title
		getPlanningMode().setTitle(title);
		// The chosen name goes to both the planning-mode title and the project holder name; the
		// holder name is what other tabs compare against in this method.
		getProjectHolder().setName(title);

		getWorkspace().refreshTabs();

	}

	public boolean isSimulationIdle() {
		// Idle means that none of break, restart, run-for-time or run-all is currently allowed.
		return !simulation.canBreak() && !simulation.canRestart() && !simulation.canRunForTime() && !simulation.canRunAll();
	}

	/*
         * scope methods
         */
	public CodeView findScope(String path) {
		return getFlowNavigator().findCodeView(new File(path));
	}

	private void restoreScopeState(CodeView scope) {
		// restore remembered line markers
		scope.setBreakpointLines(simulation.getBreakpointLines(scope.getFileName()));
		scope.setHighlightedLines(simulation.getLineMarkers(scope.getFileName()));
	}

	private void toggleBreakpoint(CodeView scope, int lineNumber) {
		// find if the breakpoint exists
		if (hasBreakpoint(scope, lineNumber)) {
			simulation.removeBreakpoint(scope.getFileName(), lineNumber);
		} else {
			TclConsole.getInstance().runCommand("add_bp {" + scope.getFileName() + "} " + lineNumber, false);
		}
	}

	private boolean hasBreakpoint(CodeView scope, int lineNumber) {
		// Checks the simulation's records, not the markers drawn in the margin.
		return simulation.getBreakpointLines(scope.getFileName()).contains(lineNumber);
	}

	private CodeView openScopeLocation(ConfigNotification event, boolean setExecutionPoint, boolean navigateTo, boolean addBp) {
		/* collect break point details */
		ArrayList<String> list = new StringList(event.getPrimaryData()).toList();
		if (list.isEmpty()) {
			return null;
		}
		String path = list.size() >= 3 ? list.get(1) : list.get(0);
		int lineNumber = Integer.parseInt(list.size() >= 3 ? list.get(2) : list.get(1));

		if (addBp) {
			// The break location is recorded before the view lookup, so it is kept even when no
			// view opens.
			simulation.setBreakLocation(path, lineNumber);
		}

		/*
		 * look for this scope. open it as a tab if its not opened and a
		 * preference allows it
		 */
		CodeView scope = getFlowNavigator().findCodeView(new File(path));

		// Passed to openCodeView; false while the Tcl console is sourcing a script, except in
		// waveform-only mode.
		boolean pref = AppEnvironment.isWaveform() || !TclConsole.getInstance().isSourcing();

		// A missing view is opened at the line only when the open-on-break preference allows it;
		// otherwise, or if opening yields nothing, null is returned.
		if (scope == null && Preferences.openOnBreakSimulation()) {
			scope = getFlowNavigator().openCodeView(new File(path), true, pref, lineNumber, false);
		}

		if (scope == null) {
			return null;
		}

		// scroll to the break point
		if (setExecutionPoint) {
			scope.getEditor().selectLine(lineNumber - 1);
		}

		if (addBp) {
			// A view gets the break marker only when it shows the recorded break file. It is then
			// brought forward if hidden and the go-to-breakpoint preference allows it, and
			// scrolled to the line.
			if (simulation.getBreakFile().equals(scope.getFileName())) {
				simulation.getBreakLine();
				// map new line to this scope
				scope.setBreakpointLine(lineNumber);
				if (!scope.isVisible()) {
					if (Preferences.goToBreakpointSimulation()) {
						owner.getActiveView().getFlowNavigator().showCodeView(scope);
					}
				}
				scope.gotoLine(lineNumber);
			}
		}

		// setup the newly opened scope's breakpoints and execution line
		if (navigateTo) {
			// Markers are redrawn last, so the view also shows every remembered breakpoint and
			// highlight for its file.
			restoreScopeState(scope);
		}
		return scope;
	}

	/*
         * Scope Event handlers
         */
	void onScopeMouseClick(MouseEvent e, final CodeView scope, BreakpointMargin m) {
		// get line on click
		if (SwingUtilities.isRightMouseButton(e)) {
			// Right-click offers a popup only when this file has breakpoints; its single item
			// deletes all of them for the file.
			if (!simulation.hasBreakpoints(scope.getFileName())) {
				return;
			}
			JPopupMenu popup = new PopupMenu();
			// delete-all-breakpoints for this scope
			MenuItem delete = new MenuItem(
					"Delete All Breakpoints", IconSet.DELETE, ResourceStrings.SimulationTab_DELETE_ALL_BREAKPOINTS
			);
			delete.addActionListener(new DeleteAllBreakpointsListener(this, scope));
			popup.add(delete);
			SwingUtils.showPopup(popup, m, e);
		} else {
			long curTime = Clock.now();
			// Left clicks less than 200 after the last accepted one by Clock.now() are dropped, so
			// a double click toggles only once; the clicked 0-based row r becomes breakpoint line
			// r + 1.
			if (curTime - lastClickTime < 200) {
				return;
			}
			lastClickTime = curTime;
			toggleBreakpoint(scope, scope.getEditor().yToLine(e.getY()) + 1);
		}
	}

	final void offerWcfgAdd(String name) {
		// Returns quietly for an invalid name, a missing project, a file that does not exist, or
		// when the preference under the key is false (its default is true).
		if (!StringUtils2.isValid(name) || project == null) {
			return;
		}
		Project2 proj = project;
		File file = FileUtils2.toCanonicalFileFromPath(name);
		if (!file.exists()) {
			return;
		}

		String key = "WAVEFORM_ADD_WCFG_TO_PROJECT";
		boolean contin = Preferences.getInstance().getBooleanPreference(key, true);

		if (contin == false) {
			return;
		}
		String token = "Would you like to add the waveform configuration file: '"
				+ file.getName()
				+ "' to your project?";
		String tip = "Would you like to add the waveform configuration file (wcfg) to your project?";
		PromptDialog pd = new PromptDialog(getOwnerWindow(), 3, token, key,
				"Waveform Configuration File", false, DialogOption.YES_NO_OPTION, ResourceStrings.SimulationTab_WOULD_YOU_LIKE_TO_ADD_WAVEFORM_CONFIGURATION
		);
		pd.showDialog();
		// Only a confirmed dialog adds the file.
		if (!pd.isOK()) {
			return;
		}
		ConstraintSet d = proj.getActiveConstraintSet();
		// The file is added to the active constraint set, and then that set's handle is given the
		// file's canonical path for the XSim view.
		DesignActions.addFilesToDesign(proj, d, Arrays.asList(new File[]{file}), false, false);
		designcmds.HTCDesignCommands_setXSimView(d.getHandle(), FileUtils2.canonicalPathOf(file));
	}

	void showTooltip(MouseEvent e, CodeView scope) {
		CodeEditorBase editor = scope.getEditor();

		// The pointer position becomes a line and a column; a column outside the line's text or a
		// blank line hides any shown tip.
		int line = editor.yToLine(e.getY());
		int offset = editor.xToColumn(line, e.getX());

		String text = editor.getLineText(line);
		if (offset < 0 || offset >= text.length() || !StringUtils2.isValid(text.trim())) {
			Localizer.hidePopupTip(editor);
			return;
		}

		// The simulation names the element at that column for the editor's file type. No valid
		// name hides the tip; otherwise the tip shows 10 px right of and 5 px below the pointer on
		// screen.
		String element = simulation.getElementAt(text, offset, editor.getFileType());
		if (!StringUtils2.isValid(element)) {
			Localizer.hidePopupTip(editor);
			return;
		}
		Localizer.showPopupTip(editor, element, e.getXOnScreen() + 10, e.getYOnScreen() + 5);
	}

	public String getStatusText() {
		return simulation.getStatusText();
	}

	/**
	 * Returns a list of scopes which have been modified and are being used by
	 * this tab
	 */
	public ArrayList<CodeView> getModifiedScopes() {
		ArrayList<CodeView> list = new ArrayList<>();
		ArrayList<String> names = simulation .getSourceFiles();
		// An empty source list returns the empty result without scanning any views.
		if (names.isEmpty()) {
			return list;
		}
		// Each modified open view whose lowercased file name equals one of these entries is added
		// once, because the inner loop breaks on the first match.
		String[] dirtyScopes = CollectionUtils.toStringArray(names, true);
		for (CodeView cv : getFlowNavigator().getOpenCodeViews()) {
			if (cv.isModified()) {
				String mem = cv.getFileName().toLowerCase();
				for (String toss : dirtyScopes) {
					if (mem.equals(toss)) {
						list.add(cv);
						break;
					}
				}
			}
		}
		return list;
	}

	/**
	 * Shows a dialog to save the modified scopes, if there are any
	 *
	 * @param message to show first
	 * @return false if the dialog was cancelled
	 */
	public boolean confirmSaveModified(String message) {
		ArrayList<CodeView> scopes = getModifiedScopes();
		// No dialog is shown when nothing is modified, and the result is then true.
		if (!scopes.isEmpty()) {
			SaveSourcesDialog dlg = new SaveSourcesDialog(getOwnerWindow(), scopes, message);
			dlg.showDialog();
			if (dlg.isCancelled()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String toString() {
		return simulation.getTitle();
	}

	@Override
	public void onViewChanged(String viewId) {
		super.onViewChanged(viewId);
		// Every waveform view is told of the layout change; the debug layout also resets whichever
		// stacks, frames and locals views exist.
		for (WaveformView wv : getFlowNavigator().getWaveformViews()) {
			wv.eventHandler.onLayoutChanged();
		}

		if (viewId.equals(LayoutNames.SIMULATION_DEBUG)) {
			ReportView v = viewsByKey.get(ViewType.SIMULATION_STACKS);
			if (v instanceof StacksView) {
				((StacksView) v).reset();
			}

			v = viewsByKey.get(ViewType.SIMULATION_FRAMES);
			if (v instanceof FramesView) {
				((FramesView) v).reset();
			}

			v = viewsByKey.get(ViewType.SIMULATION_LOCALS);
			if (v instanceof LocalsView) {
				((LocalsView) v).reset();
			}
		}
	}

	@Override
	public String getLayoutKey() {
		return super.getLayoutKey();
	}

	private void setupWaveformOnlyView() {
		DialogOwner owner = getWorkspace();
		// Switches the workspace to waveform mode, then hides the menu bar, both toolbars and the
		// status bar before the layout is applied; the waveform toolbar is initialized before it
		// is hidden.
		owner.setupWaveformMode();
		/* disable menu items */
		owner.getParentWindow().getMenuBar().setVisible(false);
		// dont show waveform toolbar
		owner.initWaveformToolbar();
		owner.getWaveformToolbar().setVisible(false);
		// dont show live-mode toolbar
		owner.getLiveModeToolbar().setVisible(false);
		owner.layoutToolbars();

		// dont show status bar
		owner.getParentWindow().getStatusBarPanel().setVisible(false);

		JFrame parent = owner.getParentWindow().getFrame();
		if (parent != null) {
			// The frame title is set only when a frame exists.
			parent.setTitle("Waveform");
		}

		owner.getLayoutManager().applyLayout();
	}

	@Override
	public void cleanup() {
		// The flag is set first so deferred work and the timer stop; the owner's active-tab slot
		// and tab list drop this tab before owner is nulled.
		disposed = true;
		if (owner.getActiveSimulationTab() == this) {
			owner.clearActiveSimulationTab();
		}
		owner.simulationTabs.remove(this);
		/* post user objects cleanup; release pointers */
		simulation = null;
		owner = null;

		// Must run before the list is nulled, because it iterates over it.
		removeScopeListeners();
		scopeListeners = null;

		// remove external listeners
		WaveformHelper.removeListener(scopeListener);
		scopeListener = null;

		// remove internal listeners
		unregisterListeners();

		super.cleanup();

		SimulationUtils.debug("SimulationTab Disposed");
	}

	private boolean containsScope(CodeView scope) {
		// True when this tab has already recorded a hover listener for the view; views are
		// compared with equals.
		for (Pair<CodeView, MouseAdapter> toss : scopeListeners) {
			if (toss.getFirst().equals(scope)) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------------------------------
	// The run controls, the waveforms and the title of the simulation tab

	/** The run-for-time panel of the window's tool bar, which holds the simulation's run span; null without one. */
	public ui.views.simulation.panel.SimulationPanel getPanel() {
		StatusBar bar = getParentWindow().getStatusBar();
		return (bar instanceof ui.MainToolbar) ? ((ui.MainToolbar) bar).getSimulationPanel() : null;
	}

	/** The text of the run-for-time command with the span it runs for, for its tool tip. */
	public String getRunForTimeText() {
		String time = getRunTimeValue();
		String unit = getRunTimeUnit();
		String caption = CommandId.SIMULATION_LIVE_RUN_FOR_TIME.getCaption();
		// Same text as getRunForTimeCaption, without the key stroke.
		return (StringUtils2.isValid(time) && StringUtils2.isValid(unit)) ? caption + " " + time + unit : caption;
	}

	private final WaveformModel waveformModel = new WaveformModel();

	/** The waveforms of the simulation, as one model that can be reset. */
	public WaveformModel getWaveformModel() {
		return waveformModel;
	}

	/** The waveforms of a simulation tab. */
	public class WaveformModel {
		/** Drops the cached values of every waveform of the tab, so that they are read and drawn again. */
		public void reset() {
			// Does nothing without a flow navigator; views without an executive are only
			// repainted.
			if (getFlowNavigator() == null) {
				return;
			}
			for (WaveformView view : getFlowNavigator().getWaveformViews()) {
				if (view.executive != null) {
					view.executive.clearCache();
				}
				view.repaint();
			}
		}
	}

	/**
	 * Opens the waveform configuration of the simulator (WAVEFORM_OPEN_WCFG, which onEvent took
	 * for this simulation) in a waveform view among the tab's documents, once.
	 */
	@Override
	protected void openWaveform(long cfgAddr) {
		if (disposed || simulation == null || getFlowNavigator() == null) {
			return;
		}
		// An existing view for the same configuration address and simulation is reused, so
		// repeated calls display a single view.
		WaveformView waveformView = getFlowNavigator().findWaveformView(cfgAddr, simulation.simulationPtr);
		if (waveformView == null) {
			waveformView = new WaveformView(this, cfgAddr, simulation.simulationPtr, false);
		}
		getFlowNavigator().display(waveformView);
	}

	private ui.views.simulation.settings.SimulationSession session;

	/** The session of the tab's simulation that the tool bar's run span belongs to. */
	public ui.views.simulation.settings.SimulationSession getSimulationSession() {
		// Built once, on the first call that finds a simulation, from its handle and display name;
		// later calls return that same session, and before then the result is null.
		if (session == null && simulation != null) {
			session = new ui.views.simulation.settings.SimulationSession(simulation.getHandle(), simulation.getDisplayName());
		}
		return session;
	}

	/**
	 * Shows the tool bar's run span panel and the status bar's simulation time while a simulation
	 * is the view in front (the panel enabled while it can run), with that simulation's session;
	 * hides them for any other view.
	 */
	public static void showSimulationPanel(ui.MainToolbar toolbar, ProjectView view) {
		if (view instanceof Document2 && ((Document2) view).simulation != null) {
			Document2 tab = (Document2) view;
			// The panel is enabled only while the simulation can run for time.
			toolbar.updateSimulationPanel(true, tab.simulation.canRunForTime(), tab.getSimulationSession());
			tab.updateLatestTime();
		} else {
			toolbar.updateSimulationPanel(false, false, null);
			// Each link is null-checked before the time item is hidden.
			if (view != null && view.getParentWindow() != null && view.getParentWindow().getStatusBarPanel() != null) {
				view.getParentWindow().getStatusBarPanel().getSimulationTimeItem().setVisible(false);
			}
		}
	}

	/** Shows the title of the document in front (the waveform configuration) as the tab's label. */
	public void setDocumentTitle(String title) {
		// A null title is stored as an empty string, and tabs are refreshed only when a workspace
		// exists.
		setLabel(title != null ? title : "");
		if (getWorkspace() != null) {
			getWorkspace().refreshTabs();
		}
	}
}
