/*
 * Mouse listener for buttons that shows a status description on entry and clears it on exit. A
 * command key wins over a resource. A resource wins over the action's LongDescription. The
 * button's tool tip is used only when none of these three exist.
 */
package ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;

class ToolTipHandler extends MouseAdapter {
  public void mouseEntered(MouseEvent me)
  {
    ResourceJideButton button;
    String description;
    ActionKey key=null;
    Resource resource=null;
            
    javax.swing.Action a=null;
    // The cast needs the listened component to be an AbstractButton; any other component throws
    // ClassCastException.
    AbstractButton c = (AbstractButton)me.getComponent();
    if(c instanceof ParamWidget) {
      key = ((ParamWidget)c).getCommand();
      resource = ((ParamWidget)c).getResource();
      a=c.getAction();
    }
    else if(c instanceof ResourceJideButton) { 
      button = (ResourceJideButton) c;
      key = button.getResourceItem();
      resource = button.getResource();
      a=button.getAction();
    } 
    // True only when no key, no resource and no usable LongDescription were found.
    if(key==null && resource==null && (a==null || a.getValue("LongDescription")==null))
    {
      String desc = c.getToolTipText();
      // A null or empty tool tip leaves the current message unchanged.
      if(desc!=null && !desc.isEmpty())
        AppEnvironment.broadcastMessage(desc);
    }
    else if(key!=null)
    {
      description = key.getDescription();
      AppEnvironment.broadcastMessage(description);
    } 
    else if(resource!=null)
    {
      description=ResourceHelper.getResourceDescription(resource);
      AppEnvironment.broadcastMessage(description);
    } 
    else if(a.getValue("LongDescription")!=null)
    {
      // Only reached when key and resource are null, so the first test guarantees that a is
      // non-null and has a LongDescription.
      description=(String)a.getValue("LongDescription");
      AppEnvironment.broadcastMessage(description);
    }
  }
    public void mouseExited(MouseEvent me) {
    // Broadcasting the empty string clears the description shown on entry.
    AppEnvironment.broadcastMessage("");
  }
}
