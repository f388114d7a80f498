/*
 * Draws each entry of a SettingsListPanel as its path with a file icon from ProjectFileView, in
 * red when nothing exists at that path. Each value is cast to String, so the list must hold only
 * path strings.
 */
package ui.settings.pages;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.utils.files.ProjectFileView;

class FileListCellRenderer extends DefaultListCellRenderer 
{
	private ProjectFileView iconProvider = new ProjectFileView();
	
	final SettingsListPanel listOwner;
	FileListCellRenderer(SettingsListPanel owner)
	{
		listOwner = owner;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
		// The superclass call sets the text and the selection colors first. The red foreground
		// then overrides them only for missing paths.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		 
		String path = (String)value;
		File f = new File(path);
		setForeground((f.exists()) ? this.getForeground() : Color.red);
			  
		setIcon(iconProvider.getIcon(f));
		
		return this;
	}
}
