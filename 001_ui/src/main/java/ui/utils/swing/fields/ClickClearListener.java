/*
 * Mouse listener that clears a ResourceTextField when its clear icon is clicked, and selects all
 * the text of a read-only field that accepts input on the press that focuses it. A click inside
 * the icon bounds empties the text, runs the field's pending action, restores the saved cursor and
 * tooltip, posts synthetic key events and then calls onChanged. Entering and leaving the field
 * switch focusableWhenLocked on and off.
 */
package ui.utils.swing.fields;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import ui.utils.Clock;

class ClickClearListener implements MouseListener
{
    final ResourceTextField textField;

    ClickClearListener(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void mousePressed(final MouseEvent e)
    {
        // Select-all applies only to a non-editable field that still accepts input, and only on
        // the press that brings it focus; invokeLater defers it until the current press has been
        // handled.
        if (!textField.isEditable() && textField.acceptsInput)
        {
            if (!((JTextField) (e.getSource())).hasFocus())
            {
                SwingUtilities.invokeLater(() -> ((JTextField) e.getSource()).selectAll());
            }
        }
    }

    @Override
    @Deprecated
    public void mouseClicked(MouseEvent e)
    {
        // A click does nothing unless icon space is reserved and the point lies inside the icon
        // bounds.
        if (textField.isIconSpaceReserved())
        {
            if (textField.isInIconBounds(e.getPoint()))
            {
                textField.setText("");
            }
            else
            {
                return;
            }
        }
        else
        {
            return;
        }

        // runPending is set to true before runPendingAction is called; KeyPressHandler sets the
        // same flag on ordinary typing.
        textField.runPending = true;
        textField.runPendingAction();

        textField.setCursor(textField.savedCursor);
        textField.setToolTipText(textField.toolTip);

        // The events carry key code 0 and go onto the system event queue, so the field's key
        // listeners receive them after this handler returns.
        KeyEvent typingEvent = new KeyEvent(textField, KeyEvent.KEY_TYPED, Clock.now(), 0, 0);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(typingEvent);

        KeyEvent escUpEvent = new KeyEvent(textField, KeyEvent.KEY_PRESSED, Clock.now(), 0, 0);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(escUpEvent);
        KeyEvent escDownEvent = new KeyEvent(textField, KeyEvent.KEY_RELEASED, Clock.now(), 0, 0);
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(escDownEvent);

        textField.onChanged();
    }

    @Override
    public void mouseEntered(MouseEvent e)
    {
        textField.focusableWhenLocked = true;
    }

    @Override
    public void mouseExited(MouseEvent e)
    {
        // Turning the shared ToolTipManager off and on hides any tooltip still showing, such as
        // the clear label shown while hovering over the icon.
        ToolTipManager.sharedInstance().setEnabled(false);
        ToolTipManager.sharedInstance().setEnabled(true);
        textField.focusableWhenLocked = false;
    }

    @Override
    public void mouseReleased(MouseEvent e)
    {
    }
}
