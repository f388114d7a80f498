/*
 * Builds the ports area of a bus definition editor: a header panel, the port table with its
 * toolbar, and Save and Discard buttons. populate first tears down any previous content through
 * clearPorts, so it can be called again for another abstraction. The table is found again by
 * searching the panel's children. applyChanges and isModified work through that table and do
 * nothing or return false when none has been built. The Save and Discard buttons are stored on the
 * editor and wired to SaveAction and DiscardAction, which call back into this panel.
 */
package ui.views.busdef;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

import ui.base.bus.edit.AbstractionDefinitionOps;
import ui.base.bus.model.BusAbstraction;
import ui.strings.Strings2;
import ui.utils.table.TableHelper;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.color.Colors;
import ui.utils.swing.panels.titled.TitledPanel;

class BusPortsPanel extends JXPanel {
    final BusDefinitionEditor editor;

    BusPortsPanel(BusDefinitionEditor editor) {
        super(new BorderLayout());
        this.editor = editor;
    }
    
    /**
     * Calls cleanup on the old table before removing it, then leaves editor.portRows as an empty
     * list, creating the list when it is null.
     */
    final void clearPorts() {
        AbstractPortTable table = getPortTable();
        if (table != null) {
            table.cleanup();
        }
        removeAll();
        if (editor.portRows == null) {
            editor.portRows = new ArrayList<>();
        }
        editor.portRows.clear();
    }

    final AbstractPortTable getPortTable() {
        // Returns null before populate has added a table or after clearPorts has removed it;
        // callers check for that.
        return (AbstractPortTable) JideSwingUtilities.getFirstChildOf(AbstractPortTable.class, this);
    }
    
    @SuppressWarnings("serial")
    public void populate(BusAbstraction abstraction) {
        clearPorts();

        /* 
         * Add the top panel
         */
        JPanel northPanel = BusDefinitionEditor.createNorthPanel(editor, abstraction);
        add(northPanel, BorderLayout.NORTH);
        
    	AbstractPortTable table = new PortTable(this, abstraction);
        TableHelper.refreshWrappersFlag(table.getTableComponent(), false);
        // The loop starts at column 2, so the first two columns keep their own widths and every
        // later column asks for 120 pixels.
        for (int i = 2; i < table.getTableComponent().getColumnModel().getColumnCount(); i++) {
        	table.getTableComponent().getColumnModel().getColumn(i).setPreferredWidth(120);
        }

        /*
         * Table in a titled border with toolbar
         */
        JPanel tableContainer = new JPanel(new BorderLayout());
        TitledPanel titledPanel = null;
        // Synthetica wraps the table container in a TitledPanel, and its toolbar goes at the top.
        // Other looks and feels put a titled border on the container itself and place the toolbar
        // at the left.
        if(LookAndFeelManager.isSynthetica()) {
        	titledPanel = new TitledPanel("Ports");
        } else {
        	tableContainer.setBorder(SwingUtils.createTitledBorder("Ports"));
        }
        tableContainer.add(table, BorderLayout.CENTER);
        if(LookAndFeelManager.isSynthetica()) {
        	tableContainer.add(table.createToolbar(), BorderLayout.NORTH);
        } else {
        	tableContainer.add(table.createToolbar(), BorderLayout.WEST);
        }
        
    	JPanel southPanel = new JPanel();
    	JPanel buttonPanel = new JPanel(new MigLayout("ins 0"));
    	southPanel.setBorder(null);
    	if(LookAndFeelManager.isSynthetica()) {
    		southPanel.setBackground(Colors.getPanelBackground());
    		buttonPanel.setOpaque(false);
    	}
    	
    	editor.saveButton    = new ResourceButton("Save", Strings2.BusDefinitionView_SAVE);
    	editor.discardButton = new ResourceButton("Discard", Strings2.BusDefinitionView_DISCARD);
    	// Both buttons start disabled on every populate. The save button is then registered with
    	// the dirty state manager under the editor's dirty key.
    	editor.saveButton.setEnabled(false);
    	editor.discardButton.setEnabled(false);
    	
    	// Gives Save the same preferred size as Discard so the two buttons match.
    	editor.saveButton.setPreferredSize(editor.discardButton.getPreferredSize());
    	buttonPanel.add(editor.saveButton);
    	buttonPanel.add(editor.discardButton);

    	southPanel.add(buttonPanel, BorderLayout.CENTER);

    	editor.projectView.getDirtyStateManager().register(editor.getDirtyKey(), editor.saveButton);
    	
    	editor.saveButton.addActionListener(new SaveAction(this));
    	editor.discardButton.addActionListener(new DiscardAction(this));
    	
        if(LookAndFeelManager.isSynthetica()) {
        	titledPanel.add(tableContainer, BorderLayout.CENTER);
        	add(titledPanel, BorderLayout.CENTER);
        } else {
        	add(tableContainer, BorderLayout.CENTER);
        }
        add(southPanel, BorderLayout.SOUTH);
    }

    /**
     * Applies pending port changes to the abstraction definition.
     * 
     * @param isClosing
     *            whether the view is closing
     */
    public void applyChanges(boolean isClosing) {
        AbstractPortTable portTable = getPortTable();
        if (portTable == null) {
            return;
        }
        BusAbstraction abstraction = portTable.getAbstraction();
        // Skips read-only definitions and unmodified tables.
        if (portTable.isModified() && !abstraction.getAbstractionDefinition().isReadOnly()) {
            if (!isClosing) {
                // save if not closing
                AbstractionDefinitionOps.save(abstraction.getAbstractionDefinition());
            } else {
                // closing: only flag the definition as not saved
                abstraction.getAbstractionDefinition().setSaved(false);
            }
        }
    }
    
    boolean isModified() {
    	return getPortTable() != null?getPortTable().isModified():false;
    }
}
