/*
 * Wraps a parameter's clock tree editor in a collapsible pane titled with the parameter's display
 * name. The constructor builds the pane with a custom UI and an expand/collapse listener,
 * registers as a model listener and runs refresh once before laying the pane out. Each refresh
 * reapplies visibility and enabled state, rebuilds the title, refreshes the editor and then, on
 * the event thread, marks the title red if an editor inside is invalid.
 */
package ui.data.coregen.config;

import com.jidesoft.pane.CollapsiblePane;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import ui.customizerjni.GuiItem;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.resources.Resource;
import com.jidesoft.plaf.CollapsiblePaneUI;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * creates a collapsible pane holding the editor component of a parameter
 * 
 */
public class ParamCollapsePane extends LayoutPanel implements ModelListener  {
	private GuiItem param;	
	private ClockTreeModel editor;
	CollapsiblePane _pane;

    public ParamCollapsePane(final HACGCJModel model, GuiItem param2, boolean collapsed) {	
    	this.param = param2;

		CollapsiblePaneUI paneUI = new CollapsiblePaneUI();
		_pane = new CollapsibleUIPane(this,paneUI);

		_pane.setUI(paneUI);

		_pane.addCollapsiblePaneListener(new ExpandCollapseListener(this,model));

		editor = new ClockTreeModel(model, param2);

		_pane.setContentPane(editor);

		_pane.setStyle(0);
		_pane.setFocusable(true);
		_pane.setRequestFocusEnabled(true);
		_pane.setFocusPainted(false);
		_pane.setShowExpandButton(true);
		_pane.setCollapsible(true);
		_pane.collapse(collapsed);
		
		model.addModelListener(this);
		refresh(model);

        setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
		add(_pane, "span,growx");
		
    }

    /**
     * Searches the whole root panel, not just this pane, so one expand or collapse revalidates
     * flagged ClockTreeModel editors of every parameter pane.
     */
    final void revalidateEditors(HACGCJModel model) {
        List<Component> editors = ComponentFinder.findInstances(model.getRootPanel(), ClockTreeModel.class);

        for (Component componentInstance : editors) {
            if (componentInstance instanceof ClockTreeModel) {
                if (((ClockTreeModel)componentInstance).needsRevalidation()) {
                    componentInstance.revalidate();
                }
            }
        }
    }
    
    public ClockTreeModel getEditor() {
    	return editor;
    }
    
    protected GuiItem getParam() {
        return param;
    }

    /**
     * refreshes the component from changes in the model
     * 
     * @param model
     */
    @Override
    public void refresh(HACGCJModel model) {
		_pane.setVisible(param.isShown());
		_pane.setEnabled(param.getEnabled());
		
		// A new plain title label replaces the old one on each refresh, which also drops any red
		// title left by an earlier pass.
		ResourceLabel label = new ResourceLabel(param.getDisplayName(), (Resource) null);
		label.addMouseListener(new ParamCollapseMouseListener(this));
		_pane.setTitleLabelComponent(label);
		editor.refresh(model);

		// marks the title red once an editor inside shows an invalid value
		SwingUtilities.invokeLater(() -> {
			// Runs after the current event finishes and only while the editor view exists and is
			// visible.
			if (model.getEditorView() != null) {
				if (model.getEditorView().isVisible()) {
					List<Component> components = ComponentFinder.findInstances(editor, ParamEditor.class);
					for (Component componentInstance : components) {
						boolean changeFont = false;
						// An editor counts as invalid when its foreground is already red or, for a
						// combo editor, when its value is reported invalid.
						changeFont = !componentInstance.getForeground().equals(Color.red);
						if (componentInstance instanceof ParamComboEditor && changeFont == true) {
							changeFont = ((ParamComboEditor)componentInstance).isValueValid();
						}
						if (changeFont == false) {
							if (_pane != null && _pane.getTitleLabelComponent() != null) { 
								((ResourceLabel)_pane.getTitleLabelComponent()).setText("<html><span style=\"color:red\">" + param.getDisplayName() + "</span></html>");
								break;
							}
						}
					}
				}
			}
		});	
	}

	@Override
	public void updateToolTip(HACGCJModel model) {
					
		// The tooltip is copied only when flagged as changed; clearing the flag makes later calls
		// do nothing until it changes again.
		if (getParam().isTooltipChanged()) {
			_pane.setToolTipText(getParam().getTooltip());
			getParam().setTooltipChanged(false);
		}
    }
}
