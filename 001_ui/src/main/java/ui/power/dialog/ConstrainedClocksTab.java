/*
 * Background task that collects the design's constrained clocks and shows them in
 * PowerSettingsPanel. runInBackground reads the clock information from the owner's floorplan;
 * onFinished, run afterwards, empties constrainedClocksPanel and fills it either with a sortable
 * name/period table or with a message that there are no constrained clocks. The clocks field
 * carries the result from the first step to the second, so onFinished relies on runInBackground
 * having run.
 */
package ui.power.dialog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.TableColumn;

import ui.data.timing.ClockInformation;
import ui.data.timing.TimingUtil;
import ui.messages.Messages;
import ui.utils.ColumnOptions;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.widgets.table.renderers.NumberRenderer;
import ui.frmwork.BackgroundTask;

class ConstrainedClocksTab extends BackgroundTask
{
    public ConstrainedClocksTab( PowerSettingsPanel dialog )
    {
        super();
        this.dialog = dialog;
    }

    private ClockInformation clocks;
    private BaseTable clockTable;
    final PowerSettingsPanel dialog;

    @Override
    public boolean isCancelable()
    {
        return false;
    }

    @Override
    public void onFinished( int successfulRun )
    {
        // Removing all children first means a rerun replaces the old table or label instead of
        // stacking a new one beside it.
        dialog.constrainedClocksPanel.removeAll();

        if ( clocks.getSize() > 0 )
        {
            JPanel panel = createTablePanel( new ClockTableModel( clocks ) );
            dialog.constrainedClocksPanel.add( panel, BorderLayout.CENTER );
            // These width calls must follow createTablePanel, which assigns clockTable; the name
            // column gets 300 pixels scaled by SwingUtils.scale and the period column is sized to
            // its content.
            TableHelper.setColumnWidth( clockTable, 0, SwingUtils.scale( 300.0f ) );
            TableHelper.fitColumnToContent( clockTable, 1 );
        }
        else
        {
            ResourceLabel label = new ResourceLabel( "There are no constrained clocks in the design.", Messages.XPowerSettingsDialog_THERE_NO_CONSTRAINED_CLOCKS_IN );
            dialog.constrainedClocksPanel.add( label, BorderLayout.NORTH );
        }

        // Revalidation makes the layout pick up the swapped children.
        dialog.constrainedClocksPanel.revalidate();
    }

    private JPanel createTablePanel( ClockTableModel model )
    {
        JPanel panel = new JPanel();
        panel.setLayout( new BorderLayout() );
        panel.setOpaque( false );
        panel.setBorder( SwingUtils.getPanelBorder() );

        String compName = "Power Settings Table";

        clockTable = new BaseTable( model, Messages.XPowerSettingsDialog_POWER_SETTINGS_TABLE );
        clockTable.configureColumns();
        clockTable.getTableHeader().setDefaultRenderer( new ClockTableHeaderRenderer() );
        clockTable.setSortable( true );
        clockTable.applyDefaults();

        // Column 0 holds clock names but still gets a NumberRenderer set to middle alignment,
        // while column 1 gets CenteredCellRenderer.
        TableColumn c = clockTable.getColumnModel().getColumn( 0 );
        NumberRenderer nr = new NumberRenderer();
        nr.setAlignment( ColumnOptions.MIDDLE );
        c.setCellRenderer( nr );
        clockTable.getColumnModel().getColumn( 1 ).setCellRenderer( new CenteredCellRenderer( dialog ) );

        panel.add( clockTable.getTableHeader(), BorderLayout.PAGE_START );
        panel.add( clockTable, BorderLayout.CENTER );

        return panel;
    }

    @Override
    public String getProgressText()
    {
        return "Analyzing constraints...";
    }

    @Override
    public String getTitle()
    {
        return "Constrained Clocks";
    }

    @Override
    public void runInBackground()
    {
        clocks = TimingUtil.getClockInformation( dialog.owner.getFloorplan() );
    }

}
