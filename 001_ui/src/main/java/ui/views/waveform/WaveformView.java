/*
 * A document view for one waveform, identified by a waveform id and a model id. The constructor
 * builds a WaveformExecutive, a WaveformToplevel panel, a cursor handler and a state manager, then
 * a toolbar whose buttons are enabled from the executive's can-queries in updateControls. Button
 * clicks go through the cursor handler's listener. Config notifications registered under the
 * executive's id are passed to the cursor handler in onEvent. A lock-depth counter marks reloads
 * that are in progress, and cleanup unregisters listeners, saves settings and releases every part
 * in a fixed order.
 */
package ui.views.waveform;

import com.jidesoft.document.DocumentComponent;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.util.Collection;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.ConsoleListener;
import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandMarker;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Detachable;
import ui.frmwork.Floatable;
import ui.frmwork.Maximizable;
import ui.frmwork.Preferences;
import ui.frmwork.ViewListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.shortcuts.ResourceRegistry;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.tabblink.BlinkManager;
import ui.utils.tabblink.Blinkable;
import ui.utils.alertpopup.PopupPlacement;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.frame.FrameEvent;
import ui.utils.swing.frame.FrameEventListener;
import ui.utils.swing.options.OptionsPane;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewFrame;
import ui.views.ViewSource;
import ui.views.ViewTypes;
import ui.views.commands.waveform.ConfigAction;
import ui.views.waveform.editor.WaveformEditor;
import ui.views.waveform.cursor.CursorHandler;
import ui.views.waveform.executive.WaveformExecutive;
import ui.views.waveform.state.StateManager;
import ui.views.waveform.list.NameTreePanel;
import ui.views.waveform.tree.ObjectTree;
import ui.views.waveform.list.ValueTreeList;
import ui.views.waveform.shared.WaveformHelper;
import ui.filechooser.FileDialogs;

public class WaveformView extends ReportView implements ActionListener, Printable, CommandMarker, ClusterEventListener, FrameworkListener, ViewListener, Floatable, Maximizable, Detachable, ConsoleListener, Blinkable, PopupPlacement, FrameEventListener
{
    /**
     * Holds the viewer canvas, the scroll bars, the split panes and the name/value panel. It is
     * set to null by releaseResources, so most getters check it first.
     */
    public WaveformToplevel mainPanel;

    public ParamWidget findButton;
    public AbstractButton zoomInButton;
    public AbstractButton zoomOutButton;
    public AbstractButton zoomFitButton;
    public ResourceJideButton goToCursorButton;
    public ResourceJideButton goToTime0Button;
    public ResourceJideButton goToLastTimeButton;
    public ResourceJideButton previousTransitionButton;
    public ResourceJideButton nextTransitionButton;
    public ResourceJideButton addMarkerButton;
    public ResourceJideButton nextMarkerButton;
    public ResourceJideButton previousMarkerButton;
    public ResourceJideButton swapCursorsButton;
    public ResourceJideButton addRowButton;
    public ResourceJideButton removeRowButton;

    /**
     * These two toggles are only refreshed in updateControls when the Synthetica look-and-feel is
     * not active.
     */
    public ParamWidget secondaryToggle;
    public ParamWidget primaryToggle;
    public ResourceJideButton saveConfigButton;
    /**
     * Created only by createOptionsPanel. That call may be deferred to a later event-dispatch
     * turn, so this field can still be null right after construction.
     */
    OptionsPane optionsPanel;

    public long waveformId = 0;
    public long modelId = 0;

    public WaveformOptionsView helper;

    public WaveformExecutive executive;
    public CursorHandler eventHandler;
    public StateManager stateManager;

    /**
     * Counts nested changeLockDepth(true) calls that have not yet been matched by a false call.
     * isLocked reports true while the count is above zero.
     */
    private int lockDepth = 0;
    private boolean initialized;

    /**
     * Backs the Blinkable state returned by isBlinking and set by setBlinking.
     */
    private boolean frozen = false;
    private JLayeredPane layeredPane;
    private AbstractButton toolbarButton;

    public long savedTime;
    /**
     * When true, cleanup asks the executive to save its settings, unless the application is
     * shutting down.
     */
    public boolean saveOnClose = true;

    /**
     * Popup location relative to this component's top-left corner, as converted in
     * setPopupLocation.
     */
    private Point screenPosition = null;
    /**
     * Size given through setPopupSize. While it is null, getSize2 falls back to the component's
     * own size.
     */
    private Dimension displaySize = null;

    private Toolbar toolbar;
    /** The content view that holds the waveform: its pane host shows the view as a document. */
    private ContentView frameManager;

    private boolean editable;
    private File inputFile;
    private File outputFile;
    public TimeStampProvider listener;

    /**
     * Construction runs initialize at once, so every listener, panel and toolbar button exists
     * when the constructor returns.
     */
    public WaveformView(ContentView contentView, long waveformId, long modelId, boolean editable)
    {
        super(ViewTypes.WAVEFORM, contentView);
        this.frameManager = contentView;
        this.waveformId = waveformId;
        this.modelId = modelId;
        this.editable = editable;
        initialize();
    }

    public WaveformView(ContentView contentView, File inputFile, File solutionFile, long waveformId, long modelId, boolean editable)
    {
        // The files are assigned only after this(...) has run initialize. Code reached during
        // initialization therefore sees getInputFile and getOutputFile return null.
        this(contentView, waveformId, modelId, editable);
        this.inputFile = inputFile;
        this.outputFile = solutionFile;
    }

    @Override
    public String getTypeName()
    {
        return "waveform";
    }

    public File getInputFile()
    {
        return inputFile;
    }

    public File getOutputFile()
    {
        return outputFile;
    }

    public boolean canClose()
    {
        return true;
    }

    private void initialize()
    {
        // The executive has to exist first: registerListeners keys its registrations by
        // executive.getId(), and the title comes from the executive.
        executive = new WaveformExecutive(this, waveformId);

        registerListeners();

        setTitle(executive.getTitle());

        // The main panel and the cursor handler are created before the toolbar, because
        // createToolBar calls mainPanel.viewer.initActions and createButton attaches
        // eventHandler.buttonListener.
        mainPanel = new WaveformToplevel(this);
        eventHandler = new CursorHandler(this);
        stateManager = new StateManager(this);

        setLayout(new BorderLayout());

        layeredPane = new JLayeredPane();
        layeredPane.add(mainPanel, JLayeredPane.DEFAULT_LAYER);
        add(layeredPane);

        // Built before refreshAll, because refreshAll calls toolbar.refreshAll and updateControls
        // returns false while the toolbar is null.
        toolbar = createToolBar();
        add(toolbar, BorderLayout.NORTH);

        refreshAll();

        addFocusListener(new WaveformFocusListener(this));

        String configPath = WaveformHelper.getConfigFilePath();

        // A configuration file is loaded only when the helper returns a path that StringUtils2
        // reports as valid.
        if (StringUtils2.isValid(configPath))
            executive.loadConfiguration(configPath);

        // With a Tcl connection the controls and options panel are set up at once. Without one
        // they are deferred to the event queue, and the isDead check skips them if the view was
        // disposed in between.
        if (AppEnvironment.isTclConnected())
        {
            updateControls();
            createOptionsPanel();

        } else
        {
            SwingUtilities.invokeLater(() ->
            {
                if (isDead()) return;

                updateControls();
                createOptionsPanel();
            });
        }

        // The executive's first view update is always deferred. It is skipped if the view has died
        // before the queued task runs.
        SwingUtilities.invokeLater(() ->
        {
            if (isDead())
                return;

            executive.updateView();
        });

        String title = "Find in files";
        // The action is stored in this component's action map under "find_in_files", and the
        // listener that uses the same key is registered with the shared action registry.
        getActionMap().put("find_in_files", new FindInFilesAction(this));
        FindInFilesListener findInFilesListener = new FindInFilesListener(this, title, "find_in_files", this);
        ResourceRegistry.getActionRegistry().register(findInFilesListener);

    }

    private void registerListeners()
    {
        // Registrations go to the preferences, the config registry and the Tcl console.
        // uninstallListeners removes those three.
        Preferences.getInstance().addListener(this);
        ConfigRegistry configRegistry = ConfigRegistry.getInstance();
        long id = executive.getId();

        // Each of the eight event types is registered under this view's executive id, so
        // notifications for other waveforms do not reach onEvent.
        configRegistry.register(ConfigEventType.WAVEFORM_UPDATE_WAVEFORM, id, this);
        configRegistry.register(ConfigEventType.WAVEFORM_UPDATE_COMMANDS, id, this);
        configRegistry.register(ConfigEventType.WAVEFORM_RENAME_COMMAND, id, this);
        configRegistry.register(ConfigEventType.WAVEFORM_UPDATE_TITLE, id, this);
        configRegistry.register(ConfigEventType.WAVEFORM_CLOSE_WCFG, id, this);
        configRegistry.register(ConfigEventType.WAVEFORM_MODEL_EVENT, id, this);
        configRegistry.register(ConfigEventType.WAVEFORM_DELAYED_MODEL_EVENT, id, this);
        configRegistry.register(ConfigEventType.WAVEFORM_GLASSPANE, id, this);
        TclConsole.getInstance().addListener(this);

        // The undo listener is added only when a docking manager is present at construction time.
        if (getDockingManager() != null)
        {
            getDockingManager().addUndoableEditListener(new DocumentUndoListener(this));
        }
    }

    public void uninstallListeners()
    {
        // unregisterAll drops every config-registry registration for this view in one call,
        // whichever event types were registered.
        ConfigRegistry.getInstance().unregisterAll(this);
        Preferences.getInstance().removeListener(this);
        TclConsole.getInstance().removeListener(this);
    }

    public void addPopupItems(JPopupMenu menu)
    {
    }

    public void addToolbarExtras()
    {
    }

    public boolean isModified()
    {
        return executive.isModified();
    }

    public WaveformToplevel getMainPanel()
    {
        return mainPanel;
    }

    /**
     * Returns null when the main panel or its waveform panel is missing, so callers such as
     * expandAllItems must check for null.
     */
    public ObjectTree getDataPanel()
    {
        return (mainPanel == null) ? null :
                (mainPanel.waveformPanel != null) ? mainPanel.waveformPanel.getDataPanel() : null;
    }

    public ValueTreeList getValuePanel()
    {
        return (mainPanel == null) ? null :
                (mainPanel.waveformPanel != null) ? mainPanel.waveformPanel.getValuePanel() : null;
    }

    public WaveformEditor getCanvas()
    {
        return (mainPanel == null) ? null : mainPanel.viewer;
    }

    public AbstractButton getToolbarButton()
    {
        return toolbarButton;
    }

    public JScrollBar getVerticalScrollBar()
    {
        return (mainPanel == null) ? null : mainPanel.verticalScrollBar;
    }

    public JScrollBar getHorizontalScrollBar()
    {
        return (mainPanel == null) ? null : mainPanel.horizontalScrollBar;
    }

    public WaveformExecutive getExecutive()
    {
        return executive;
    }

    public void setListener(TimeStampProvider listener)
    {
        this.listener = listener;
    }

    /**
     * Requires the main panel and its waveform panel to exist. Unlike the getters above, there is
     * no null check here.
     */
    public void addPanel(JPanel panel)
    {
        mainPanel.waveformPanel.addPanel(panel);
    }

    public JPanel getPanel()
    {
        return mainPanel.waveformPanel.getPanel();
    }

    /**
     * Returns false without changing anything while the executive or toolbar is missing, for
     * example during construction before createToolBar has run or after releaseResources.
     */
    public boolean updateControls()
    {
        if (executive == null || toolbar == null)
            return false;

        // The save-configuration action is shared through the content view. If it has no waveform
        // view yet, this view is attached while isSaveEnabled is read and detached again
        // afterwards, so an existing association is never replaced.
        ConfigAction saveRequestAction = (frameManager != null) ? (ConfigAction) frameManager.getAction(AppCommand.WAVEFORM_SAVE_CONFIGURATION) : null;
        WaveformView associateView = null;

        if (saveRequestAction != null)
        {
            associateView = saveRequestAction.getWaveformView();
            if (associateView == null)
                saveRequestAction.setWaveformView(this);

        }

        if (saveConfigButton != null)
            saveConfigButton.setEnabled((saveRequestAction != null) && saveRequestAction.isSaveEnabled());

        if (saveRequestAction != null && associateView == null)
            saveRequestAction.setWaveformView((WaveformView) null);

        // Each toolbar button mirrors the matching executive query, because createButton turned
        // off the buttons' automatic enabling.
        zoomInButton.setEnabled(executive.canZoomIn());
        zoomOutButton.setEnabled(executive.canZoomOut());
        zoomFitButton.setEnabled(executive.canZoomFit());

        goToCursorButton.setEnabled(true);
        goToTime0Button.setEnabled(executive.canGoToTimeZero());
        goToLastTimeButton.setEnabled(executive.canGoToLastTime());

        previousTransitionButton.setEnabled(executive.canGoToPreviousTransition());
        nextTransitionButton.setEnabled(executive.canGoToNextTransition());

        addMarkerButton.setEnabled(executive.canAddMarker());
        previousMarkerButton.setEnabled(executive.canGoToPreviousMarker());
        nextMarkerButton.setEnabled(executive.canGoToNextMarker());

        swapCursorsButton.setEnabled(executive.canSwapCursors());

        // Under Synthetica the cursor toggles are left unchanged.
        if (!LookAndFeelManager.isSynthetica())
        {
            primaryToggle.setEnabled(executive.canSetPrimaryCursor());
            primaryToggle.setSelected(executive.isPrimaryCursorSelected());
            secondaryToggle.setSelected(executive.isSecondaryCursorSelected());
        }
        if (removeRowButton != null)
            removeRowButton.setEnabled(executive.canRemoveSelected());

        // The add and remove row buttons exist only for editable views. In the editable branch the
        // save-configuration button is also hidden.
        if (!isEditable())
        {
            if (addRowButton != null)
                addRowButton.setVisible(false);
            if (removeRowButton != null)
                removeRowButton.setVisible(false);
        } else
        {
            if (addRowButton != null)
                addRowButton.setVisible(true);

            if (removeRowButton != null)
                removeRowButton.setVisible(true);

            if (saveConfigButton != null)
                saveConfigButton.setVisible(false);
        }

        mainPanel.setControlsEnabled(false);
        return true;
    }

    public void refreshCursors()
    {
        if (eventHandler != null)
            eventHandler.refreshCursors();
    }

    public boolean isEditable()
    {
        return editable;
    }

    @Override
    public void onStatusText(String text)
    {

    }

    @Override
    public void onErrorText(String text)
    {

    }

    /**
     * Queues updateControls on the event queue. The isDead check keeps a disposed view from
     * touching its nulled fields.
     */
    @Override
    public void updateControlsLater()
    {
        SwingUtilities.invokeLater(() ->
        {
            if (isDead())
                return;

            updateControls();
        });
    }

    private void createOptionsPanel()
    {
        // The options panel is placed in the same layered pane as the main panel, after that pane
        // has been given a BorderLayout.
        JComponent component = layeredPane;

        component.setLayout(new BorderLayout());
        optionsPanel = new OptionsPanelHolder(this);

        component.add(optionsPanel);
    }

    /**
     * After the first call, every call raises the lock depth while the executive updates and the
     * main panel reloads, so isLocked reports true for the whole reload. It then lowers the depth
     * again, giving a net change of zero.
     */
    public void refreshWaveform(boolean updateButtons, boolean reload)
    {
        // the first call only marks the view as initialized
        if (!initialized)
        {
            initialized = true;

            return;
        }

        changeLockDepth(true);
        executive.updateView();
        mainPanel.reloadData(reload);
        changeLockDepth(false);

        if (updateButtons)
            updateControls();
    }

    /**
     * Compares the shown title (without its trailing "*") and its modified flag with the
     * executive. For example, if the shown title is "wave1*" and the executive reports "wave1" as
     * unmodified, the title is set to "wave1". If nothing differs, nothing is changed.
     */
    public void updateTitle()
    {
        String title = getTitle();
        boolean modified = title.endsWith("*");
        if (modified)
        {
            // strip the modified marker
            title = title.substring(0, title.length() - 1);
        }
        if (!title.equals(executive.getTitle()) ||
                modified != executive.isModified())
        {
            String title2 = executive.getTitle();
            if (executive.isModified())
            {
                title2 += "*";
            }
            setDisplayTitle(title2);
        }
    }

    protected void setDisplayTitle(String title)
    {
        setTitle(title);
        setTabTitle(title);

        // Without a dockable frame the view is shown as a document. In that case the title also
        // goes to the pane host's document component and to the nearest ViewFrame ancestor, if
        // there is one.
        if (getDockableFrame() == null)
        {
            if (frameManager == null)
                return;

            DocumentComponent component = frameManager.getPaneHost().getDocumentComponent(this);
            if (component == null)
                WaveformHelper.debug("ERROR: DOCUMENT COMPONENT IS NULL");
            else
                component.setTitle(title);

            Container container = getParent();
            while (container != null && !(container instanceof ViewFrame))
                container = container.getParent();
            if (container != null)
            {
                ((ViewFrame) container).setTitle(title);
            }
        }

        refreshAll();
    }

    @Override
    public void onDeactivate()
    {
        super.onDeactivate();

        // When the view is not docked, deactivating it hands activation to whichever waveform view
        // the pane host reports as current.
        if (getDockableFrame() == null)
        {
            WaveformView view = (frameManager != null) ? frameManager.getPaneHost().getCurrentWaveformView() : null;
            if (view != null)
                frameManager.getPaneHost().activateView(view);
        }
    }

    protected Toolbar createToolBar()
    {
        // Docked views get a vertical toolbar. Under Synthetica it is switched to horizontal
        // further down and given an expand button.
        toolbar = new Toolbar(ViewTypes.WAVEFORM, this, frameManager);

        if (frameManager != null)
            frameManager.addToolbar(toolbar);


        toolbar.setOrientation(SwingConstants.VERTICAL);

        findButton = toolbar.addToggleButton("find", "Find", HelpStrings.WaveformView_FIND, false);
        findButton.setIcon(IconSet.FIND_IN_TEXT.getIcon());
        findButton.addActionListener(this);
        toolbar.addSeparator();

        // The save-configuration button is added only when the application is not running as the
        // waveform application.
        if (!AppEnvironment.isWaveform())
        {
            saveConfigButton = toolbar.addCommandButton(AppCommand.WAVEFORM_SAVE_CONFIGURATION, this, "_waveform_view");
        }

        if (isEditable())
        {
            addRowButton = toolbar.addMenuButton("new", "Add", HelpStrings.WaveformView_ADD);
            Toolbar.setMenuProvider(new WaveformCommandListener(this), addRowButton);
            removeRowButton = createButton(IconSet.REMOVE_ROW, "Remove selected", HelpStrings.WaveformView_REMOVE_SELECTED);
            toolbar.addSeparator();
        }

        addToolbarExtras();

        // The zoom buttons are looked up from the toolbar by key after the viewer has installed
        // its actions on it.
        mainPanel.viewer.initActions(toolbar, false, true);

        zoomInButton = toolbar.getStandardButton("zoom_in");
        zoomOutButton = toolbar.getStandardButton("zoom_out");
        zoomFitButton = toolbar.getStandardButton("zoom_fit");

        // Besides the viewer's own zoom-fit handling, this extra listener runs a refresh when zoom
        // fit is clicked.
        zoomFitButton.addActionListener(new RefreshActionListener(this));

        toolbar.addSeparator();

        goToCursorButton = createButton(IconSet.WAVEFORM_GO_TO_CURSOR,
                "Go to Cursor", HelpStrings.WaveformView_GOTO_CURSOR);

        goToTime0Button = createButton(IconSet.WAVEFORM_GOTO_TIME_0,
                "Go to Time 0", HelpStrings.WaveformView_GOTO_TIME_0);

        goToLastTimeButton = createButton(IconSet.WAVEFORM_GOTO_LAST_TIME,
                "Go to Last Time", HelpStrings.WaveformView_GOTO_LAST_TIME);

        previousTransitionButton = createButton(IconSet.WAVEFORM_PREVIOUS_TRANSITION,
                "Previous Transition", HelpStrings.WaveformView_PREVIOUS_TRANSITION);

        nextTransitionButton = createButton(IconSet.WAVEFORM_NEXT_TRANSITION,
                "Next Transition", HelpStrings.WaveformView_NEXT_TRANSITION);

        toolbar.addSeparator();

        addMarkerButton = createButton(IconSet.WAVEFORM_ADD_MARKER,
                "Add Marker", HelpStrings.WaveformView_ADD_MARKER);

        previousMarkerButton = createButton(IconSet.WAVEFORM_PREVIOUS_MARKER,
                "Previous Marker", HelpStrings.WaveformView_PREVIOUS_MARKER);

        nextMarkerButton = createButton(IconSet.WAVEFORM_NEXT_MARKER,
                "Next Marker", HelpStrings.WaveformView_NEXT_MARKER);

        toolbar.addSeparator();

        swapCursorsButton = createButton(IconSet.WAVEFORM_SWAP_CURSORS,
                "Swap Cursors", HelpStrings.WaveformView_SWAP_CURSORS);

        if (LookAndFeelManager.isSynthetica())
        {
            toolbar.setOrientation(SwingConstants.HORIZONTAL);
            toolbarButton = toolbar.addExpandButton();
            toolbarButton.addActionListener(new ToggleActionListener(this));
        }

        toolbar.registerCommand(AppCommand.WAVEFORM_RENAME_OBJECT, getMainPanel(), "_waveform_view");

        return toolbar;
    }

    /**
     * Adds an icon button named after the icon. Automatic enabling is turned off, so its state
     * depends only on updateControls. Clicks are routed to the cursor handler's shared listener.
     */
    private ResourceJideButton createButton(IconSet icon, String altText,
                                            Resource resource)
    {
        ResourceJideButton button = toolbar.addButton(icon.getName(), icon, altText, resource,
                SwingConstants.CENTER);
        button.setAutoEnable(false);
        button.addActionListener(eventHandler.buttonListener);
        return button;
    }

    private ParamWidget createToggleButton(IconSet icon, String altText,
                                           Resource resource)
    {
        ParamWidget button = toolbar.addIconToggleButton(icon.getName(), icon,
                altText, resource);
        button.addActionListener(eventHandler.buttonListener);
        return button;
    }

    public String getDescription()
    {
        return getTitle();
    }

    @Override
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
        return PAGE_EXISTS;
    }

    @Override
    public void zoomIn()
    {
        // Zooms by one step through the executive. canZoomIn and canZoomOut, however, ask the
        // viewer directly.
        executive.zoomIn(1);
    }

    @Override
    public void zoomOut()
    {
        executive.zoomOut(1);
    }

    @Override
    public void zoomFit()
    {
        executive.zoomFit();
    }

    @Override
    public void zoomReset()
    {

    }

    @Override
    public boolean canZoomIn()
    {
        return mainPanel.viewer.canZoomIn();
    }

    @Override
    public boolean canZoomOut()
    {
        return mainPanel.viewer.canZoomOut();
    }

    @Override
    public boolean canZoomFit()
    {
        return true;
    }

    public void showFindBar()
    {
        mainPanel.showFindBar();
    }

    public void hideFindBar()
    {
        mainPanel.hideFindBar();
    }

    public boolean isFindBarVisible()
    {
        return mainPanel.isFindBarVisible();
    }

    /**
     * Does nothing when there is no data panel, for example after releaseResources has dropped the
     * main panel.
     */
    public void expandAllItems()
    {
        if (getDataPanel() == null)
            return;
        getDataPanel().expandAll();
    }

    public void collapseAllItems()
    {
        if (getDataPanel() == null)
            return;
        getDataPanel().collapseAll();
    }

    @Override
    public void refresh()
    {

    }

    public void scrollTo(Rectangle rectangle)
    {
        mainPanel.viewer.scrollToRect(rectangle, true);
    }

    public Rectangle getContentBounds()
    {
        return mainPanel.viewer.getBaseBounds();
    }

    @Override
    public void accepts(FrameworkEvent event)
    {

    }

    /**
     * Every registered config notification is passed to the cursor handler. After release the
     * handler is null, so late events are ignored.
     */
    @Override
    public void onEvent(ConfigNotification event)
    {
        if (eventHandler == null)
            return;

        eventHandler.handleEvent(event);
    }

    @Override
    public void processKeyEvent(KeyEvent e)
    {
    }

    /**
     * A RuntimeException thrown while this component dispatches an event is logged instead of
     * being passed on up the event-dispatch call.
     */
    @Override
    protected void processEvent(AWTEvent e)
    {
        try
        {
            super.processEvent(e);
        } catch (RuntimeException ex)
        {
            AppEnvironment.logError(ex);
        }
    }

    @Override
    public void onShow()
    {

    }

    @Override
    public void onHide()
    {

    }

    @Override
    public void onResize()
    {

    }

    @Override
    public boolean isFloatable()
    {
        return false;
    }

    @Override
    public boolean isMaximizable()
    {
        return false;
    }

    @Override
    public boolean isDetachable()
    {
        return false;
    }

    /**
     * Requires a data panel. getDataPanel returns null once the main panel is gone.
     */
    public Collection<DataObject> getSelectedItems()
    {
        return getDataPanel().getSelectedItems();
    }

    /**
     * Raises the lock depth without lowering it again, so isLocked stays true after release. The
     * executive is disposed before the panels, the handlers and the options panel are cleaned up
     * and their fields are set to null.
     */
    private void releaseResources()
    {
        BlinkManager.getInstance().unregister(this);
        changeLockDepth(true);

        if (frameManager != null)
            frameManager.removeToolbar(toolbar);

        executive.dispose(true);
        executive = null;
        listener = null;

        mainPanel.cleanup();
        mainPanel = null;

        eventHandler.cleanup();
        eventHandler = null;
        stateManager.cleanup();
        stateManager = null;

        if (helper != null)
        {
            helper.cleanup();
            helper = null;
        }

        if (optionsPanel != null)
            optionsPanel.cleanup();

        optionsPanel = null;
        frameManager = null;

        removeAll();
    }

    /**
     * Does nothing once the main panel is released. Otherwise it stores the main split position
     * and the name/value split position in the preferences under fixed keys.
     */
    public void saveSplitPositions()
    {
        if (mainPanel == null)
            return;

        Preferences.getInstance().putInt("WAVEFORM_SPLITPANE_DIVIDER_LOCATION",
                mainPanel.splitPane.getDividerLocation(0));
        Preferences.getInstance().putInt("WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION",
                mainPanel.waveformPanel.splitPane.getDividerLocation(0));
    }

    @Override
    public void onSave()
    {
        super.onSave();
        // When Tcl is busy and the file chooser is showing, the split positions are not saved. The
        // superclass save has already run by then.
        if (AppEnvironment.isTclBusy() && FileDialogs.getFileChooser().isShowing())
            return;

        saveSplitPositions();
    }

    @Override
    public void cleanup()
    {
        // A null executive means releaseResources has already run, so repeated cleanup calls
        // return here.
        if (executive == null)
            return;

        // Listeners are removed before any part is released, so no notification reaches fields
        // that are being set to null. Settings are saved while the executive still exists.
        uninstallListeners();
        WaveformHelper.setIds(null);

        if (saveOnClose && !AppEnvironment.isShuttingDown())
            executive.saveSettings(true);

        releaseResources();
        super.cleanup();
        WaveformHelper.debug("WaveformView cleanup");
    }

    @Override
    public String toString()
    {
        return (executive != null) ? executive.toString() : "";
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        // Every action is first passed to the viewer. After that, this view handles only the find
        // toggle from a ParamWidget source and the options command, and then refreshes.
        if (mainPanel.viewer == null)
            return;

        mainPanel.viewer.actionPerformed(event);

        String cmd = event.getActionCommand();

        if (cmd.equals("find") && event.getSource() instanceof ParamWidget)
        {
            if (findButton.isSelected())
                showFindBar();
            else
                hideFindBar();
        }

        if (cmd.equals(AppCommand.OPTIONS.getKey()))
        {
            // Flips the options panel between shown and hidden on each options command.
            optionsPanel.setPanelVisible(!optionsPanel.isPanelVisible());
        }

        refreshAll();
    }

    @Override
    public void refreshAll()
    {
        // Returns early after release or before the main panel exists. Otherwise it redraws the
        // canvas, refreshes the toolbar and re-evaluates the button states.
        if (mainPanel == null)
            return;

        mainPanel.viewer.redrawAll();
        toolbar.refreshAll();
        updateControls();
    }

    @Override
    public void onResume()
    {
        if (AppEnvironment.isShuttingDown())
            return;

        super.onResume();
    }

    public CursorHandler getCursorHandler()
    {
        return eventHandler;
    }

    public StateManager getStateManager()
    {
        return stateManager;
    }

    @Override
    protected boolean isBuffered()
    {
        return false;
    }

    public JScrollPane getScrollPane()
    {
        return mainPanel.scrollPane;
    }

    public String getDocumentTitle()
    {
        return "Waveform Viewer";
    }

    protected void onPropertyChanged(PropertyChangeEvent evt)
    {

    }

    @Override
    public ViewSource getViewType()
    {
        return ViewTypes.WAVEFORM;
    }

    /**
     * Calls must be paired. For example, true, true, false leaves the depth at 1, so isLocked
     * stays true until one more false call.
     */
    public void changeLockDepth(boolean on)
    {
        if (on)
            lockDepth++;
        else
            lockDepth--;
    }

    public boolean isLocked()
    {
        return lockDepth > 0;
    }

    @Override
    public void onFrameEvent(FrameEvent frameEvent)
    {

    }

    @Override
    public boolean isBlinking()
    {
        return frozen;
    }

    @Override
    public void setBlinking(boolean blinking)
    {
        frozen = blinking;
    }

    @Override
    public void setPopupLocation(Point p)
    {
        // stored relative to this component
        screenPosition = new Point(p);
        // getLocationOnScreen requires the component to be showing. For example, a point (500,
        // 300) on screen with this view at (100, 50) is stored as (400, 250).
        screenPosition.translate(-getLocationOnScreen().x, -getLocationOnScreen().y);
    }

    /**
     * Runs the data panel's auto adjustment.
     *
     * @param checkBusy skip the adjustment while the data panel reports itself busy
     */
    public boolean tryAutoAdjust(boolean checkBusy)
    {
        // Returns true only when the adjustment actually ran. It returns false when there is no
        // data panel, or when checkBusy is set and the panel is busy.
        if (getDataPanel() == null)
            return false;
        if (checkBusy)
        {
            if (getDataPanel().isBusy())
            {
                return false;
            }
        }
        getDataPanel().autoAdjust();
        return true;
    }

    @Override
    public void setPopupSize(Dimension size)
    {
        displaySize = size;
    }

    public Point getScreenPosition()
    {
        return screenPosition;
    }

    public void setScreenPosition(Point position)
    {
        screenPosition = position;
    }

    /** The size that the view was given as a popup, else its own size. */
    public Dimension getSize2()
    {
        return displaySize != null ? displaySize : getSize();
    }

    /** The content view that holds the waveform. */
    public ContentView getContainer()
    {
        return frameManager;
    }

    /** The tree of the names of the wave objects. */
    public NameTreePanel getNameTree()
    {
        // The cast throws ClassCastException if the data panel is not a NameTreePanel. It returns
        // null when there is no data panel.
        return (NameTreePanel) getDataPanel();
    }

    /** The title of the view's tab, when the view is docked. */
    protected void setTabTitle(String title)
    {
        if (getDockableFrame() != null)
            getDockableFrame().setTabTitle(title);
    }

    public Dimension getDisplaySize()
    {
        return displaySize;
    }

    public void resetCanvas()
    {
        getCanvas().hideTooltip();
    }

    /**
     * The project view that shows the waveform (the hardware manager's view for a waveform of a
     * debug core), or null when the waveform is not in a project view.
     */
    public ui.views.ProjectView getDebugView()
    {
        return (frameManager instanceof ui.views.ProjectView) ? (ui.views.ProjectView) frameManager : null;
    }

    /** The frame of the window that shows the waveform. */
    public javax.swing.JFrame getFrame()
    {
        return (frameManager != null) ? frameManager.getFrame() : null;
    }

    /** The component that the waveform's dialogs are shown over: its window, else the view. */
    public java.awt.Component getParentComponent()
    {
        // Prefers the window that contains the view. If the view is not in a window, it uses the
        // content view's frame, and if there is no frame either, the view itself.
        java.awt.Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            return window;
        }
        javax.swing.JFrame frame = getFrame();
        return (frame != null) ? frame : this;
    }
}
