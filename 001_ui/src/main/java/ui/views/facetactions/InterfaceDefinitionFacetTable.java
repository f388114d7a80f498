/*
 * Lists the project's interface definitions, one top-level row each, under sixteen fixed facet
 * columns. It installs an InterfaceDefinitionTableModel and reloads rows from the packager's
 * definition list. Its popup starts with the Edit item of an InterfaceDefinitionActions built for
 * the current selection, followed by the base popup entries.
 */
package ui.views.facetactions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPopupMenu;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.coregen.InterfaceDefinitionFacets;
import ui.data.coregen.InterfaceDefinitionItem;
import ui.data.coregen.InterfaceDefinitionRef;
import ui.data.coregen.InterfaceFacet;
import ui.resources.MainMenuMgr;
import ui.tools.packager.widgets.PackagerItems;
import ui.views.ProjectView;
import ui.views.packager.facetactions.tree.FacetNode;

public class InterfaceDefinitionFacetTable extends RowFilter {

   /**
    * One static list of sixteen facets, shared by every table instance and passed to the
    * superclass as its facets.
    */
   private static final List<InterfaceFacet> interfaceFacets = Arrays.asList(new InterfaceFacet[]{
                InterfaceDefinitionFacets.getFacet1(),
                InterfaceDefinitionFacets.getFacet2(),
                InterfaceDefinitionFacets.getFacet3(), 
                InterfaceDefinitionFacets.getFacet4(), 
                InterfaceDefinitionFacets.getFacet5(), 
                InterfaceDefinitionFacets.getFacet6(), 
                InterfaceDefinitionFacets.getFacet7(),
                InterfaceDefinitionFacets.getFacet8(),
                InterfaceDefinitionFacets.getFacet9(),
                InterfaceDefinitionFacets.getFacet10(), 
                InterfaceDefinitionFacets.getFacet11(), 
                InterfaceDefinitionFacets.getFacet12(), 
                InterfaceDefinitionFacets.getFacet13(),
                InterfaceDefinitionFacets.getFacet14(),
                InterfaceDefinitionFacets.getFacet15(),
                 InterfaceDefinitionFacets.getFacet16()
                
   });

   public InterfaceDefinitionFacetTable(final ProjectView p) {

      // The superclass receives null as its second argument and a one-element list holding a new,
      // empty InterfaceDefinitionItem.
      super(
              p,
              null,
              Arrays.asList(new InterfaceDefinitionItem[]{
                 new InterfaceDefinitionItem()        
      }),
    		  interfaceFacets,
    		  MainMenuMgr.InterfaceDefinitionFacetTable_INTERFACE_DEFINITION_FACET_TABLE);
   }

   @Override
   protected void configureTable() {
      super.configureTable();
      // Rows are added at top level only, so root handles are hidden. Auto-resizing rows let
      // wrapped cell text from the model's renderers set each row's height.
      treeTable.setShowsRootHandles(false);
      treeTable.setRowAutoResizes(true);      

   }
   // Setup the table data.

   @Override
   public void createTableModel() {

      // The model starts with no rows, and loadRows fills it.
      facetModel = new InterfaceDefinitionTableModel(this, new ArrayList<>(), facetColumns);
      installModel(facetModel);
   }

   @Override
   protected String getTableKey() {
      return "InterfaceDefinitionFacetTable";
   }
   
   @Override
   public void loadRows() {
   	

   	// Clearing first keeps repeated loads from duplicating rows. rowsLoaded is called once, after
   	// every definition node has been added with a null parent.
   	clearRows();


    for (final InterfaceDefinitionRef ref : PackagerItems.listDefinitions(projectView.getProject())) {

    	final InterfaceDefinitionItem bd = ref.getDefinition();
    	FacetNode n = new FacetNode(facetModel, bd);
    	addNode(null, n);
    }
    
    rowsLoaded();
    
   }

   
    public ArrayList<DataObject> getBusDefinitions() {
        // Returns the selected IP bus definitions only when the project view has design flags;
        // otherwise it returns an empty list.
        if (projectView.getDesignFlags() != null) {
            return selectionModel.getItems(DataType.IP_BUS_DEFINITION);
        }
        return new ArrayList<DataObject>(0);
    }
   
  
   @Override
   protected void populatePopup(final JPopupMenu menu) {

      // A new InterfaceDefinitionActions is built for each popup, so the Edit item's enabled state
      // matches the selection at that moment.
      addMenuItem(menu,
              new InterfaceDefinitionActions(projectView, selectionModel.getSelectedObjects()).getEditAction());
  
      menu.addSeparator();
      super.populatePopup(menu);
   }
}
