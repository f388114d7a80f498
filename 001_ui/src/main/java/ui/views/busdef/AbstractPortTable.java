/*
 * Shows the ports of one bus abstraction definition as a tree table and supplies its toolbar and
 * popup menu. Subclasses name the abstraction through getAbstraction, which drives both the
 * preferences key and reloadRows. createModel installs a Bus model whose rows are PortTableRow
 * objects, one per port. Toolbar and menu actions come from a fresh PortActions built on the
 * current selection. Once createToolbar has made the remove button, onFrameworkEvent keeps it in
 * step with the selection. The read-only state is read from the editor at each check, so rows and
 * buttons follow the editor's flag.
 */
package ui.views.busdef;

import com.jidesoft.grid.TableColumnChooser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

import ui.base.bus.model.BusAbstraction;
import ui.gui.packager.model.PortDirection;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.coregen.Port;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.utils.collections.IntList;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableHelper;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ViewType;
import ui.views.busdef.tables.DataTreeTable;
import ui.views.busdef.tables.rows.DataTreeRow;

abstract class AbstractPortTable extends DataTreeTable {
    /**
     * Null until createToolbar runs; onFrameworkEvent checks for that before touching it.
     */
    ResourceJideButton removePortButton;
    ResourceJideButton addPortButton;
    
    /**
     * Shared editor whose readOnly and modified flags this table reads rather than keeping its
     * own.
     */
    final BusDefinitionEditor editor;
    
    AbstractPortTable(BusDefinitionEditor editor) {
        super(
                editor.projectView, 
                null, 
                Arrays.asList(new Port[] {
                   new Port()
                }), 
                BusDefinitionEditor.portColumns, 
                Strings2.BusDefinitionView_BUS_DEFINITION_TABLE);
        this.editor = editor;
    }

    protected abstract BusAbstraction getAbstraction();
    
    @Override
    protected void initTable() {
        super.initTable();
                
        treeTable.setShowsRootHandles(false);
    }
   
    @Override
    public Icon getIcon(DataObject userObject) {
        
        ImageIcon icon = null;
        // Picks the icon from the port direction. When the object is not a Port, or its direction
        // value maps to no PortDirection, icon stays null and the icon provider below decides.
        if (userObject instanceof Port) {
            Port port = (Port) userObject;
            PortDirection portType = PortDirection.fromValue(port.getDirection());

            if (portType != null) {

                switch (portType) {
                case IN:
                    icon = IconSet.PORT_INPUT.getImageIcon();
                    break;

                case OUT:
                    icon = IconSet.PORT_OUTPUT.getImageIcon();
                    break;

                case INOUT:
                    icon = IconSet.PORT_INOUT.getImageIcon();
                    break;

                // Any direction other than IN, OUT and INOUT gets the interface icon.
                default:
                    // interface ports
                    icon = IconSet.PORT_INTERFACE.getImageIcon();
                    break;
                }
            }
        }
        
        if (icon != null) {
            return icon;
        }
        return getIconProvider().getIcon(userObject, true);
    }
    
    @Override
    protected String getPreferencesKey() {
        // Appends the bus definition's identifier key, so each bus definition keeps its table
        // preferences under its own key; a key "k" gives "AbstractionDefinitionTable_k".
        return  String.format("AbstractionDefinitionTable_%s",getAbstraction().getBusDefinition().getIdentifier().getKey());
    }

    @Override
    public void createModel() {
        // The model starts with an empty row list, which reloadRows fills. PortTableRow only
        // writes cell values when the model is a Bus.
        tableModel = new Bus(editor,new ArrayList<>(), columnConfig);
        this.setTableModel(tableModel);
    }

    @Override
    public void reloadRows() {
        // Clearing first keeps a repeated reload from doubling the rows, as happens when
        // CopyPortsDialog reloads after copying ports.
        clearRows();
       
        for (Port port : getAbstraction().getAbstractionDefinition().getPorts()) {
            DataTreeRow portRow = new PortTableRow(this, tableModel, port);
            // Rows are created editable and switched to read-only only when the editor is
            // read-only.
            if(editor.readOnly == true) {
	            portRow.setReadOnly(true);
            }
            // A null parent adds each port as a top-level row; root handles are hidden in
            // initTable.
            addRow((ExpandableTableRow) null, (ExpandableTableRow) portRow);
        }
    }
    
    @Override
    public void onFrameworkEvent(FrameworkEvent evt) {
        // This can run before the toolbar exists, so the null check is needed. In read-only mode
        // the button keeps the disabled state it got in createToolbar.
        if (removePortButton != null) {
            if (!editor.readOnly) {
                if (selectionModel.getSelectedOfType(DataType.IP_ABSTRACTION_DEFINITION_PORT).size() > 0) {
                    removePortButton.setEnabled(true);
                } else {
                    removePortButton.setEnabled(false);
                }
            }
        }
        super.onFrameworkEvent(evt);
    }

    public boolean isModified() {
      return editor.modified;
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void toggleSlaveColumns(boolean visible) {
        // First gathers the indices of every column whose header text contains "Slave". It then
        // adds the columns already visible (when showing) or already hidden (when hiding) and
        // hands the combined list to the chooser. For example, with columns 0 to 2 visible and
        // "Slave" headers at 3 and 4, showing passes 3, 4, 0, 1, 2.
        IntList columns = new IntList(5);
		for (int i = 0; i < tableModel.getColumnCount(); i++) {
			if(TableHelper.getColumnAt(treeTable, i).getHeaderValue().toString().contains("Slave")) {
				columns.add(i);
			}
		}

        if (visible) {
            for (Integer index : (Set<Integer>) (Set) TableColumnChooser.getVisibleColumns(treeTable)) {
                columns.add(index);
            }
            
            TableColumnChooser.showColumns(treeTable, columns.toArray());
        } else {
            for (int index : TableColumnChooser.getAllHiddenColumns(treeTable)) {
                columns.add(index);
            }
            
            TableColumnChooser.hideColumns(treeTable, columns.toArray());
        }        
    }
    
    ResourceJideButton getAddPortButton() {
        return addPortButton;
    }

    @Override
    protected void populatePopupMenu(JPopupMenu menu) {
        // A new PortActions is built each time the menu opens, so enabled states reflect the
        // selection at that moment.
        PortActions actions = new PortActions(this, projectView, selectionModel.getSelection());
        
        addMenuItem(menu,actions.getAddAction());
        addMenuItem(menu,actions.getRemoveAction());
        addMenuItem(menu,actions.getEditAction());
        menu.addSeparator();
        addMenuItem(menu,actions.getCopyAction());
    }

    public Toolbar createToolbar() {
        
        // These actions are bound to the selection at toolbar creation; after that,
        // onFrameworkEvent updates the remove button's enabled state.
        PortActions actions = new PortActions(this,projectView,selectionModel.getSelection());

        // The toolbar is stored on the editor, so calling this again replaces the editor's
        // previous toolbar.
        editor.toolbar = new Toolbar(ViewType.TIMING_RESULTS, projectView, 1);
        ListPanelBase.attachToolbar(this,editor.toolbar,this, "identification ports table");

        addPortButton = editor.toolbar.addButton(actions.getAddAction().getAction(),
                Strings2.BusDefinitionView_ADD_INTERFACE_PORT);
        addPortButton.setToolTipText(actions.getAddAction().getText());
        // Buttons show only the icon; the action text moves to the tooltip.
        addPortButton.setText("");
        addPortButton.setIcon(IconSet.ADD.getIcon());
        
        removePortButton = editor.toolbar.addButton(actions.getRemoveAction().getAction(),
                Strings2.BusDefinitionView_REMOVE_INTERFACE_PORT);
        removePortButton.setToolTipText(actions.getRemoveAction().getText());
        removePortButton.setText("");
        removePortButton.setIcon(IconSet.REMOVE_ROW.getIcon());
        // Starts disabled until a port selection arrives through onFrameworkEvent.
        removePortButton.setEnabled(false);
        
       ResourceJideButton copyPortsButton = editor.toolbar.addButton(actions.getCopyAction().getAction(),
               Strings2.BusDefinitionView_COPY_INTERFACE_PORTS);
       copyPortsButton.setToolTipText(actions.getCopyAction().getText());
       copyPortsButton.setText("");
       copyPortsButton.setIcon(IconSet.COPY.getIcon());
	   
       // BusPortsPanel places the toolbar at the top under Synthetica and at the left otherwise,
       // so only the Synthetica case changes the orientation here.
       if (LookAndFeelManager.isSynthetica()) {
    	   editor.toolbar.setOrientation(0);
       }
        
        return editor.toolbar;
    }
}
