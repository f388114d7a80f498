package ui.profile.summary;

import java.awt.BorderLayout;
import java.awt.Insets;

import ui.boards.widgets.FormBuilder;
import ui.data.device.MetricValue;
import ui.data.device.ProfileData2;
import ui.data.device.ProfileEntry;
import ui.data.device.model.SummaryReport;
import ui.frmwork.resources.Resource;
import ui.utils.swing.panels.LayoutPanel;

/**
 * The summary section of a profile summary: the total time of the run, the time of each device
 * that has one, and the primary and secondary results of the run with their units.
 */
class SummaryPanel extends LayoutPanel
{
	private final ProfileData2 profileData;

	SummaryPanel( ProfileData2 profileData, SummaryReport summary )
	{
		super( new BorderLayout() );
		// The summary section only marks that the run has a summary; its figures are read from
		// the run summary and the results of the profile.
		this.profileData = profileData;

		// false and the 2-pixel insets are passed as they stand; the builder is made transparent
		// so the section's background shows.
		FormBuilder formBuilder = new FormBuilder( false, new Insets( 2, 2, 2, 2 ) );
		formBuilder.setOpaque( false );
		// The form is filled before it is added, so it is laid out once, full.
		populate( formBuilder );
		add( formBuilder, BorderLayout.NORTH );
	}

	private void populate( FormBuilder formBuilder )
	{
		// y is the next free row: label in column 0, value in column 1, and y++ only after the
		// value so both share a row.
		int y = 0;

		formBuilder.addLabel( 0, y, "Total time:", (Resource) null );
		// The total time row is always first, even when the run has no summary.
		formBuilder.addLabel( 1, y++, formatTime( ProfileSummaryReport.getTotalTime( profileData ) ), (Resource) null, true );

		// One row per device of the run summary that recorded a time.
		if ( profileData != null && profileData.getRunSummary() != null )
		{
			// Devices without a time add no row, so the rows stay packed.
			for ( ProfileEntry entry : profileData.getRunSummary().getEntries() )
			{
				if ( entry.hasTime() )
				{
					formBuilder.addLabel( 0, y, entry.getDeviceName() + ":", (Resource) null );
					formBuilder.addLabel( 1, y++, formatTime( entry.getTime().getValue() ), (Resource) null, true );
				}
			}
		}

		// addMetric returns the next free row, so the secondary result takes the primary's row
		// when there is none.
		y = addMetric( formBuilder, y, "Primary result:", ProfileSummaryReport.getSummaryRecord( profileData ) );
		addMetric( formBuilder, y, "Secondary result:", ProfileSummaryReport.getSecondaryRecord( profileData ) );
	}

	/** Adds a row for the metric when the run has one; returns the next free row. */
	private int addMetric( FormBuilder formBuilder, int y, String label, MetricValue metric )
	{
		if ( metric == null )
		{
			return y;
		}
		formBuilder.addLabel( 0, y, label, (Resource) null );
		// Value and unit are joined by one space, e.g. the formatted value then " GB/s".
		formBuilder.addLabel( 1, y, ProfileTableView.preciseFormat.format( metric.getValue() ) + " " + metric.getUnit(), (Resource) null, true );
		return y + 1;
	}

	private static String formatTime( float milliseconds )
	{
		// The value is taken as milliseconds; only the unit is appended, with no conversion.
		return ProfileTableView.preciseFormat.format( milliseconds ) + " ms";
	}
}
