package ui.tree.nodes;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.utils.swing.tree.ClickInfo;

/**
 * Defines an action for navigator node.
 */
public abstract class NodeAction extends AbstractAction {

   private final MouseEvent event;
   private ClickInfo view;

   public NodeAction(MouseEvent theEvent, ClickInfo theView) {
      // getTitle runs inside this constructor, before any subclass field is assigned, so overrides
      // must not rely on their own fields.
      putValue(Action.NAME, getTitle());
      // The view and event must be set before the long description is built, because
      // getDescription resolves the node from them.
      view = theView;
      event = theEvent;
      putValue(LONG_DESCRIPTION, getDescription());
   }

   public abstract String getTitle();

   public abstract String describeNode(NavigatorNode theNode);

   public abstract void performOn(NavigatorNode theNode);

   private String getDescription() {
      return getNode() != null ? describeNode(getNode()) : getTitle();
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // If no navigator node lies under the click point, the action does nothing.
      NavigatorNode anItem = getNode();
      if (anItem == null) {
         return;
      }
      performOn(anItem);
   }

   protected NavigatorNode getNode() {
      // Each call resolves the node afresh from the original click coordinates, so the result is
      // whatever lies there now. It is null for empty space or a non-navigator node.
      Object anObject = view.nodeAt(event.getX(), event.getY());
      return anObject != null && anObject instanceof NavigatorNode ? (NavigatorNode)anObject : null;
   }

   protected ClickInfo getView() {
      return view;
   }

   /**
    * @return Applicability can be used to hide/show the action (e.g. only for some node types).
    */
   public boolean isApplicable() {
      return true;
   }

   /**
    * @return Active status of node action may depend on node's state and condition.
    */
   @Override
   public boolean isEnabled() {
      return getNode() != null;
   }
}
