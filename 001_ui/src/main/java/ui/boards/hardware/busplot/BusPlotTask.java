/*
 * Reads an ILA data file and plots its bus columns, each as one line of values, in a new window.
 * execute takes the wanted bus name from the first bus plot setting and picks the columns that
 * look like buses and start with that name. If none match, it takes every bus column. It then
 * reads an optional radix line and parses every data row, column by column. finished is set only
 * once reading succeeds, and the window is built later on the event thread.
 */
package ui.boards.hardware.busplot;

import java.awt.BorderLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ui.data.labtools.LabToolsUtils;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.views.ProjectView;
import ui.views.ila.IlaDataFiles;
import ui.views.labutil.plot.PlotView;

/**
 * Plots the bus probes of an ILA data file (CSV) over the samples of the capture: one line per bus
 * (only the bus named in the bus plot settings, when it is in the file), in a window of its own.
 * A second header line "Radix - ..." gives the radix of each column; values are hexadecimal
 * otherwise.
 */
public class BusPlotTask implements Task {

	private final ProjectView view;
	private final String dataFileName;
	private boolean finished;
	private int progress;

	public BusPlotTask(ProjectView view, String dataFileName) {
		this.view = view;
		this.dataFileName = dataFileName;
	}

	@Override
	public boolean isAvailable() {
		// Only the existence of the file is checked; its contents are checked in execute.
		return dataFileName != null && new File(dataFileName).isFile();
	}

	@Override
	public String getTitle() {
		return "Bus Plot";
	}

	@Override
	public String getMessage() {
		return "Reading " + new File(dataFileName).getName();
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void execute() throws CommandFailedException {
		List<String> settings = LabToolsUtils.getBusPlotSettings();
		// The first setting is the bus name; null or empty selects every bus column.
		String wanted = settings != null && !settings.isEmpty() ? settings.get(0) : null;
		final List<String> names = new ArrayList<String>();
		final List<List<Double>> values = new ArrayList<List<Double>>();
		try (BufferedReader reader = new BufferedReader(new FileReader(dataFileName))) {
			String header = IlaDataFiles.readBusNames(dataFileName);
			if (header == null) {
				throw new CommandFailedException("File " + dataFileName + " is not a valid ILA data file.");
			}
			// The header was read by name through readBusNames; this discards the same line from
			// this reader, so the next line read is the radix line or the first data row.
			reader.readLine();
			String[] columns = header.split(",");
			List<Integer> busColumns = new ArrayList<Integer>();
			for (int i = IlaDataFiles.FIXED_COLUMNS; i < columns.length; i++) {
				String column = columns[i].trim();
				// A bus column ends in a bracketed range: "data[7:0]" qualifies, "valid" and
				// "data[3]" do not.
				boolean bus = column.endsWith("]") && column.lastIndexOf(':') > column.lastIndexOf('[');
				// A prefix match, so "data" also selects "data_out[15:0]".
				if (bus && (wanted == null || wanted.isEmpty() || column.startsWith(wanted))) {
					busColumns.add(i);
					names.add(column);
					values.add(new ArrayList<Double>());
				}
			}
			if (busColumns.isEmpty()) {
				// The bus named is not in the file: every bus is plotted.
				for (int i = IlaDataFiles.FIXED_COLUMNS; i < columns.length; i++) {
					String column = columns[i].trim();
					if (column.endsWith("]") && column.lastIndexOf(':') > column.lastIndexOf('[')) {
						busColumns.add(i);
						names.add(column);
						values.add(new ArrayList<Double>());
					}
				}
			}
			// Indexed by column, like the cells, with 16 for any column the radix line does not
			// name.
			int[] radix = new int[columns.length];
			java.util.Arrays.fill(radix, 16);
			String line = reader.readLine();
			if (line != null && line.trim().startsWith("Radix")) {
				String[] radixes = line.split(",");
				// Both bounds apply, so a radix line shorter or longer than the header cannot
				// overrun either array.
				for (int i = 0; i < radixes.length && i < radix.length; i++) {
					radix[i] = radixOf(radixes[i]);
				}
				line = reader.readLine();
			}
			for (; line != null; line = reader.readLine()) {
				String[] cells = line.split(",");
				for (int b = 0; b < busColumns.size(); b++) {
					int column = busColumns.get(b);
					// A row too short for this column simply adds nothing to that bus.
					if (column < cells.length) {
						try {
							// For example "ff" in a hexadecimal column adds 255.0; a value too
							// large for a long also lands in the catch below.
							values.get(b).add((double) Long.parseLong(cells[column].trim(), radix[column]));
						} catch (NumberFormatException e) {
							// A value that is not a number (X, Z) leaves a gap in the line.
						}
					}
				}
			}
		} catch (IOException e) {
			// Read failures reach the caller as a failed command carrying the I/O message.
			throw new CommandFailedException(e.getMessage());
		}
		finished = true;
		// Swing components must be built on the event thread, so the plot is queued there after
		// reading ends.
		SwingUtilities.invokeLater(() -> showPlot(names, values));
	}

	private static int radixOf(String text) {
		String radix = text.toUpperCase();
		if (radix.contains("BIN")) {
			return 2;
		}
		if (radix.contains("OCT")) {
			return 8;
		}
		// "UNSIGNED" and "SIGNED" both map to decimal, and so does any text containing "DEC";
		// "BIN" and "OCT" are tested first.
		if (radix.contains("UNSIGNED") || radix.contains("SIGNED") || radix.contains("DEC")) {
			return 10;
		}
		return 16;
	}

	private void showPlot(List<String> names, List<List<Double>> values) {
		PlotView plot = new PlotView();
		// History length is the longest series, and at least 2, even when every series is empty.
		int samples = 2;
		for (List<Double> series : values) {
			samples = Math.max(samples, series.size());
		}
		plot.setHistorySize(samples);
		for (int b = 0; b < names.size(); b++) {
			for (double value : values.get(b)) {
				plot.addSample(names.get(b), value);
			}
		}
		JFrame frame = new JFrame("Bus Plot - " + new File(dataFileName).getName());
		frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(plot, BorderLayout.CENTER);
		frame.setSize(800, 400);
		frame.setLocationRelativeTo(view != null ? view.getDialogParent() : null);
		frame.setVisible(true);
	}
}
