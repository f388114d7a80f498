/*
 * Builds a Swing panel that lays out an owner's GUI element tree as nested grids and keeps it in
 * step with configuration events. The constructor reads the owner's data children, and
 * buildComponents turns them recursively into ParamGridPanel grids that hold tab panes, titled
 * groups, labels and ParamEditor widgets. After building, every editor is refreshed and every grid
 * relaid. The panel then listens on the ConfigRegistry singleton for update and reset events, and
 * repeats the refresh and relayout for one keyed to its owner. removeListeners detaches it from
 * the registry again.
 */
package ui.frmwork.paramui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.GuiCommon;
import ui.frmwork.GuiElementList;
import ui.frmwork.HXGuiData;
import ui.frmwork.HXGuiGroup;
import ui.frmwork.HXGuiPage;
import ui.frmwork.HXGuiPanel;
import ui.frmwork.HXGuiParam;
import ui.frmwork.XGuiObject;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.tree.types.ElementType;
import ui.frmwork.resources.Resource;
import ui.frmwork.xguifrmwrki;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.borders.TitledLineBorder;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;

public class ParamTreePanel extends LayoutPanel implements FrameworkListener
{
   //-----------------------------------------------------------------------------
   public ParamTreePanel(XGuiObject ownerPage)
   {
      super(new BorderLayout());
      owner = ownerPage;
      init();
      // Revalidation after init lets Swing lay out the root grid that init added in the centre.
      revalidate();
   }

   //-----------------------------------------------------------------------------
   private void init()
   {
      // When the owner has no data, no grid is built and rootPanel stays null, but refresh,
      // relayout and listener registration still run.
      HXGuiData Data = owner.getData();
      if (Data != null)
      {
         rootPanel = buildComponents(toList(Data.getChildren()), true);
         add(rootPanel, BorderLayout.CENTER);
      }

      // Refresh comes before relayout, the same order onEvent uses when an event arrives.
      refreshParams();
      relayoutAll();

      ConfigRegistry mgr = ConfigRegistry.getInstance();
      // Both registrations stay with the singleton until removeListeners is called; nothing here
      // removes them automatically.
      mgr.addListener(ConfigEventType.XGUI_UPDATE_GUI_ELEMENT, null, this);
      mgr.addListener(ConfigEventType.XGUI_RESET_GUI_ELEMENT, null, this);
   }

   //-----------------------------------------------------------------------------
   // Builds a grid panel for the given elements, recursing into tabs and panels.
   //-----------------------------------------------------------------------------
   private ParamGridPanel buildComponents(List<GuiCommon> elements, boolean allowFill)
   {
      // allowFill is handed to the grid as given; nested grids take it from their page, group or
      // panel's isFillAllowed.
      ParamGridPanel grid = new ParamGridPanel(allowFill);
      // One TabbedPane is shared by every TAB element of this list. The first TAB creates it,
      // later ones only add pages, and a pane with a single page hides its tab strip.
      TabbedPane tab = null;
      for (int i=0; i<elements.size(); ++i)
      {
         GuiCommon xcommon = elements.get(i);
         // lastItem is true only for the final index, even when that element adds nothing. With
         // three elements only i == 2 passes true, and a trailing CHANGE_ROW means no added
         // element gets true.
         boolean lastItem = i==elements.size()-1;

         if (xcommon.getTypeId() == ElementType.TAB.getID())
         {
            if (tab == null)
            {
               tab = new TabbedPane(1, 1, false, (Resource)null);
               tab.setHideOneTab(true);
            }
            HXGuiPage page = (HXGuiPage)xguifrmwrki.HXGuiCommonParent_downcast(GuiCommon.unwrap(xcommon));
            ParamGridPanel gp = buildComponents(toList(page.getChildren()), page.isFillAllowed());
            tab.addTab(page.getDisplayName(), gp);
            // A page without children still becomes a tab, but the pane is added to the grid only
            // for pages that have children.
            if (page.getChildren().size()>0)
               grid.addElement(xcommon, tab, lastItem);
         }
         else if (xcommon.getTypeId() == ElementType.TITLED_PANEL.getID())
         {
            HXGuiGroup group = (HXGuiGroup)xguifrmwrki.HXGuiCommonParent_downcast(GuiCommon.unwrap(xcommon));
            ParamGridPanel gp = buildComponents(toList(group.getChildren()), group.isFillAllowed());
            // A titled group is added only when its child grid received at least one entry and the
            // group has children, and only then does it get its border.
            if (gp.getEntryCount()>0)
            {
               gp.setBorder(new TitledLineBorder(group.getDisplayName()));
               if (group.getChildren().size()>0)
                  grid.addElement(xcommon, gp, lastItem);
            }
         }
         else if (xcommon.getTypeId() == ElementType.PANEL.getID())
         {
            HXGuiPanel panel = (HXGuiPanel)xguifrmwrki.HXGuiCommonParent_downcast(GuiCommon.unwrap(xcommon));
            ParamGridPanel gp = buildComponents(toList(panel.getChildren()), panel.isFillAllowed());
            // Panels without children are dropped rather than added as empty grids.
            if (panel.getChildren().size()>0)
               grid.addElement(xcommon, gp, lastItem);
         }
         else if (xcommon.getTypeId() == ElementType.LABEL.getID())
         {
            grid.addElement(xcommon, new ResourceLabel(xcommon.getDisplayName(), (Resource)null), lastItem);
         }
         else if (xcommon.getTypeId() == ElementType.PARAMETER.getID())
         {
            HXGuiParam param = (HXGuiParam)xguifrmwrki.HXGuiCommon_downcast(GuiCommon.unwrap(xcommon));
            grid.addElement(xcommon, new ParamEditor(param, owner), lastItem);
         }
         else if (xcommon.getTypeId() == ElementType.CHANGE_ROW.getID())
         {
            // CHANGE_ROW and HORIZONTAL_INSETS add no component; they only move or indent the
            // grid's placement of later entries.
            grid.nextColumn();
         }
         else if (xcommon.getTypeId() == ElementType.HORIZONTAL_INSETS.getID())
         {
            grid.indentTop();
         }
      }
      // Element types without a branch here, such as TABLE, CONTROLLED_PANE or UNKNOWN, add
      // nothing to the grid.
      return grid;
   }

   //-----------------------------------------------------------------------------
   private List<GuiCommon> toList(GuiElementList r)
   {
      // Copies r into a new ArrayList in index order.
      List<GuiCommon> list = new ArrayList<>();
      for (int i=0; i<r.size(); ++i)
         list.add(r.get(i));
      return list;
   }

   //-----------------------------------------------------------------------------
   public void removeListeners()
   {
      ConfigRegistry mgr = ConfigRegistry.getInstance();
      mgr.removeListener(this);
   }

   //-----------------------------------------------------------------------------
   private void relayoutAll()
   {
      // rootPanel is appended explicitly so the top grid is relaid together with the nested grids
      // found beneath it.
      List<ParamGridPanel> grids = ComponentFinder.findComponents(rootPanel, ParamGridPanel.class);
      grids.add(rootPanel);
      for (Component comp : grids)
         if (comp instanceof ParamGridPanel)
            ((ParamGridPanel)comp).relayout();
      revalidate();
   }

   //-----------------------------------------------------------------------------
   private void refreshParams()
   {
      // Same grid collection as relayoutAll; each grid's ParamEditor widgets are refreshed from
      // their parameters.
      List<ParamGridPanel> grids = ComponentFinder.findComponents(rootPanel, ParamGridPanel.class);
      grids.add(rootPanel);
      for (Component comp : grids)
         if (comp instanceof ParamGridPanel)
            for (ParamEditor editor : ((ParamGridPanel)comp).getEditors())
               editor.refresh();
   }

   //-----------------------------------------------------------------------------
   @Override
   public void onEvent(ConfigNotification event)
   {
      ConfigEventType type = (ConfigEventType)event.getEventType();
      switch (type)
      {
         case XGUI_RESET_GUI_ELEMENT:
         case XGUI_UPDATE_GUI_ELEMENT:
            // Only updates or resets keyed to this panel's owner trigger work; every other event is ignored.
            if (event.getKey() == XGuiObject.keyOf(owner))
            {
               refreshParams();
               relayoutAll();
            }
            break;
      }
   }

   /**
    * Top grid built from the owner's data; null when the owner had no data.
    */
   private ParamGridPanel rootPanel;
   /**
    * Source of the element tree and of the key that onEvent matches.
    */
   private XGuiObject owner;
}
