package ui.utils.swing.combo;

import java.awt.event.ActionListener;

/**
 * What an options panel does with one of its combo boxes: it listens to it, and reads and sets the
 * selected item.
 */
public interface HelpComboBox {

	/**
	 * These match JComboBox's own signatures, so a combo box subclass implements them without
	 * extra code.
	 */
	void addActionListener(ActionListener listener);

	Object getSelectedItem();

	void setSelectedItem(Object item);

	/** The selected item as text. */
	String getSelectedValue();
}
