/*
 * Holds the options for a design analysis report as plain fields and turns them into one
 * report_design_analysis Tcl command. Callers set the fields directly. toString() reads them in a
 * fixed order and appends one switch per enabled option, so the order of flags in the command
 * follows the order of the checks in that method, not the order in which the fields are declared.
 */
package ui.designanalysis;

import ui.frmwork.tcl.TclNameUtil;
import ui.utils.StringUtils2;

/**
 * Packages the user options.
 * Method toString() builds the tcl command.
 */
class DesignAnalysisOptions
{
	boolean complexity;
	
	boolean cellsEnabled;
	String cells;
	
	boolean hierarchical;
	/**
	 * Only read when hierarchical is set, and then always written, even if it is zero.
	 */
	int hierarchicalDepth;
	
	boolean timing;
	boolean setup;
	boolean hold;
	/**
	 * Written only when timing is on and ofTimingPaths is off. Setup and hold switches are placed
	 * between -timing and it.
	 */
	int maxPaths;
	
	boolean ofTimingPaths;
	String timingPaths;
	
	boolean extend;
	
	boolean logicLevelDistribution;
	int logicLevelDistPaths;
	
	boolean routes;
	
	boolean congestion;
	boolean minCongestion;
	int minCongestionLevel;
	
	String name;
	
	boolean writeToFile;
	String fileName;
	boolean append;
	
	boolean quiet;
	boolean verbose;
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("report_design_analysis"); //$NON-NLS-1$
		
		if (complexity)
			sb.append(" -complexity"); //$NON-NLS-1$
		
		// An enabled option whose cell list fails StringUtils2.isValid is dropped silently rather
		// than producing a bare -cells switch.
		if (cellsEnabled && StringUtils2.isValid(cells))
			{ sb.append(" -cells "); sb.append(cells); } //$NON-NLS-1$
		
		if (hierarchical)
			{ sb.append(" -hierarchical_depth "); sb.append(Integer.toString(hierarchicalDepth)); } //$NON-NLS-1$
		
		if (timing)
			sb.append(" -timing"); //$NON-NLS-1$
		if (setup)
			sb.append(" -setup"); //$NON-NLS-1$
		if (hold)
			sb.append(" -hold"); //$NON-NLS-1$
		// With timing and setup set, ofTimingPaths off and maxPaths 50, the command reads
		// "report_design_analysis -timing -setup -max_paths 50". With ofTimingPaths on, the path
		// count is omitted.
		if (timing && !ofTimingPaths)
			{ sb.append(" -max_paths "); sb.append(Integer.toString(maxPaths)); } //$NON-NLS-1$
		
		if (ofTimingPaths && StringUtils2.isValid(timingPaths))
			{ sb.append(" -of_timing_paths "); sb.append(timingPaths); } //$NON-NLS-1$
		
		if (extend)
			sb.append(" -extend"); //$NON-NLS-1$
		
		if (logicLevelDistribution)
		{
			sb.append(" -logic_level_distribution"); //$NON-NLS-1$
			// The path count always goes with the distribution switch; there is no separate toggle
			// for it.
			sb.append(" -logic_level_dist_paths "); sb.append(Integer.toString(logicLevelDistPaths)); //$NON-NLS-1$
		}
		
		if (routes)
			sb.append(" -routes "); //$NON-NLS-1$
		
		if (congestion)
			sb.append(" -congestion"); //$NON-NLS-1$
		if (minCongestion)
			{ sb.append(" -min_congestion_level "); sb.append(Integer.toString(minCongestionLevel)); } //$NON-NLS-1$
		
		if (quiet)
			sb.append(" -quiet"); //$NON-NLS-1$
		if (verbose)
			sb.append(" -verbose"); //$NON-NLS-1$
		
		// name has no enable flag, so any valid string is emitted.
		if (StringUtils2.isValid(name))
			{ sb.append(" -name "); sb.append(name); } //$NON-NLS-1$
		if (writeToFile && StringUtils2.isValid(fileName))
		{
			// Only the file name goes through TclNameUtil.brace; cells, timingPaths and name are
			// appended as they are. -append can only follow a -file switch that was written.
			sb.append(" -file "); sb.append(TclNameUtil.brace(fileName)); //$NON-NLS-1$
			if (append)
				sb.append(" -append"); //$NON-NLS-1$
		}
		
		return sb.toString();
	}
}
