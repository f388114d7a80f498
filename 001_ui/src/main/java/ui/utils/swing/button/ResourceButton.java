/*
 * A JButton tied to a Resource. setResource stores it, names the button after the resource's enum
 * name when it has no valid name, and derives the tooltip from the description, text and resource
 * through computeToolTip and the overridden setToolTipText. Every constructor ends in initialize,
 * which registers with ActionRunner and adds the wait-cursor listener pair. After runLater, mouse
 * presses, matching keys and action events all try the callback through runIfIntervalPassed, which
 * shares lastClickTime with doClick and clickNow to throttle repeats.
 */
package ui.utils.swing.button;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import ui.data.common.AppMode;
import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.ActionSource;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.resources.base.AbstractResource;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

public class ResourceButton extends JButton implements ResourceHolder, ActionSource {
	private Resource m_resource;
    private String description;
    private ActionKey command;
    /**
     * Read by WaitCursorPressAdapter and WaitCursorRestoreListener; off by default, so neither
     * changes the cursor until setWaitCursorEnabled(true).
     */
    boolean waitCursorEnabled;

	/**
	 * Restored after each action. Because it starts as the default cursor, an action with no
	 * preceding press restores the default.
	 */
	Cursor savedCursor = SwingUtils.DEFAULT_CURSOR;
	/**
	 * One timestamp shared by the press, key and action paths and by doClick; each new time is
	 * measured against it.
	 */
	private long lastClickTime;
    private ActionEvent lastActionEvent;
    private boolean textEnabled = true;
    /**
     * Set by runLater; while null, runIfIntervalPassed does nothing and leaves lastClickTime
     * untouched.
     */
    public Runnable callback;
    private boolean fixedName = false;

    public ResourceButton(Resource resource) {
		this(null, (Icon) null, resource);
	}
	
	public ResourceButton(Icon icon, String text, Resource resource) {
		this(text, icon, (String) null, resource);
	}

    public ResourceButton(String text, Resource resource) {
		this(text, (Icon) null, (String) null, resource);
	}

	public ResourceButton(String text, Icon icon, Resource resource) {
		this(text, icon, (String) null, resource);
	}
	
	public ResourceButton(String text, Icon icon, String description, Resource resource) {
		super(text, icon);
		this.description = description;
		setResource(resource);
		initialize();
	}

    public ResourceButton(Action action, Resource resource) {
        super(action);
        setActionWithResource(action, resource);
        initialize();
    }

	public ResourceButton(Action action, String description, Resource resource) {
		super(action);
		this.description = description;
        setActionWithResource(action, resource);
        initialize();
	}

	/**
	 * command is assigned before setResource so the AppMode branches in setResource and
	 * setToolTipText can see it. setName runs after setResource, so the key replaces any enum-name
	 * fallback.
	 */
	public ResourceButton(ActionKey command) {
		super(command.getCaption(),command.getSmallIcon());
        this.command = command;
        this.description = command.getCaption();
        setResource(command.getResource());
        setActionCommand(command.getKey());
        setName(command.getKey());
        initialize();
	}

    public void updateFrom(String text, Icon icon, String description, Resource resource) {
        setText(text);
        setIcon(icon);
        this.description = description;
        // With a null resource the tooltip is not recomputed, so the new text and description only
        // show after a later setResource.
        if (resource != null) {
            setResource(resource);
        }
    }

    @Override
    public void setText(String text) {
        super.setText(text);
    }

    /** The text of the button with the resource that describes it (its tooltip and name). */
    public void setResourceText(String text, Resource resource) {
        setTextAndResource(text, resource);
    }

    public void setTextAndTooltip(String text, Resource resource) {
        setTextAndResource(text, resource);
    }

    public void setTextWithHelp(String text, Resource resource) {
        setTextAndResource(text, resource);
    }

    public void setTextAndResource(String text, Resource resource) {
        // The text is set first so that setResource's tooltip computation compares against the new
        // text; a null resource leaves the tooltip as it was.
        super.setText(text);
        if (resource!=null) {
            setResource(resource);
        }
    }


    @Override
    public void setAction(Action a) {
        // This goes through the override below, so it may still pick up the old action's long
        // description or the resource description before Swing installs the new action.
        setToolTipText(null);
        super.setAction(a);
        registerForStrings();
    }

    public void setActionWithDescriptions(Action action,
                                           String short_description,
                                           String long_description) {
        // These values are written into the shared Action object, so other components using the
        // same action see them too.
        action.putValue(Action.LONG_DESCRIPTION,long_description);
        action.putValue(Action.SHORT_DESCRIPTION,short_description);
        setAction(action);
    }

    public void setActionWithResource(Action action,
                                      Resource resource) {
        if (resource != null) {
            // An existing description wins. Otherwise it comes from the action's short description
            // or, failing that, its name. Example: no short description and NAME "Save" gives
            // description "Save".
            if (this.description == null) {
                if (action.getValue(Action.SHORT_DESCRIPTION) !=null
                        && action.getValue(Action.SHORT_DESCRIPTION) instanceof String) {
                    this.description = (String) action.getValue(Action.SHORT_DESCRIPTION);
                } else {
                    if (action.getValue(Action.NAME) instanceof String) {
                        this.description = (String) action.getValue(Action.NAME);
                    }
                }
            }
        }
        // setResource runs before the action is installed, so the resource-based tooltip is
        // computed first and the action's descriptions are applied afterwards.
        setResource(resource);
        if (resource == null) {
            setAction(action);
        } else {
            setActionWithDescriptions(action,
                    this.description != null ? this.description : resource.getDescription(),
                    resource.getDescription());
        }
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    /** Names the button by its text: the text shown, the resource that describes it, and the component name. */
    public void setName(String text, Resource resource) {
        setTextAndResource(text, resource);
        super.setName(text);
    }

    public void setNameAndFixed(String name, boolean fixedName) {
        super.setName(name);
        this.fixedName = fixedName;
    }

    @Override
    public void setToolTipText(String tooltip) {
        // In an active session and AppMode, a button built from an ActionKey gets no tooltip at
        // all.
        if (AppEnvironment.isSessionSet() && ((AppMode) null).isActive() && command!=null) {
            command.getKey();
            super.setToolTipText(null);
        } else {
            // An action's long description overrides the argument. With neither, a null argument
            // falls back to the resource description.
            if (getAction() !=null && getAction().getValue(Action.LONG_DESCRIPTION)!=null) {
                tooltip = Localizer.tooltipFor(getAction());
            } else
            if (tooltip == null && m_resource !=null) {
                tooltip = m_resource.getDescription();
            }
            String text = getText() != null ? getText().trim() : null;
            // A tooltip matching the trimmed text exactly (case-sensitive) is dropped. Example:
            // text " Save " and tooltip "Save" leave no tooltip.
            if (tooltip !=null && text !=null && tooltip.trim().compareTo(text)==0) {
                super.setToolTipText(null);
            } else {
                super.setToolTipText(Localizer.tooltipFor(tooltip,text,m_resource));
            }
        }
    }

    @Override
    public void setResource(Resource resource) {
            // Stored before either branch, so computeToolTip and setToolTipText read the new
            // resource.
            m_resource = resource;
        if (AppEnvironment.isSessionSet() && ((AppMode) null).isActive() && command!=null) {
            String key = command.getKey();
            // The key goes to setToolTipText, whose matching AppMode branch sets a null tooltip.
            setToolTipText(key);
        } else {
            if (m_resource !=null) {
                if (!StringUtils2.isValid(getName())) {
                    setName(m_resource.getEnumName());
                }
            }
            // The computed value still passes through the override above, so an action's long
            // description or the resource description can replace a null result.
            setToolTipText(computeToolTip());
        }
    }

    private String computeToolTip() {
        String value = getText();
        // With a resource, an explicit description is localized. Otherwise the text is localized
        // unless it matches the resource description after normalization, ignoring case. Example:
        // text "Open" and resource description "open" give null, and setToolTipText then drops the
        // fallback description because it equals the text.
        if (m_resource!=null) {
            if (description !=null) {
                return Localizer.localize(description,m_resource);
            } else {
                if (!StringUtils2.isValid(value) || !StringUtils2.normalize(value,true).equalsIgnoreCase(StringUtils2.normalize(((AbstractResource) null).getResourceDescription(m_resource),true))) {
                    return Localizer.localize(value,m_resource);
                } else {
                    return null;
                }
            }
        } else {
            // Without a resource, the description is used only if it is valid and the normalized
            // text is empty or differs from it, ignoring case.
            return StringUtils2.isValid(description) && (!StringUtils2.isValid(value) || !StringUtils2.normalize(value, true).equalsIgnoreCase(description)) ? description : null;
        }
    }

    @Override
	public Resource getResource() {
		return m_resource;
	}

    public ActionKey getCommand() {
        return command;
    }

    @Override
    public void doClick() {
        // Stamping the time before clicking keeps the action event this fires inside
        // ClickDelayListener's 1500 ms window, so a programmatic click does not run the callback.
        lastClickTime = ((Clock) null).now();
        super.doClick();
    }

    public void clickNow(boolean clicktime) {
        // true leaves lastClickTime alone, so the resulting action event is measured against the
        // previous stamp and may run the callback.
        if (!clicktime) {
            lastClickTime = ((Clock) null).now();
        }
        super.doClick();
    }

    /**
     * Empty hooks called by ButtonMouseAdapter on press and release; subclasses can override them.
     */
    public void onPress(MouseEvent e) {
    }

    public void onRelease(MouseEvent e) {
    }

    @Override
    public void runLater(Runnable callback) {
        // Each call replaces the callback and adds another full listener set. The key adapter gets
        // this same ClickDelayListener instance so it can remove it.
        this.callback = callback;
        ActionListener l = new ClickDelayListener(this);
        addActionListener(l);
        addMouseListener(new ButtonMouseAdapter(this));
        addKeyListener(new ButtonMnemonicKeyAdapter(this,l));
    }


    public void setWaitCursorEnabled(boolean waitCursorEnabled) {
        this.waitCursorEnabled = waitCursorEnabled;
    }


    public void setTextEnabled(boolean textEnabled) {
        this.textEnabled = textEnabled;
    }

    public boolean isTextEnabled() {
        return textEnabled;
    }

    public void setFixedName(boolean fixedName) {
        this.fixedName = fixedName;
    }

    public boolean isFixedName() {
        return fixedName;
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        // Recorded before listeners are notified, so they can already read it through
        // getLastActionEvent.
        lastActionEvent = event;
        super.fireActionPerformed(event);
    }

    @Override
    public void addNotify() {
        super.addNotify();
    }

    public void clearLastEvent() {
        lastActionEvent = null;
    }

    public ActionEvent getLastActionEvent() {
        return lastActionEvent;
    }

    @Override
	public String getSourceName() {
		String value = ((RobotScriptWriter) null).selectButton2(this);
		// When text is disabled, the idiom from RobotScriptWriter is prefixed with " // ".
		return textEnabled ? value : " // " + value;
	}
	
	private void initialize() {
        registerForStrings();
	}

    /**
     * Also reached from setAction, so the registration and the wait-cursor pair are added again
     * whenever an action is installed.
     */
    private void registerForStrings() {
        ((ActionRunner) null).registerComponent(this);
        addMouseListener(new WaitCursorPressAdapter(this));
        addActionListener(new WaitCursorRestoreListener(this));
    }



    final void runIfIntervalPassed(long when,long triggerInterval) {
        if (callback==null) return;
        // A zero event time is replaced by the current clock time.
        if (when==0) when = ((Clock) null).now();
        // lastClickTime is updated even when the run is skipped, so a burst keeps suppressing
        // itself. Example: presses at 1000, 1080 and 1160 with interval 100 run the callback at
        // most for the first one.
        if (when - lastClickTime > triggerInterval) {
            ((ActionRunner) null).runCallback(callback,false);
        }
        lastClickTime = when;
    }
}
