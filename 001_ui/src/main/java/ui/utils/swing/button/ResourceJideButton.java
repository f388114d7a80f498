/*
 * A JideButton that derives its tooltip and name from a Resource, an Action or an ActionKey, ties
 * its enabled state to a stateAllowed flag and to background tasks, and runs an optional click
 * handler through debounce listeners. Every constructor runs syncFromAction, which copies the
 * enabled flag from the action, applies the ActionKey's command, name and resource, and installs
 * the ActionRunner registration and the wait-cursor listeners. setModel installs a fresh
 * ResourceButtonModel bound to this button whatever model is passed. runLater adds action, mouse
 * and key debounce listeners that share lastEventTime through runIfIntervalElapsed, and the last
 * section adds toolbar display switches.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideButton;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.SwingConstants;

import ui.actions3.Toggleable;
import ui.data.common.AppMode;
import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.Strings;
import ui.utils.swing.ComponentUtils;
import ui.utils.swing.Localizer;
import ui.utils.swing.toolbar.Toolbar;

public class ResourceJideButton extends JideButton implements Toggleable, ResourceHolder, ActionSource
{
	/**
	 * Set only by the ActionKey constructors; when present it supplies command, name, resource and
	 * tooltip in syncFromAction, computeTooltip and the resource-key mode.
	 */
	private ActionKey resourceItem;
    private Resource m_resource;
    /**
     * Text used as tooltip, default name and SHORT_DESCRIPTION fallback; it need not match the
     * displayed text, since setTextIconAndResource stores its tooltip argument here.
     */
    private String caption;
    /**
     * WaitCursorMouseListener stores the pre-press cursor here and WaitCursorActionListener puts
     * it back.
     */
    Cursor savedCursor = ComponentUtils.DEFAULT_CURSOR;
    boolean waitCursor;
    public Runnable clickHandler;
    private long lastEventTime;
    private ActionEvent lastActionEvent;
    private boolean tooltipFlag = false;

	/**
	 * Read by isEnabled and ResourceButtonModel; when false, background tasks no longer affect the
	 * enabled state.
	 */
	boolean stateAllowed = true;

	public ResourceJideButton(String text, Resource resource)
	{
		super();
		this.caption = text;
		this.setResource(resource);
		syncFromAction();
	}

    public ResourceJideButton(Action action, Resource resource)
    {
        super(action);
        this.m_resource = resource;
        // Skipping setResource when the action already has a long description keeps computeTooltip
        // from overwriting that description in the action.
        if( action.getValue( Action.LONG_DESCRIPTION ) == null )
            setResource( resource );
        else
            this.m_resource = resource;

        syncFromAction();
    }

	public ResourceJideButton(IconSet icon, String text, Resource resource)
	{
		this( icon.getIcon(), text, resource );
	}

	public ResourceJideButton(Icon icon, String text, Resource resource)
	{
		super(icon);
		this.caption = text;
		this.setResource(resource);
		syncFromAction();
	}

	/**
	 * A button of the command under a caption of its own (shown as its text when {@code usetext});
	 * the command's icon, when it has one.
	 */
	public ResourceJideButton(ActionKey resourceItem, String caption, boolean usetext)
	{
		// Delegates with no icon and no text, then takes the command's small icon and this
		// caption.
		this(resourceItem, (IconSet) null, false);
		if (resourceItem.getSmallIcon() != null)
			this.setIcon(resourceItem.getSmallIcon());
		this.caption = caption;
		if (usetext)
		{
			this.setVerticalTextPosition(SwingConstants.BOTTOM);
			this.setHorizontalTextPosition(SwingConstants.CENTER);
			this.setText(caption);
		}
		else if (getIcon() == null)
		{
			// With no text requested and no icon the caption is still shown, so the button is not
			// left blank.
			this.setText(caption);
		}
	}

	/**
	 * @param usetext - draw the caption of <code>resourceItem</code> as text
	 */
	public ResourceJideButton(ActionKey resourceItem, IconSet iconImage, boolean usetext)
	{
		if (iconImage != null)
			this.setIcon(iconImage.getIcon());
		if (usetext)
		{
			this.setVerticalTextPosition(SwingConstants.BOTTOM);
			this.setHorizontalTextPosition(SwingConstants.CENTER);
			this.setText(resourceItem.getCaption());
		}
		this.resourceItem = resourceItem;
		this.caption = resourceItem.getCaption();
		setResource(resourceItem.getResource());
		syncFromAction();
	}
	@Override
	public Dimension getPreferredSize()
	{
		Dimension dim = super.getPreferredSize();
		double size;
		boolean sq;
		// Example: an icon-only button measured 22 by 30 becomes 30 by 30; any button with valid
		// text keeps the superclass size.
		sq = !Strings.isValid(this.getText()) && this.getIcon() != null;
		if(sq) {
			size = Math.max(dim.getWidth(), dim.getHeight());
			return new Dimension((int) size, (int) size);
		}
		else
			return dim;
	}
	@Override
	public boolean isEnabled2()
	{
		return stateAllowed;
	}
	
	@Override
	public void setEnabled2( boolean stateAllowed )
	{
		// Only stores the flag; the new value shows the next time isEnabled is queried.
		this.stateAllowed = stateAllowed;
	}	
	
	public void setWaitCursor( boolean waitCursor )
	{
		this.waitCursor = waitCursor;
	}
	
	public void setTextAndIcon(String text, IconSet icon, String tooltip, Resource resource)
	{
		this.setTextIconAndResource(text, icon.getIcon(), tooltip, resource);
	}

	public void setTextIconAndResource(String text, Icon icon, String tooltip, Resource resource)
	{
		this.setText(text);
		this.setIcon(icon);
		// The tooltip argument becomes the caption, which setResource uses as tooltip and name
		// when the resource is null.
		this.caption = tooltip;
		this.setResource(resource);
	}

	@Override
	public void setAction(Action action)
    {
        super.setAction(action);
    }

    
    public void setActionDescriptions( Action action, String shortDescription, String longDescription )
    {
        // Writes into the Action object itself, so every component bound to it sees the new
        // descriptions.
        action.putValue(Action.LONG_DESCRIPTION, longDescription);
        action.putValue(Action.SHORT_DESCRIPTION, shortDescription);
        this.setAction(action);
    }

    
    public void setActionWithResource( Action action, Resource resource )
    {
        // Runs before the action is attached, so its tooltip is computed against the previously
        // attached action, if any; with a resource, the resource description becomes both
        // descriptions.
        setResource(resource);
        if (resource == null)
            setAction(action);
        else
            setActionDescriptions(action, resource.getDescription(), resource.getDescription());
    }
    
    @Override
    public void setModel(ButtonModel newModel)
    {
        super.setModel(new ResourceButtonModel(this));
    }

	private void syncFromAction()
	{
		Action act = this.getAction();
		// A Toggleable action supplies the flag; any other action is checked by its
		// ACTION_COMMAND_KEY against the toolbar; with no action the flag keeps its value.
		if (act instanceof Toggleable)
			this.setEnabled2(((Toggleable) act).isEnabled2());
		else
			if (act != null) this.setEnabled2(((Toolbar) null).isActionAllowed((String) act.getValue(Action.ACTION_COMMAND_KEY)));
		if (resourceItem != null)
		{
			this.setActionCommand(resourceItem.getKey());
			this.setName(resourceItem.getKey());
			// now the resource
			this.setResource(resourceItem.getResource());
		}
		// syncFromAction runs only from constructors, one time per instance, so these listeners
		// are added once.
		this.installInteractionListeners();
	}

	
	private String computeTooltip() {
		// Order of precedence: the ActionKey tooltip, then the action with the resource
		// description written into its LONG_DESCRIPTION, then the caption with the resource;
		// without a resource, the action's tooltip or the bare caption. The action branches change
		// the shared Action.
		if (m_resource != null)
		{
			if( resourceItem != null ) {
				return resourceItem.getTooltip();
			}
			else
				if( getAction() != null ) {
					Action a =  getAction();
					a.putValue(Action.LONG_DESCRIPTION, ((ResourceHelper) null).getResourceDescription(m_resource));
					
					if ( Strings.isValid( caption ) && a.getValue( Action.SHORT_DESCRIPTION ) == null )
			            a.putValue( Action.SHORT_DESCRIPTION, caption );
					return Localizer.actionTooltip( getAction());
				}
			else {
				return Localizer.resourceTooltip(caption,  m_resource);
			}
		}
		else if( getAction() != null ) {
			Action a = getAction();
	        if ( Strings.isValid( caption ) && a.getValue( Action.SHORT_DESCRIPTION ) == null )
	            a.putValue( Action.SHORT_DESCRIPTION, caption );
			return Localizer.actionTooltip( getAction());
		}
		else {
			return caption;
		}
	}	

	
	@Override
	public void setToolTipText(String text) {
		
		// Resource-key mode replaces any text with the ActionKey's key.
		if( ((AppMode) null).showsResourceKeys() && resourceItem != null){
			super.setToolTipText(resourceItem.getKey());
			return;
		}
	
		else if( getAction() !=null && getAction().getValue( Action.LONG_DESCRIPTION ) != null ) {
			text = Localizer.actionTooltip( getAction());
		}
		else if( m_resource != null ) {
			text = computeTooltip();
		}
		
		// The button text joins the composed tooltip only when no action is attached.
		super.setToolTipText(Localizer.composeTooltip(text, getAction() ==null ? getText(): null, m_resource));
	}
	
	
	public void setToolTipText(String text, boolean raw) {
		if( ((AppMode) null).showsResourceKeys() && resourceItem != null){
			super.setToolTipText(resourceItem.getKey());
			return;
		}
		// Raw text skips localization and composition but still gives way to resource-key mode
		// above.
		if (raw) {
			super.setToolTipText(text);
		}
		else {
			setToolTipText(text);
		}
	}
	
	public ActionKey getResourceItem()
	{
		return resourceItem;
	}

	@Override
	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		// this should also set the enabled state of the action
		if (getAction() != null)
		{
			// Changing the action also changes the enabled state of every component bound to it.
			getAction().setEnabled(b);
		}
	}

	@Override
	public boolean isEnabled()
	{
		// Example: stateAllowed true with a background task active gives false; stateAllowed false
		// ignores background tasks and follows the base state.
		return (!stateAllowed || !AppEnvironment.isBackgroundTaskActive()) && super.isEnabled();
	}

	public void onPress(MouseEvent me) {}
	
	@Override
	protected void fireActionPerformed(ActionEvent e)
	{
		// Stored before listeners run, so they can read it through getLastActionEvent.
		this.lastActionEvent = e;
		super.fireActionPerformed(e);
	}

	public void clearLastActionEvent()
	{
		this.lastActionEvent = null;
	}

	public ActionEvent getLastActionEvent()
	{
		return lastActionEvent;
	}

	@Override
	public void doClick()
	{
		// Stamping the time first makes the debounce listeners measure their interval from this
		// call.
		this.lastEventTime = ((Clock) null).now();
		super.doClick();
	}

	public void doTimedClick(boolean synthetic)
	{
		// A synthetic click leaves lastEventTime alone, so the debounce window is not restarted.
		if (!synthetic)
		{
			this.lastEventTime = ((Clock) null).now();
		}
		super.doClick();
	}
	
	@Override
    public void runLater( Runnable runnable )
    {
		clickHandler = runnable;

        // action events run the callback only after a 1.5 second pause
        DebounceActionListener dehla = new DebounceActionListener(this);
        addActionListener( dehla );
        // A mouse press is checked against 100 ms and records its time, so the action event from a
        // click released within 1500 ms of its press falls inside the window and does not run the
        // handler again.
        DebounceMouseListener dmml = new DebounceMouseListener(this);
        addMouseListener( dmml );
        // activation key or Alt+mnemonic
        DebounceKeyListener dekl = new DebounceKeyListener(this);
        addKeyListener( dekl );
    }
	
	@Override
	public String getSourceName()
	{
		return ((RobotScriptWriter) null).toScript(this);
	}

	/**
	 * Reapplies text, icon, tooltip and enabled state after the action's values were changed in
	 * place, for example by computeTooltip.
	 */
	public void reapplyActionProperties()
	{
		// re-read the action's properties
		configurePropertiesFromAction(this.getAction());
	}
	
	@Override
	public void addNotify()
	{
		super.addNotify();
		// Focus is turned off each time the button joins a displayable hierarchy, undoing any
		// earlier setFocusable(true).
		this.setFocusable(false);
	}
	
	@Override
	public void setResource(Resource resource) {
		// The field is set before any branch so computeTooltip sees the new resource; with neither
		// resource nor caption, tooltip and name stay unchanged.
		m_resource = resource;
		if (((AppMode) null).showsResourceKeys() && resourceItem != null)
		{
			super.setToolTipText(resourceItem.getKey());
		} else
		{
			if (m_resource != null)
			{
				super.setToolTipText(computeTooltip());
				if( !Strings.isValid( this.getName() ) )
					this.setName(resource.getEnumName());
			} else
			{
				if (caption != null)
				{
					super.setToolTipText(caption);
					if( !Strings.isValid( this.getName() ) )
						this.setName( caption );
				}
			}
		}
	}

	@Override
	public Resource getResource() {
		return m_resource;
	}

	private void installInteractionListeners()
	{
		((ActionRunner) null).register(this);
		// The mouse listener switches to the busy cursor on press and the action listener restores
		// it after the click.
		this.addMouseListener(new WaitCursorMouseListener(this));
		this.addActionListener(new WaitCursorActionListener(this));
	}

	/**
	 * Runs the click handler only if more than <code>threshold</code> ms
	 * have passed since the previous event
	 *
	 * @param now the time of the event
	 * @param threshold the minimum interval in ms
	 */
	final void runIfIntervalElapsed(long now, long threshold)
	{
		// Without a handler the event time is not recorded either.
		if (clickHandler == null) return;

		// Example: last event at 5000 and threshold 100; a press at 5080 does not run the handler
		// but still moves lastEventTime to 5080.
		if ((now - this.lastEventTime) > threshold)
		{
			((ActionRunner) null).run(clickHandler, false);
		}
		this.lastEventTime = now;
	}

	@Override
	public void setName(String name) {
		
		super.setName(name);
	}
	
	public void setNameAndTooltipFlag(String name, boolean tpFlag) {
		
		super.setName(name);
		tooltipFlag = tpFlag;
	}
	
	public void setTooltipFlag(boolean tpFlag) {
		
		tooltipFlag = tpFlag;
	}
	
	public boolean isTooltipFlag() {
		return tooltipFlag;
	}

	// ---------------------------------------------------------------------------------------------
	// Look and behaviour in toolbars

	/** Whether the toolbar enables and disables the button with its command; true unless set off. */
	private boolean autoEnable = true;
	/** Set when a click must not leave the button selected (pressed). */
	private boolean unselectable;
	/** The text while it is hidden, to put back. */
	private String hiddenText;

	public void setAutoEnable(boolean autoEnable) {
		this.autoEnable = autoEnable;
	}

	public boolean isAutoEnable() {
		return autoEnable;
	}

	/** Whether the button paints its border and background (a plain icon otherwise). */
	public void setDecorated(boolean decorated) {
		setBorderPainted(decorated);
		setContentAreaFilled(decorated);
		setFocusPainted(decorated);
	}

	/**
	 * Whether the button is drawn as one of a group of toolbar buttons, or on its own (with the
	 * frame of a tool box button).
	 */
	public void setGrouped(boolean grouped) {
		// TOOLBAR_STYLE and TOOLBOX_STYLE are JideButton's style constants.
		setButtonStyle(grouped ? TOOLBAR_STYLE : TOOLBOX_STYLE);
	}

	public void setSelectable(boolean selectable) {
		// Clears any current selection at once, since setSelected below keeps it false from then
		// on.
		this.unselectable = !selectable;
		if (!selectable) {
			super.setSelected(false);
		}
	}

	@Override
	public void setSelected(boolean selected) {
		// While unselectable every request becomes false, whatever the caller passes.
		super.setSelected(!unselectable && selected);
	}

	/** Shows or hides the button (it keeps its place in the list of its toolbar). */
	public void setShown(boolean shown) {
		setVisible(shown);
	}

	/** Shows the text beside the icon, or the icon alone (the text then stays in the tooltip). */
	public void setTextVisible(boolean visible) {
		// hiddenText doubles as the hidden state: repeated hide calls keep the first saved text,
		// repeated show calls do nothing, and text set while hidden is replaced by the saved text
		// when shown again.
		if (!visible && hiddenText == null) {
			hiddenText = getText();
			super.setText("");
		} else if (visible && hiddenText != null) {
			super.setText(hiddenText);
			hiddenText = null;
		}
	}
}
