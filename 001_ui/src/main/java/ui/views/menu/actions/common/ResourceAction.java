package ui.views.menu.actions.common;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;

/**
 * An action of a menu or a button with a name, an icon and the resource that describes it: the
 * resource's description is the action's long description (its help text).
 */
public abstract class ResourceAction extends AbstractAction {

  private static final long serialVersionUID = 1L;

  private final Resource resource;

  protected ResourceAction(String name, Icon icon, Resource resource) {
    super(name, icon);
    this.resource = resource;
    // The name doubles as the tooltip. The long description is set only when a resource is given,
    // so a null resource leaves it unset.
    putValue(Action.SHORT_DESCRIPTION, name);
    if (resource != null) {
      putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(resource));
    }
  }

  public Resource getResource() {
    return resource;
  }
}
