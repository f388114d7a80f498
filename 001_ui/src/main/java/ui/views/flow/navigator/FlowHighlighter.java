package ui.views.flow.navigator;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

import org.jdesktop.swingx.decorator.AbstractHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

import ui.utils.swing.color.Colors;

/**
 * The rollover highlight of the flow navigator's rows: the row under the mouse is drawn in the
 * rollover color, underlined like a link, to show that a click runs it.
 */
class FlowHighlighter extends AbstractHighlighter {

    final FlowNavigatorPanel panel;

    FlowHighlighter(FlowNavigatorPanel panel, HighlightPredicate predicate) {
        super(predicate);
        this.panel = panel;
    }

    @Override
    protected Component doHighlight(Component component, ComponentAdapter adapter) {
        Color rollover = Colors.getRolloverForeground();
        if (component instanceof FlowCellRenderer) {
            FlowCellRenderer renderer = (FlowCellRenderer) component;
            renderer.label.setForeground(rollover);
            String text = renderer.label.getText();
            // The renderer sets the text again on every render, so the underline lasts one paint.
            // Text that already starts with <html> is left as it is, so it is never wrapped twice.
            if (text != null && !text.startsWith("<html>")) {
                renderer.label.setText("<html><u>" + text + "</u></html>");
            }
        } else if (component instanceof JComponent) {
            component.setForeground(rollover);
        }
        return component;
    }
}
