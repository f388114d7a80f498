/*
 * A ResourceJideButton2 drawn in JIDE hyperlink style. While its hyperlink flag is set, action
 * listeners are wrapped in HyperlinkGuardListener, so clicks are dropped whenever isCommandActive
 * reports true. initialize turns the flag on, applies the style, colours and icon gap, and only
 * then adds the given listener, so that listener gets wrapped. One constructor resolves an
 * ActionKey to its ActionHandler through a ContentView. The flag doubles as the Toggleable
 * enabled2 state, and getCursor chooses a hand or rollover cursor.
 */
package ui.utils.swing.button;

import com.jidesoft.swing.JideButton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.UIManager;

import ui.actions3.Toggleable;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.views.ContentView;

public class HyperlinkButton extends ResourceJideButton2 implements Toggleable{

    /**
     * When true, getCursor returns the hand cursor before any rollover check.
     */
    private boolean pointerCursor;
    /**
     * Read by HyperlinkGuardListener on each event, and toggled through setEnabled2.
     */
    boolean hyperlink = false;

    public HyperlinkButton(String caption, ActionListener listener, Resource resource) {
        this(caption, (Icon) null, listener, resource);
    }

	
	public HyperlinkButton(String caption, Icon icon, Resource resource) {
        this(caption, icon, (ActionListener) null, resource);
	}

    public HyperlinkButton(String string, Resource resource) {
        this(string, (Icon) null, (ActionListener) null, resource);
    }

    public HyperlinkButton(String caption, Icon icon, ActionListener listener, Resource resource) {
        super(caption, icon,resource);
		initialize(listener);
	}

	/**
	 * The CommandAction is added as a plain listener, not through setAction. The button's text and
	 * icon therefore come from the caption argument and the key's small icon, not from the
	 * action's values.
	 */
	public HyperlinkButton(String caption, ActionKey command, ContentView contentView) {
		super(caption, command.getSmallIcon(), command.getResource());
        ActionHandler handler = contentView.findHandler(command);
        if (handler==null) {
            throw new IllegalArgumentException("could not find CommandHandler for " + command.getCaption());
        }
		initialize(new CommandAction(this,command, handler));
        // Availability is taken once, at construction; it is not re-read later.
        setEnabled(handler.isAvailable());
	}

    public String getToolTipText() {
        // Always null, so callers reading the tooltip get nothing, whatever the inherited
        // setToolTipText or setResource stored.
        return null;
    }

    @Override
    public boolean isEnabled2() {
        return hyperlink;
    }

    @Override
    public void setEnabled2(boolean enabled2) {
        this.hyperlink = enabled2;
    }

    private void initialize(ActionListener listener) {
        // Must be set before the listener is added below, since addActionListener wraps listeners
        // only while the flag is true.
        hyperlink = true;
        setButtonStyle(JideButton.HYPERLINK_STYLE);
        // The hyperlink decoration is kept visible at all times unless LookAndFeelManager reports
        // Synthetica.
        setAlwaysShowHyperlink(!((LookAndFeelManager) null).isSynthetica());
        setFocusable(false);
        setForeground(getNormalForeground());
        setForegroundOfState(0,getNormalForeground());
        setIconTextGap(UIManager.getInt("JideButton.textIconGap"));
        if (listener!=null) {
            addActionListener(listener);
        }
    }

    public boolean isCommandActive() {
        return AppEnvironment.warnIfBackgroundTaskRunning(this);
    }

    @Override
    public void addActionListener(ActionListener l) {
        // A null listener is passed through unwrapped. Listeners added while the flag is false, or
        // before initialize runs, are not guarded.
        if (hyperlink && l!=null) {
            l = new HyperlinkGuardListener(this,l);
        }
        super.addActionListener(l);
    }

    protected Color getNormalForeground() {
        return ((Colors) null).getNormalForeground();
    }

    protected Color getRolloverForeground() {
        return ((Colors) null).getRolloverForeground();
    }

    public void setPointerCursor(boolean pointerCursor) {
        this.pointerCursor = pointerCursor;
    }

    @Override
    public Cursor getCursor() {
        if (pointerCursor) {
            return SwingUtils.HAND_CURSOR;
        }
        // The rollover cursor needs hyperlink style, rollover support, an active rollover and
        // either non-empty text or an icon; otherwise the inherited cursor is used.
        if (getButtonStyle() == HYPERLINK_STYLE && isRolloverEnabled() &&
            getModel().isRollover() && ((getText() != null && getText().length() > 0) || getIcon() != null)) {
            return SwingUtils.ROLLOVER_CURSOR;
        }
        return super.getCursor();
    }
}
