/*
 * Renders the rows of the board tree, choosing each row's icon and label from the data object
 * behind its node. Both overridden hooks run for every row. getTreeCellRendererComponent picks the
 * icon, preferring the panel's icon for the object. customizeStyledLabel rewrites the text using
 * the session's IP catalog, the design's connection state and the panel's filterUnconnected flag.
 * Nodes that are not data-backed fall through to board display names or device-group name
 * formatting.
 */
package ui.views.schematic;

import com.jidesoft.tree.StyledTreeCellRenderer;
import com.jidesoft.utils.StringUtils;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.prefs.Board;
import ui.data.prefs.DataObject;
import ui.data.prefs.ResourceItem;
import ui.data.common.Folder;
import ui.data.coregen.IpCore;
import ui.data.coregen.IpCoreDescriptor;
import ui.data.device.model.DeviceObject;
import ui.data.netlist.DerivedIpInstance;
import ui.data.netlist.HierBlock;
import ui.data.netlist.IpInstance;
import ui.data.netlist.NetItem;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.tree.model.SettingsTreeNode;

class BoardTreeCellRenderer
extends StyledTreeCellRenderer
{
     /**
      * Gives access to the project's IP catalog for version labels and to the design that decides
      * whether a child counts as connected.
      */
     private SessionContext session;
     /**
      * Supplies per-object icons and the filterUnconnected flag that hides folder connection
      * counts.
      */
     final BoardTreePanel panel;

     public
     BoardTreeCellRenderer(BoardTreePanel panel, SessionContext session)
     {
         super();
         this.panel = panel;
         this.session = session;
     }

     @Override
     public Component
     getTreeCellRendererComponent (JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
     {
         // The base call runs first so that the default icon and text are already set; the default
         // icon is read back below as the fallback.
         super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
         final DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;

         // Only data-backed settings nodes get a custom icon; any other node keeps the icon the
         // base renderer chose.
         if (node instanceof SettingsTreeNode && ((SettingsTreeNode) node).isDataNode()) {
             DataObject data = ((SettingsTreeNode) node).getDataObject();
             final Icon defaultIcon = this.getIcon();
             final Icon panelIcon = this.panel.getIconFor( data);
             // The panel's icon wins, and a null from the panel falls back to the default, so the
             // renderer never sets a null icon here.
             final Icon icon = panelIcon != null ? panelIcon : defaultIcon;

             setIcon(icon);
             // A Board always shows the hardware-target icon, replacing whatever icon was set just
             // above.
             if (data instanceof Board) {
                setIcon(IconSet.HARDWARE_TARGET.getIcon());
             }
         }
         return this;
     }

     // appends IP name and version, strips leading slashes from full names and shows connection counts for folders
     @Override
     protected void
     customizeStyledLabel(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
     {
         // The base call fills in the node's default text, which the branches below append to or
         // replace.
         super.customizeStyledLabel (tree, value, selected, expanded, leaf, row, hasFocus);
         final DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;

         if (node instanceof SettingsTreeNode && ((SettingsTreeNode) node).isDataNode()) {
             DataObject data = ((SettingsTreeNode) node).getDataObject();
             //IP model
            if(data instanceof IpInstance && !(data instanceof DerivedIpInstance)) {
                IpInstance ip = (IpInstance)data;
                IpCore core = session.getProject().getIpCatalog().findIpCore(ip.getRefName());
                if (core != null) {
                   IpCoreDescriptor desc = new IpCoreDescriptor(core);
                    setText(getText() + " (" + desc.getName() + ":" + desc.getVersion() + ")");
                }
            } else if (data instanceof HierBlock) {
               HierBlock h = (HierBlock) data;
               // HierBlock text is replaced only when the full name starts with "/". Otherwise the
               // base text stays, whereas a NetItem always shows its full name.
               if(h.getFullName().startsWith("/")) {
                  setText(h.getFullName().substring(1));
               }
            } else if(data instanceof NetItem) {
               NetItem d = (NetItem)data;
               if(d.getFullName().startsWith("/")) {
                  setText(d.getFullName().substring(1));
               }
               else setText(d.getFullName());
            } else if (data instanceof Folder) {
                int connectionCount = 0;
                // Counting stops as soon as a background task becomes active, so the shown count
                // can be lower than the real one. Every child's user object is cast to DataObject,
                // so children must hold DataObjects.
                for (Enumeration i = node.children() ; !AppEnvironment.isBackgroundTaskActive() && i.hasMoreElements() ;) {
                    DefaultMutableTreeNode c = (DefaultMutableTreeNode) i.nextElement();
                    DataObject connection = (DataObject)c.getUserObject();
                    // Only DeviceObjects connected in the design and ResourceItems connected as
                    // components add to the count; any other child type is never counted.
                    if((connection instanceof DeviceObject && session.getDesign().isConnected((DeviceObject)connection)) || (connection instanceof ResourceItem && session.getDesign().isConnectedComponent((ResourceItem)connection))) {
                        connectionCount++;    
                    }
                }
                
                // While unconnected items are filtered, the folder keeps its plain text. Otherwise
                // a folder with 3 of its 5 children connected gets " (3 out of 5 connected)"
                // appended.
                if (!this.panel.filterUnconnected) {
                    setText(getText() + " (" + connectionCount + " out of " + node.getChildCount() + " connected)");
                }
            } 
         } else if (node.getUserObject() instanceof Board) {
            setText(((Board)node.getUserObject()).getDisplayName());
         } else if(node.getChildCount() > 0 && node.getFirstChild()!= null && node.getFirstChild() instanceof SettingsTreeNode 
                     && ((SettingsTreeNode)node.getFirstChild()).getUserObject() instanceof DeviceObject ) {
	                  String s = node.toString();
	                  setText(StringUtils.toCamelCase(s.substring(0, 1)) + s.substring(1));
		}

         // The style is applied last, after every text change, and for every node whichever branch
         // ran.
         SwingUtils.applyStyle(this);
     }    
}
