/*
 * Draws each repository path in an ExampleRepoList with a ProjectFileView icon. The text turns red
 * when no file or directory exists at the path, so stale entries stand out. Values must be Strings
 * because of the cast.
 */
package ui.settings.pages;

import java.awt.Color;
import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import ui.utils.files.ProjectFileView;

class RepoListCellRenderer extends DefaultListCellRenderer
{
	private ProjectFileView iconProvider = new ProjectFileView();
	
	final ExampleRepoList repo;
	RepoListCellRenderer(ExampleRepoList owner)
	{
		repo = owner;
	}

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Default text and selection colors are set first; only the foreground of missing paths is
		// overridden afterwards.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		 
		String path = (String)value;
		File f = new File(path);
		setForeground((f.exists()) ? this.getForeground() : Color.red);
			  
		setIcon(iconProvider.getIcon(f));
		
		return this;
	}
}
