/*
 * Listener for the mark view window's Unmark button; it unmarks the window's selected items
 * through the project's design flags.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import ui.data.common.AppMode;
import ui.utils.BackgroundTasks;

  @SuppressWarnings("serial")
    class UnmarkActionListener2 implements ActionListener {
	  final MarkViewWindow window;
	    UnmarkActionListener2(MarkViewWindow window) {
	    	this.window = window;
	    }

	    public void actionPerformed(ActionEvent e) {
	    	List list = window.getSelectedItems();
	    	// While a background task runs or the app is not editable, the selection is unmarked
	    	// without the isAllowed check. Otherwise it is unmarked only when isAllowed returns
	    	// false.
	    	if (BackgroundTasks.isBackgroundTaskActive() || !AppMode.isEditable()){
	    		window.project.getDesignFlags().unmark(list.iterator(), window.project);    
	    	}else {
		    	if (!window.project.getDesignFlags().isAllowed(window.project.getProjectHolder(), list)){
		    		window.project.getDesignFlags().unmark(list.iterator(), window.project);    
		    	}
	    	}
	    }
	  }
