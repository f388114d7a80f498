/*
 * Static helpers for Swing text fields used with ResourceTextField. They install key filters, set
 * and read text from any thread, paint a placeholder, decide whether the clear icon applies, fire
 * the field's action listeners, scroll a text view to a line and attach a validator through a
 * document filter. Only fireAction needs a ResourceTextField; the others take plain Swing types.
 * The thread-aware helpers act directly on the event dispatch thread or when sync is false, and
 * otherwise block in invokeAndWait.
 */
package ui.utils.swing.fields;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultCaret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import ui.frmwork.AppCommand;
import ui.help.HelpStrings;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.LocaleUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.color.Colors;

/**
 * Non-builder methods for ResourceTextField.
 */
public class TextFieldUtils
{
    /**
     * Client property that, when it is Boolean.TRUE, lets isClearable and isClearableWhenEditable
     * accept fields narrower than 100 pixels.
     */
    public static final String CLEARABLE_IGNORE_WIDTH_KEY = "Clearable.ignoreWidth";
    /**
     * Menu keys are the command keys with "_menu" appended.
     */
    public static final String CUT_MENU_KEY = AppCommand.CUT.getKey() + "_menu";
    public static final String PASTE_MENU_KEY = AppCommand.PASTE.getKey() + "_menu";
    public static final String UNDO_MENU_KEY = AppCommand.UNDO.getKey() + "_menu";
    public static final String REDO_MENU_KEY = AppCommand.REDO.getKey() + "_menu";
    public static final String CLEAR_LABEL = Localizer.localize("Clear", HelpStrings.HTextFieldUtils_CLEAR);
    /**
     * Width of the clear icon area, scaled by SwingUtils.scale from 18.
     */
    public static final int CLEAR_ICON_WIDTH = SwingUtils.scale(18.0F);

    public static void addRightKeyFilter(JTextField textField)
    {
        textField.addKeyListener(new RightKeyFilter());
    }

    public static void addKeyConsumer(JTextField textField)
    {
        textField.addKeyListener(new TextKeyConsumer());
    }

    /**
     * Sets the text of any JTextComponent without losing the caret. With a DefaultCaret the update policy is set to NEVER_UPDATE during the change,
     * otherwise mark and dot are restored afterwards (clamped to the new length). An invalid text is replaced by an empty string.
     */
    public static void setTextPreservingCaret(JTextComponent textField, String text)
    {
        if (!StringUtils2.isValid(text))
        {
            text = "";
        }

        if (textField.getCaret() instanceof DefaultCaret)
        {
            DefaultCaret caret = (DefaultCaret) textField.getCaret();
            int updatePolicy = caret.getUpdatePolicy();
            // The finally block restores the previous update policy even when setText throws.
            caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
            try
            {
                textField.setText(text);
            }
            finally
            {
                caret.setUpdatePolicy(updatePolicy);
            }
        }
        else
        {
            // Preserve mark and dot.
            int mark = textField.getCaret().getMark();
            int dot = textField.getCaretPosition();
            try
            {
                // Mark and dot will be set to 0.
                textField.setText(text);
            }
            finally
            {
                // Clamping to the new length: with mark 3, dot 8 and new text of 5 characters, the
                // selection becomes 3 to 5.
                int len = textField.getDocument().getLength();
                if (mark > len)
                {
                    mark = len;
                }
                if (dot > len)
                {
                    dot = len;
                }
                // Setting the mark first and then moving to dot rebuilds the selection in its
                // original direction.
                textField.setCaretPosition(mark);
                if (dot != mark)
                {
                    textField.moveCaretPosition(dot);
                }
            }
        }
    }

    public static void paintPlaceholder(JTextField textField, String placeHolder, Graphics g)
    {
        // A null or empty placeholder draws nothing.
        if (placeHolder == null || placeHolder.isEmpty()) return;

        // The placeholder is drawn only while the field is unfocused and empty.
        if (!textField.hasFocus() && textField.getText().isEmpty())
        {
            int height = textField.getHeight();

            Graphics2D g2d = (Graphics2D) g;
            Font oldFont = g2d.getFont();
            Font derivedFont = derivePlaceholderFont(height, oldFont);
            Color oldColor = g2d.getColor();

            g.setFont(derivedFont);
            g.setColor(Colors.PLACEHOLDER_COLOR);

            Insets in = textField.getInsets();
            FontMetrics fm = g.getFontMetrics();
            int fontHeight = fm.getHeight();
            // The font height is centred in the field and the bottom inset is subtracted. For
            // height 24, font height 16 and bottom inset 2: y = 4 + 16 - 2 = 18.
            int y = ((height - fontHeight) / 2) + fontHeight - in.bottom;
            // x starts 3 scaled pixels inside the left inset.
            int x = textField.getInsets().left + SwingUtils.scale(3.0F);

            // Turn on antialiasing, restore the original hints at the end
            RenderingHints originalHints = g2d.getRenderingHints();
            AntialiasingHelper.setAntialiasing(g, true);
            g2d.drawString(placeHolder, x, y);
            g2d.setRenderingHints(originalHints);

            // Font and colour are put back, so later painting on the same Graphics is unaffected.
            g.setFont(oldFont);
            g.setColor(oldColor);
        }
    }

    /**
     * Get the plain font for the placeholder. On Linux it is one point smaller when the field is less than 19 pixels high.
     */
    private static Font derivePlaceholderFont(int height, Font textFieldFont)
    {
        Font derivedFont;
        if (AppEnvironment.isLinux())
        {
            derivedFont = textFieldFont.deriveFont((LocaleUtils.isRightToLeft() ? Font.PLAIN : Font.PLAIN), (height < 19 ? textFieldFont.getSize() - 1 : textFieldFont.getSize()));
        }
        else
        {
            derivedFont = textFieldFont.deriveFont(LocaleUtils.isRightToLeft() ? Font.PLAIN : Font.PLAIN);
        }
        return derivedFont;
    }

    public static boolean isClearable(JTextField textField)
    {
        // A white field with a non-black foreground, or any field with an italic font, is never
        // clearable.
        if ((!(textField.getForeground().equals(Color.BLACK)) && textField.getBackground().equals(Color.WHITE)) || textField.getFont().getStyle() == Font.ITALIC)
            return false;
        // Fields narrower than 100 pixels are excluded unless the ignore-width client property is
        // Boolean.TRUE.
        if (!Boolean.TRUE.equals(textField.getClientProperty(CLEARABLE_IGNORE_WIDTH_KEY)) && textField.getWidth() < 100) return false;
        assert IconSet.getClearIcon() != null;
        // Otherwise the field must hold text and be both editable and enabled.
        return !textField.getText().isEmpty() && textField.isEditable() && textField.isEnabled();
    }

    // Like isClearable, but a non editable field also counts when clearable is true
    public static boolean isClearableWhenEditable(JTextField textField, boolean clearable)
    {
        if ((!(textField.getForeground().equals(Color.BLACK)) && textField.getBackground().equals(Color.WHITE)) || textField.getFont().getStyle() == Font.ITALIC)
            return false;
        if (!Boolean.TRUE.equals(textField.getClientProperty(CLEARABLE_IGNORE_WIDTH_KEY)) && textField.getWidth() < 100) return false;
        assert IconSet.getClearIcon() != null;
        // Here clearable can replace the editable check, so a read-only field with clearable true
        // still qualifies if it has text and is enabled.
        return !textField.getText().isEmpty() && (textField.isEditable() || clearable) && textField.isEnabled();
    }

    public static void setTextOnEdt(final JTextComponent c, final String text, boolean sync)
    {
        // With sync false the text is set on the calling thread. Off the EDT with sync true, the
        // component first requests focus and then gets its text, each in its own blocking
        // invokeAndWait call.
        if (!sync || SwingUtilities.isEventDispatchThread())
        {
            c.setText(text);
            return;
        }
        try
        {
            // Exceptions from invokeAndWait, interruption included, are caught and ignored, which
            // leaves the text unchanged if the wait fails.
            SwingUtilities.invokeAndWait(c::requestFocus);
            SwingUtilities.invokeAndWait(() -> c.setText(text));
        }
        catch (Exception e)
        {
        }
    }

    public static String getTextOnEdt(final JTextComponent c, boolean sync)
    {
        if (sync && !SwingUtilities.isEventDispatchThread())
        {
            // The text is collected in a StringBuilder because the lambda cannot assign a local
            // variable; a failed invokeAndWait returns an empty string.
            final StringBuilder sb = new StringBuilder();
            try
            {
                SwingUtilities.invokeAndWait(() -> sb.append(c.getText()));
            }
            catch (Exception e)
            {
            }
            return sb.toString();
        }
        else
        {
            return c.getText();
        }
    }

    public static void transferFocusOnEdt(final JTextComponent c, boolean sync)
    {
        // Same rule as setTextOnEdt: a direct call on the EDT or when sync is false, and otherwise
        // a blocking invokeAndWait whose exceptions are ignored.
        if (!sync || SwingUtilities.isEventDispatchThread())
        {
            c.transferFocus();
            return;
        }
        try
        {
            SwingUtilities.invokeAndWait(c::transferFocus);
        }
        catch (Exception e)
        {
        }
    }

    public static void fireAction(ResourceTextField textField)
    {
        // The action command comes from the field's Action when one is set; otherwise it stays
        // null.
        String command = null;
        if (textField.getAction() != null)
        {
            command = (String) textField.getAction().getValue(Action.ACTION_COMMAND_KEY);
        }

        ActionEvent e = null;
        for (ActionListener listener : textField.getActionListeners())
        {
            // The event is built on first use and shared by every listener, so a field without
            // listeners creates none.
            if (e == null)
            {
                e = new ActionEvent(textField, ActionEvent.ACTION_PERFORMED, command, Clock.now(), 0);
            }

            listener.actionPerformed(e);
        }
    }

    public static void setValidator(JTextComponent aTextComponent, TextValidator validator)
    {
        // The filter is attached to the component's current document only, so a document set later
        // does not carry it.
        TextFieldUtils.setDocumentValidator(aTextComponent.getDocument(), validator);
    }

    public static void scrollToLine(JScrollPane sp, int line)
    {
        if (!(sp.getViewport().getView() instanceof JTextComponent))
        {
            return;
        }

        JTextComponent tc = (JTextComponent) sp.getViewport().getView();
        FontMetrics fm = tc.getFontMetrics(tc.getFont());
        int height = fm.getHeight();
        sp.getViewport().setViewPosition(new Point(0, height * line));
    }

    /**
     * The cast needs an AbstractDocument, and any other Document type throws ClassCastException.
     * The new filter replaces any filter already set on the document.
     */
    public static void setDocumentValidator(Document document, TextValidator validator)
    {
        ((AbstractDocument) document).setDocumentFilter(new ValidatingDocumentFilter(validator, document));
    }
}
