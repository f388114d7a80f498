/*
 * Extends JXButton with a Resource that supplies the tooltip and a default component name,
 * remembers the last fired ActionEvent, and debounces a click handler installed through runLater.
 * Each constructor calls initFromResource, which sets the resource and registers the button with
 * ActionRunner. runLater adds a listener that calls runIfIntervalElapsed with a 1500 ms window,
 * plus mouse and key adapters, and doClick and doTimedClick stamp lastEventTime so later events
 * measure their interval from the click.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;

import org.jdesktop.swingx.JXButton;

import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.Clock;
import ui.utils.Strings;
import ui.utils.swing.Localizer;

/**
 * A lean subclass of JXButton which supports an associated resource for
 * the tooltip text.
 */
public class ResourceJXButton extends JXButton implements ResourceHolder, ActionSource
{
	private Resource m_resource;
    /**
     * Set by runLater; runIfIntervalElapsed passes it to ActionRunner.
     */
    public Runnable clickHandler;
    /**
     * Shared by every path into runIfIntervalElapsed and by the click methods; starts at 0, so the
     * first event is measured against zero.
     */
    private long lastEventTime;
    private boolean plainName = true; // when false the localized text is prefixed with " // "
	private ActionEvent lastActionEvent;

    public ResourceJXButton( Resource resource )
    {
        super();
        initFromResource( resource );
    }

	public ResourceJXButton(String text, Resource resource)
	{
		super(text);
        initFromResource( resource );
	}

	public ResourceJXButton(Action a, Resource resource)
	{
		super(a);
        initFromResource( resource );
	}

	public ResourceJXButton(Icon icon, Resource resource)
	{
		super(icon);
        initFromResource( resource );
	}

	public ResourceJXButton(String text, Icon icon, Resource resource)
	{
		super(text, icon);
        initFromResource( resource );
	}

    private void initFromResource( Resource resource )
    {
        this.setResource(resource);
        installListeners();
    }

	@Override
	protected void fireActionPerformed(ActionEvent e)
	{
		// Stored before listeners run, so any listener can read the current event through
		// getLastActionEvent.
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
    public void setToolTipText( String text )
    {
		// An action's long description wins over the passed text; otherwise a null text falls back
		// to the resource description.
		if (getAction() != null && getAction().getValue(Action.LONG_DESCRIPTION) != null)
		{
			text = Localizer.actionTooltip(getAction());
		} else
		{
			if (text == null && m_resource != null)
				text = m_resource.getDescription();
		}
		super.setToolTipText(Localizer.composeTooltip(text, this.getText(), m_resource));
	}

	@Override
	public void setResource(Resource resource)
	{
		m_resource = resource;
        // With a null resource the tooltip and name keep their earlier values.
        if( m_resource != null )
        {
            super.setToolTipText( computeTooltipText() );
            // Fills in a name only when none is set, so an explicit name survives later
            // setResource calls.
            if( !Strings.isValid( this.getName() ) )
				this.setName( resource.getEnumName() );
        }
	}

	@Override
	public Resource getResource()
	{
		return m_resource;
	}

	private String computeTooltipText()
	{
        String tooltip = null;
        if( m_resource != null )
        {
			tooltip = Localizer.resourceTooltip(this.getText(), m_resource);
        }

		return tooltip;
	}

	public void onPress(MouseEvent evt) {};

	@Override
	public void doClick()
	{
		this.lastEventTime = ((Clock) null).now();
		super.doClick();
	}

	public void doTimedClick(boolean synthetic)
	{
		// A synthetic click leaves lastEventTime alone, so it does not restart the debounce
		// window.
		if (!synthetic)
		{
			this.lastEventTime = ((Clock) null).now();
		}
		super.doClick();
	}

	/**
	 * Configure its behaviour for running tasks
	 *
	 * @param runnable typically a task to be run
	 */
	@Override
	public void runLater( Runnable runnable )
	{
		// Listeners are added on every call, not replaced.
		clickHandler = runnable;

	    DebounceJXActionListener dajal = new DebounceJXActionListener(this);
		this.addActionListener( dajal );// action events run the callback only after a 1.5 second pause

		PressTimingMouseAdapter pmla = new PressTimingMouseAdapter(this);
		this.addMouseListener( pmla );
		MnemonicKeyAdapter mka = new MnemonicKeyAdapter(this, dajal);
		this.addKeyListener( mka );
	}

	public void setPlainName(boolean plainName)
	{
		this.plainName = plainName;
	}

	@Override
	public String getSourceName()
	{
		String localizedText = ((RobotScriptWriter) null).toScript(this);
		return (plainName ? localizedText : " // " + localizedText);
	}

	private void installListeners()
	{
		((ActionRunner) null).register(this);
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
		// Example: last event at 10000, threshold 1500; an event at 11200 gives 1200, so nothing
		// runs, yet lastEventTime moves to 11200, so events arriving steadily inside the window
		// keep the handler from running.
		if ((now - this.lastEventTime) > threshold)
		{
			((ActionRunner) null).run(clickHandler, false);
		}
		this.lastEventTime = now;
	}

}
