/*
 * Chooses a tri-state tree's icons and labels by the node's user object. Files get an icon from
 * ProjectFileView and a label with their last-modified time, paths get an open-folder icon, and
 * strings get no icon. Other objects fall back to StateTreeCellRenderer. Every value must be a
 * SettingsTreeNode, or the cast fails.
 */
package ui.utils.swing.render;

import java.io.File;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;

import ui.icons.IconSet;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.tree.model.SettingsTreeNode;
import ui.utils.swing.tree.tristate.StateTreeCellRenderer;
import ui.utils.swing.tree.tristate.TriStateTree;

public class FileTreeCellRenderer extends StateTreeCellRenderer {
	
	private ProjectFileView fileIcons;
	
	
	public FileTreeCellRenderer(TriStateTree tree) {
		super(tree);
		fileIcons = new ProjectFileView();
	}



	@Override
	public Icon getFolderIcon(Object value, boolean selected, boolean expanded, int level) {
		Object userObject = ((SettingsTreeNode) value).getUserObject();
		// A String user object gets no icon at all, not the default folder icon.
		if (userObject instanceof String)
			return null;
	
		if (userObject instanceof Path)
			return IconSet.OPENED_FOLDER.getIcon();
		
		if (userObject instanceof File) {
			File ff = (File) userObject;
			return fileIcons.getIcon(ff);
		}
		
		return super.getFolderIcon(value, selected, expanded, level);
	}
	
	
	@Override
	public String getLabelText(Object value, boolean selected, boolean expanded, int level) {
		Object uo = ((SettingsTreeNode) value).getUserObject();

		if (uo instanceof File) {
			File f = (File) uo;
			// A file that does not exist reports 0 from lastModified, so it shows the epoch time.
			// The result is HTML: the name followed by a gray timestamp in the form (yyyy-MM-dd
			// HH:mm).
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String format = sdf.format(new Date(f.lastModified()));
			return String.format("<html>%s <font color=gray>(%s)</font>", f.getName(), format);
		}
		
		return super.getLabelText(value, selected, expanded, level);
	}
	
}
