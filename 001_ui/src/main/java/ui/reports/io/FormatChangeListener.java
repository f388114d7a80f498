/*
 * Reacts to item changes in the I/O report dialog. Selecting a format radio button retargets the
 * file chooser's extension filter and renames a .txt or .xml file name to match. Toggling the
 * export check box enables or disables the format label and both radio buttons.
 */
package ui.reports.io;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.radio.ResourceRadioButton;

class FormatChangeListener implements ItemListener {

	final IoReportDialog dialog;
	
	FormatChangeListener(IoReportDialog dialog) {
		this.dialog = dialog;
	}		
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED && e.getSource() instanceof ResourceRadioButton) {
			
			// The lowercased button text is the extension, so TXT gives txt and XML gives xml.
			String fileType = ((ResourceRadioButton)e.getSource()).getText().toLowerCase();
			
			dialog.fileChooser.setExtensions(new String[] {fileType});
        	
        	String fileName = dialog.fileChooser.getTextField().getText();
    		if (StringUtils2.isValid(fileName)) {
    			// Names without a dot are left as typed. Otherwise, for out.txt with XML selected,
    			// the text before the last dot, out, is rejoined with xml.
    			int index = fileName.lastIndexOf(".");
    			if (index != -1) {
    				String ext = fileName.substring(index).toLowerCase();
    				//Only change the extension if this is one of the known formats
    				if (".xml".equals(ext) || ".txt".equals(ext)) {
    					fileName = FileUtils2.withExtension(fileName.substring(0,index),fileType);
    					dialog.fileChooser.getTextField().setText(fileName);
    				}
    			}
    		}
		}
		
		if (dialog.exportCheck.equals(e.getSource())) {
			boolean enabled = dialog.exportCheck.isSelected();
			dialog.formatLabel.setEnabled(enabled);
			dialog.txtButton.setEnabled(enabled);
			dialog.xmlButton.setEnabled(enabled);
		}
		
	}

}
