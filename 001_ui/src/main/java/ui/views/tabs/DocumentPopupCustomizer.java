/*
 * Builds the document tab popup menu for a ViewPaneHost. It adds Maximize or Restore, then Float,
 * and in analyzer mode removes the split items and adds pane actions. Last, it attaches a
 * CopyNameActionListener to every plain menu item, so choosing one is also recorded. The created
 * listeners call back into the workspace through this customizer.
 */
package ui.views.tabs;

import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.IDocumentGroup;
import com.jidesoft.document.IDocumentPane;
import com.jidesoft.document.PopupMenuCustomizer;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.frmwork.resource.ResourceHolder;
import ui.help.HelpStrings;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.views.ReportView;

class DocumentPopupCustomizer implements PopupMenuCustomizer {
	final ViewPaneHost workspace;
	
	DocumentPopupCustomizer(ViewPaneHost owner) {
		workspace=owner;
	}
	
	public void customizePopupMenu(JPopupMenu menu, IDocumentPane iDocumentPane, String documentName, IDocumentGroup iDocumentGroup, boolean floating) {
		// documentView is null when the document name is not found; the component must otherwise
		// be a ReportView.
		DocumentComponent documentComponent=iDocumentPane.getDocument(documentName);
		ReportView documentView=(documentComponent!=null?(ReportView)documentComponent.getComponent():null);
		// Each time the popup opens, the workspace's skipNextEvent flag is cleared.
		workspace.skipNextEvent=false;

		// A TabbedDocumentGroup gets no Maximize or Restore item.
		if(!( workspace instanceof TabbedDocumentGroup)) {
			menu.addSeparator();
			
			JMenuItem nameItem;
			// The item offered is the opposite of the current state: Restore when maximized,
			// Maximize otherwise.
			if(workspace.maximized){
				nameItem=new MenuItem("Restore", HelpStrings.BaseWorkspace_RESTORE);
				nameItem.addActionListener(new RestoreActionListener(this));
				nameItem.setIcon(LookAndFeelManager.RESTORE_ICON);
			} else {
				nameItem=new MenuItem("Maximize", HelpStrings.BaseWorkspace_MAXIMIZE);
				nameItem.addActionListener(new MaximizeActionListener(this));
				nameItem.setIcon(LookAndFeelManager.MAXIMIZE_ICON);
			}
			menu.add(nameItem);
		}

		if(AppEnvironment.isAnalyzerMode()) {
			// Matches are collected first and removed afterwards, so the menu is not changed while
			// its component array is being walked.
			ArrayList<Component> splitItems = new ArrayList<Component>();
			for (Component component : menu.getComponents()) {
				if(component instanceof JMenuItem) {
					if("Split Horizontally".equals(((JMenuItem)component).getText())
							|| "Split Vertically".equals(((JMenuItem)component).getText()))
						splitItems.add(component);
				}
			}
			for (Component component : splitItems) 
				menu.remove(component);
		}
		
		JMenuItem floatPanel =new MenuItem("Float", HelpStrings.BaseWorkspace_FLOAT);
		// The item's name is set to its text, "Float".
		floatPanel.setName(floatPanel.getText());
		floatPanel.setMnemonic('f');
		floatPanel.setIcon(LookAndFeelManager.FLOAT_ICON);
		menu.add(floatPanel);
		// Without a document there is nothing to float, so the item is shown disabled.
		if(documentComponent!=null)
			floatPanel.addActionListener(new FloatActionListener(this,documentView));
		else floatPanel.setEnabled(false);

		if(AppEnvironment.isAnalyzerMode()) {
			workspace.addPaneActions(documentComponent, menu);
		}
		
		// This loop runs after all additions, so Float, Maximize or Restore and the pane actions
		// are covered too.
		for (Component component : menu.getComponents()) {
			// Items that implement ResourceHolder get no recording listener.
			if(component instanceof JMenuItem  && !(component instanceof ResourceHolder)) {
				JMenuItem menuItem=(JMenuItem) component;
				menuItem.addActionListener(new CopyNameActionListener(this,menuItem));
			}
		}
	}

}
