/*
 * A JIDE CollapsiblePane set up as a flat section: its title bar, expand button and title-click
 * collapsing are turned off. A ButtonBar is installed as the title component and receives the
 * buttons passed to addTitleButton. The title is upper-cased under the Synthetica look and feel
 * and bolded with HTML otherwise, and the content background follows the same choice. The same
 * PaneUI instance is reapplied on every updateUI.
 */
package ui.views.gadgetpane;

import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.pane.ButtonBar;
import ui.utils.setup.pane.PaneUI;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.color.Colors;

public class ViewSectionPane extends CollapsiblePane {
	
	private ViewType viewType;
	private PaneUI paneUi = new PaneUI();
	private ButtonBar buttonBar;
	
	public ViewSectionPane(ViewType viewType, Icon icon) {
		// viewType is set after delegating, so panes built with the title-only constructor keep it
		// null.
		this(viewType.getName(), icon);
		this.viewType = viewType;
	}

	public ViewSectionPane(String title, Icon icon) {
		super(formatTitle(title));
		
		setUI(paneUi);
		getContentPane().setBorder(SwingUtils.createEmptyBorder(9,4,7,4));
		
		setShowTitleBar(false);
		getContentPane().setOpaque(true);
		getContentPane().setBackground(getTitleBackground());
		setContentBorderVisible(false);
		setTitlePaneOpaque(false);

		setStyle(0);

		setTitleIcon(icon);
		
		setFocusable(true);
		setRequestFocusEnabled(true);
		
		setFocusPainted(false);
		
		setShowExpandButton(false);
		
		setBackground(Color.white);
		
		// buttonBar must exist before setTitleComponent, which receives it on the next line.
		initTitleBar(title);
		setTitleComponent(buttonBar);
		
		setCollapseOnTitleClick(false);
	}

	private static String formatTitle(String title) {
		return LookAndFeelManager.isSynthetica() ? 
		        title.toUpperCase() : "<html><b>" + title + "</b></html>"; 
		        
	}
	
	public static Color getTitleBackground() {
		return LookAndFeelManager.isSynthetica() ? 
		        Colors.getPanelBackground() : Color.WHITE;			
	}
	
	private void initTitleBar(String title) {
		buttonBar = new ButtonBar();
	}
	
	/**
	 * Edits the button's own margin insets to 1 top and bottom and 2 left and right, then sets
	 * them back.
	 */
	private ResourceJideButton createButton(Icon icon, String text, Resource toolTip) {
		ResourceJideButton button = new ResourceJideButton(icon, text, toolTip);
		Insets i = button.getMargin();
		i.left = 2;
		i.right = 2;
		i.top = 1;
		i.bottom = 1;
		button.setMargin(i);
		return button;
	}

	private void updateToggleIcon(ResourceJideButton button) {
		// Uses the down mask while collapsed and the up mask while expanded, both taken from the
		// current JIDE theme painter.
		if (isCollapsed()) {
			button.setIcon(((ThemePainter) UIDefaultsLookup.get("Theme.painter")).getCollapsiblePaneDownMask());
		} else {
			button.setIcon(((ThemePainter) UIDefaultsLookup.get("Theme.painter")).getCollapsiblePaneUpMask());
		}
	}
	
	protected void addTitleButton(AbstractButton button) {
		buttonBar.addButton(button, 0);
	}
	
	@Override
	public void updateUI() {
		// Reinstalls the same PaneUI, so a look-and-feel change does not swap in a default UI.
		setUI(paneUi);
	}

	public ViewType getViewType() {
		return viewType;
	}

}
