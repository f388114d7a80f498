/*
 * A checkbox editor whose tooltip comes either from a clock node's description or from the
 * parameter's help text. updateTooltip chooses between them by the parameter info's
 * useNodeDescription flag. It sets the same HTML text on the editor and on its inner component.
 * The parameter's needsNodeTooltip flag makes a node tooltip be built once, and then again only
 * after help text has been applied.
 */
package ui.data.coregen.clocking;

import java.awt.event.ActionListener;

import ui.customizerjni.GuiParamInfo;
import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.CheckBoxEditor2;
import ui.data.coregen.config.TooltipFormatter;
import ui.frmwork.resources.Resource;

public class ParamTooltipEditor extends CheckBoxEditor2 implements
		ActionListener {
	
	String tooltipText = "";
	ClockNodeRegistry nodeRegistry;

	public ParamTooltipEditor(HACGCJModel model, HACGCGuiParam bc,ClockNodeRegistry nodeRegistry,
			Resource resource) {
		super(model, bc, resource);
		this.nodeRegistry=nodeRegistry;
	} 

	

	@Override
	public void updateTooltip(HACGCJModel model) {
		
		GuiParamInfo pi = this.getParam().getParamInfo(getParam().getName());
		if(null!= pi)
		
		{
			
			if(pi.useNodeDescription())
			{
				if(getParam().needsNodeTooltip())
				{
					// The node is looked up by the parameter's name; a description of exactly one
					// space falls back to the node's name.
					ParamWidget ctn= nodeRegistry.findNode(getParam().getName());
					tooltipText=ctn.getDescription();
					if(tooltipText.equals(" "))
					{
						tooltipText=ctn.getName();
					}
					this.setToolTipText("<html> " + tooltipText + " </html>");
					this.getEditorComponent().setToolTipText(
							"<html> " + tooltipText + " </html>");
					// Clearing the flag makes later calls skip the node lookup.
					getParam().setNeedsNodeTooltip(false);
				}
			}
			
			else {
				String helparagraphString = pi.getHelpSource().getHelpText(pi);
				if (helparagraphString !=null && helparagraphString.length() > 0) {
					this.setToolTipText("<html> "
							+ TooltipFormatter.format(this, helparagraphString)
							+ " </html>");
					this.getEditorComponent().setToolTipText(
							"<html> "
									+ TooltipFormatter.format(this,
											helparagraphString) + " </html>");

				}
				// The flag is set even when the help text is empty, so a later switch to node
				// descriptions rebuilds the node tooltip.
				getParam().setNeedsNodeTooltip(true);
			} 
		}
	}

	

	

}
