/*
 * Presents the DCI cascade editor as one constraint type of the device constraints editor. It
 * lazily builds the cascade tree and a note-label split pane around it, maps the add and remove
 * commands to cascade actions, and handles expand, collapse and auto-scroll commands. Cascade
 * edit, new and delete notifications rebuild the tree, keep expanded rows expanded and select the
 * affected bank. The tree's bank rows get their cell text from getCellValue. getPanelDecorator
 * must run before getHelpPane, because the split pane wraps whatever tree exists at that moment.
 */
package ui.views;

import com.jidesoft.grid.Expandable;
import com.jidesoft.swing.JideSplitPane;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.Action;

import ui.panel.selection.ListPanelBase;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.DciCascadeManager;
import ui.data.signal.SignalProperty;
import ui.data.signal.SignalTree;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.GuiEventType;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.toolbar.Toolbar;

/******************************************************************************
 * DCI Cascade constraints UI
 ******************************************************************************/
class DciCascadeView extends DeviceConstraintType
{
    private static final String NAME = "DCI Cascade";
    private static final String HELP =
        "Drop I/O banks onto a new master I/O bank, into an " +
        "existing DCI cascade, or onto \"Unused\" to " +
        "detach them from a DCI cascade. DCI cascades must " +
        "have a master and at least one slave I/O bank.";
    private static final String tip = "Edit DCI Cascades";
    /**
     * Created on first getPanelDecorator call; AddCascadeAction and CascadeTransferHandler cast it
     * to CascadeTree and read it directly.
     */
    ListPanelBase tree;
    /**
     * CascadeTransferHandler writes drag feedback into this pane's label and restores
     * getDescription afterwards.
     */
    NoteLabelPanel splitPane;
    /**
     * Source of constraint data, device view, toolbar and the edit lock.
     */
    final DeviceConstraintsView editor;

    DciCascadeView(DeviceConstraintsView owner)
    {
        super(NAME, HELP);
        this.editor = owner;
    }

    @Override
    public ListPanelBase getPanelDecorator()
    {
        if (tree == null)
        {
            tree = new CascadeTree(this);
        }
        return tree;
    }

    @Override
    JideSplitPane getHelpPane()
    {
        if (splitPane == null)
        {
            splitPane = new NoteLabelPanel(tree, getDescription());
        }
        return splitPane;
    }

    @Override
    Action getAction(String actionKey)
    {
        switch (actionKey)
        {
            // These keys are the same command strings that actionPerformed forwards; every call
            // builds a new action bound to this view, and any other key yields null.
            case "DeviceConstraintsView.add":
                return new AddCascadeAction(this);
            case "DeviceConstraintsView.remove":
                return new RemoveIoBanksAction(this);

            default:
                return null;
        }
    }

    @Override
    Toolbar getFormPanel()
    {
        return editor.getFormToolbar();
    }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        if ("expand_all".equals(event.getActionCommand()))
        {
            ((CascadeTree)tree).getTreeTable().expandAll();
        } else if ("collapse_all".equals(event.getActionCommand()))
        {
            ((CascadeTree)tree).getTreeTable().collapseAll();
        } else if ("autoscroll_to_selection".equals(event.getActionCommand()))
        {
            autoScrollToSelection();
        }
        else if ("DeviceConstraintsView.add".equals(event.getActionCommand()) ||
                "DeviceConstraintsView.remove".equals(event.getActionCommand()))
        {
            // add and remove are ignored while editing is locked
            if (!editor.editState.isLocked())
            {
                // The command is one of the two keys matched above, so getAction returns an action
                // here.
                getAction(event.getActionCommand()).actionPerformed(event);
            }
        }
    }

    private void autoScrollToSelection()
    {
        // Under Synthetica the toggle state is read from the action map's SELECTED_KEY value,
        // otherwise from the toolbar toggle button.
        boolean selected = LookAndFeelManager.isSynthetica() ?
            (Boolean.TRUE == editor.getActionMap().get("autoscroll_to_selection")
                .getValue(Action.SELECTED_KEY)) :
            editor.toolBar.getToggle("autoscroll_to_selection").isSelected();

        if (selected)
        {
            CascadeTree panelDecorator = (CascadeTree)tree;
            CascadeTreeTable table = (CascadeTreeTable)panelDecorator.getTreeTable();

            // If scrolling fails, the device view's selected item is looked up in the tree; only
            // an Expandable result is expanded to before scrolling again.
            if (!TableHelper.scrollToSelectedRow(table))
            {
                // the selected row isn't visible; expand the tree down to
                // the row of the selected item and try again
                Object expandedChill = panelDecorator.findRow(
                    editor.getDeviceView().getSelectionState().getSelectedItem());
                if (expandedChill instanceof Expandable)
                {
                    table.expandTo((Expandable)expandedChill);
                    TableHelper.scrollToSelectedRow(table);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("fallthrough")
    public void handleEvent(FrameworkEvent event)
    {
        switch (event.getType())
        {
            case 7:
                // event type 7 scrolls the tree to the selection
                autoScrollToSelection();

            // Case 7 falls through to here, which only breaks.
            default:
                break;
        }
    }

    @Override
    public void handleNotification(ConfigNotification notification)
    {
        @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
        Enumeration expandedItems;

        GuiEventType eventType = notification.getEventType();
        if (eventType == ConfigEventType.DCI_CASCADE_EDIT ||
            eventType == ConfigEventType.DCI_CASCADE_NEW ||
            eventType == ConfigEventType.DCI_CASCADE_DELETE)
        {
            // rebuild the tree, keeping the expanded rows expanded
            CascadeTree tree = (CascadeTree)this.tree;
            DataTable table = tree.getTreeTable();
            // Expanded rows are captured before refresh; CascadeTreeModel.refresh reuses rows with
            // the same bank and row type, so those rows can be expanded again afterwards.
            expandedItems = table.getExpandedRows();
            tree.refresh();
            table.restoreExpandedRows(expandedItems);

            // wrap the notification's primary data to find the matching bank row
            selectRowForBank(new ConstraintHolder(notification.getPrimaryData()));
        }
    }

    /***
     * select the table row corresponding to the bank
     * @param bank the io bank row to select
     */
    private void selectRowForBank(ConstraintHolder bank)
    {
        // Scans rows in table order and selects the first one whose bank equals the given bank,
        // then fits column 0; the Unused node has no bank and is skipped, and with no match
        // nothing changes.
        DataTable table = ((CascadeTree)tree).getTreeTable();
        for (int i = 0; i < table.getRowCount(); i++)
        {
            CascadeRow rowData = (CascadeRow)table.getRowAt(i);
            if (rowData.bank != null && rowData.bank.equals(bank))
            {
                table.selectRow(rowData);
                TableHelper.fitColumnToContent(table, 0);
                break;
            }
        }
    }

    /**
     * Column indices match CascadeTreeModel's column constants; CascadeIoBankRow.getValueAt calls
     * this for its bank. Column 0 returns the bank itself so CascadeCellRenderer can show it as
     * "I/O Bank nn" with its icon and master mark.
     */
    final Object getCellValue(ConstraintHolder ioBank, int column)
    {
        SignalTree signals = editor.getConstraintData().getSignalData().getSignalTree();
        switch (column)
        {
            case 0:
                return ioBank;
            case 1:
                // I/O standard and VCCO are rule values looked up for this bank in the signal
                // tree.
                return signals.getRuleValue(
                    editor.getConstraintData(),
                    ioBank, SignalProperty.IOSTANDARD);
            case 2:
                return signals.getRuleValue(
                    editor.getConstraintData(),
                    ioBank, SignalProperty.Vcco);
            case 3:
                // Chain column text comes from DciCascadeManager for the bank.
                return DciCascadeManager.getChainName(
                    editor.getConstraintData(), ioBank);

            default:
                assert false : "should never get here";
                return null;
        }
    }


}
