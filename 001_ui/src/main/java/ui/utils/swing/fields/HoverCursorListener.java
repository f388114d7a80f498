/*
 * Tracks mouse movement over a ResourceTextField. Over the reserved clear icon it raises
 * tooltipsForced and shows the click cursor and the clear label. Elsewhere it drops the flag and
 * puts back the field's saved cursor and tooltip.
 */
package ui.utils.swing.fields;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import ui.utils.swing.SwingUtils;

class HoverCursorListener implements MouseMotionListener
{
    final ResourceTextField textField;

    HoverCursorListener(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void mouseDragged(MouseEvent e)
    {
    }

    @Override
    public void mouseMoved(MouseEvent e)
    {
        if (textField.isIconSpaceReserved() && textField.isInIconBounds(e.getPoint()))
        {
            textField.tooltipsForced = true;
            textField.setCursor(SwingUtils.CLICK_CURSOR);
            textField.setToolTipText(TextFieldUtils.CLEAR_LABEL);
        }
        else
        {
            if (textField.tooltipsForced)
            {
                textField.tooltipsForced = false;
            }

            // Restoring only when the cursor differs avoids setting the tooltip again on every
            // move away from the icon.
            if (textField.getCursor() != textField.savedCursor)
            {
                textField.setCursor(textField.savedCursor);
                textField.setToolTipText(textField.toolTip);
            }
        }
    }
}
