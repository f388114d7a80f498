package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Chooses the block of quads selected in the block selector of the channel table.
 */
class ColumnSelectListener implements ActionListener {

	final NetlistModel model;
	final ViewConfig settings;

	ColumnSelectListener(NetlistModel model, ViewConfig settings) {
		this.model = model;
		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// Acts only when the source is a combo box whose selection is a BlockOption. The block is
		// chosen by its id; other events are ignored.
		if (source instanceof javax.swing.JComboBox && ((javax.swing.JComboBox<?>) source).getSelectedItem() instanceof BlockOption) {
			model.selectBlock(((BlockOption) ((javax.swing.JComboBox<?>) source).getSelectedItem()).value);
		}
	}
}
