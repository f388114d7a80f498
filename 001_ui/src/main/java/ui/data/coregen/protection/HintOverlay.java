/*
 * Shows a hint label on top of a text component while the component's document is empty. The
 * constructor places the label inside the component. Later document insertions and removals, and
 * focus gains on either the component or the label, call updateVisibility to show or hide it.
 */
package ui.data.coregen.protection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import ui.frmwork.resources.Resource;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.label.ResourceLabel;

public class HintOverlay extends ResourceLabel implements
   		FocusListener, DocumentListener {
    
            private JTextComponent component;
    
            private Document textDocument;
    
            public HintOverlay(String text, JTextComponent component,Resource resource) {
        super(text,resource);
        this.component = component;
        this.textDocument = component.getDocument();
        this.setText(text);       
        this.setFont(component.getFont());
        this.setForeground(component.getForeground());
        this.setBorder(new PaddingBorder(component.getInsets()));
        this.setHorizontalAlignment(SwingConstants.LEADING);
    
        // The text component and the label both report focus gains here. Focus losses are ignored,
        // so visibility is only rechecked on the next edit or focus gain.
        component.addFocusListener(this);
        this.addFocusListener(this);
        textDocument.addDocumentListener(this);
    
        // Replaces the component's existing layout with BorderLayout so the label fills the
        // component's area, matching the font, color and insets copied above.
        component.setLayout(new BorderLayout());
        component.add(this);
        this.updateVisibility();
            }
    
            /**
             * Any text hides the hint. With an empty document it is hidden only while the label
             * itself, not the text component, holds focus.
             */
            private void updateVisibility() {
        if (textDocument.getLength() > 0) {
            this.setVisible(false);
            return;
        }
    
        if (this.hasFocus()) {
            this.setVisible(false);
        } else {
            this.setVisible(true);
        }
            }
    
            public void setAlpha(int alpha) {
                // Clamps alpha to 0..255 so Color accepts it; for example, 300 becomes 255 and -5
                // becomes 0. The red, green and blue of the current foreground are kept.
                if (alpha > 255) alpha = 255;
                if (alpha < 0) alpha = 0;
             
                // Get the current foreground color and construct a new color with the alpha.
                final Color c = this.getForeground();
                final int r = c.getRed();
                final int g = c.getGreen();
                final int b = c.getBlue();
                super.setForeground(new Color(r, g, b, alpha));
            }
    
            @Override
            public void insertUpdate(DocumentEvent e) {
        this.updateVisibility();
            }
    
            @Override
            public void removeUpdate(DocumentEvent e) {
        this.updateVisibility();
            }
    
            @Override
            public void changedUpdate(DocumentEvent e) {
    
            }
    
            @Override
            public void focusGained(FocusEvent e) {
        this.updateVisibility();
            }
    
            @Override
            public void focusLost(FocusEvent e) {
    
            }
    }
