package ui.utils.swing.checkbox;

import java.awt.event.ActionListener;

/**
 * What an options panel does with one of its check boxes: it listens to it, reads whether it is
 * checked and enables or disables it.
 */
public interface HelpCheckBox {

    /**
     * The names match JCheckBox's public methods, so a JCheckBox subclass meets this interface
     * without further code.
     */
    void addActionListener(ActionListener listener);

    boolean isSelected();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}
