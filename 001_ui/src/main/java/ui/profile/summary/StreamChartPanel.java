/*
 * Builds one horizontal stacked bar chart per device from a stream transfer list. Each
 * source-to-target stream is a bar category, and each StreamState is a series holding active,
 * stalled or starved percentages. The constructor calls buildCharts, which groups records through
 * groupEntriesByDevice, then wraps each chart in a titled panel sized to its categories and puts
 * the legend under the last chart only. Clicking a bar opens a popup from createTooltip, which
 * splits the category label back into port names and looks up the record through findEntry.
 * hasActivity is a static test for any non-zero percentage.
 */
package ui.profile.summary;

import com.jidesoft.chart.Orientation;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.Chartable;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.data.device.Device;
import ui.data.device.model.StreamTransferList;
import ui.data.device.StreamTransferRecord;
import ui.frmwork.resources.Resource;
import ui.strings.UiStrings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.layout.FlowLayoutWrap;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.widgets.HeaderRenderer;
import ui.utils.widgets.ResourceItem;
import ui.utils.setup.popup.ClickPopupInstaller;
import app.waveform.chart.BarChart;

class StreamChartPanel extends LayoutPanel {
    StreamTransferList profileData;
    private List<BarChart> charts;

    public StreamChartPanel(StreamTransferList profileData) {
        // flow-layout
        super(new FlowLayoutWrap(0, 10));
        setBorder(SwingUtils.createEmptyBorder(0, 0, 20, 0));

        this.profileData = profileData;
        // Charts must be built before the layout loop below reads the charts list; buildCharts
        // reads profileData directly, so the constructor needs a non-null list.
        buildCharts();

        setOpaque(false);

        // The chart count lets the loop recognise the last chart, which is the only one given a
        // legend.
        int count = charts.size();

        // add legend to only the last chart
        int curr = 0;
        for (BarChart chart : charts) {
            curr++;
            LayoutPanel chartPanel = new LayoutPanel(new BorderLayout());
            chartPanel.setBorder(SwingUtils.createEmptyBorder(0, 5, 0, 0));
            chartPanel.add(new JLabel(chart.getName(), JLabel.CENTER), BorderLayout.NORTH);
            // height grows with the number of categories; all but the last chart
            // (which carries the legend) are 32 pixels shorter
            int newHeight = Math.max(175, (int) chart.getYAxis().getRange().size() * 50);
            // Only the last chart keeps the full height, to make room for the legend added in its
            // SOUTH slot; the others get, for example, 250 - 32 = 218 pixels.
            chartPanel.setPreferredSize(SwingUtils.createSize(chart.getChartWidth(), newHeight - (curr == count ? 0 : 32)));
            chartPanel.add(chart, BorderLayout.CENTER);
            if (curr == count) {
                JPanel legend = new LayoutPanel();
                // The legend is built from this chart and its model count, which is three, one
                // series per stream state, so one legend serves every chart.
                legend.add(new HeaderRenderer(chart, chart.getModels().size()));
                chartPanel.add(legend, BorderLayout.SOUTH);
            }
            add(chartPanel);
        }
    }

    // find the stream data-entry matching the given names
    private StreamTransferRecord findEntry(String src, String dst, Device dev) {
        // Returns the first record whose source name, target name and device all match, or null
        // when there is no data or no match.
        if (profileData == null) {
            return null;
        }

        // reverse engineer objects from names
        for (StreamTransferRecord entry : profileData.getEntriesList()) {
            if (entry.getSource().getName().equals(src) &&
                entry.getTarget().getName().equals(dst) &&
                dev.equals(entry.getDevice())) {
                return entry;
            }
        }
        return null;
    }

    // group the stream entries by device
    private Map<Device, List<StreamTransferRecord>> groupEntriesByDevice() {
        // Keys rely on Device equals and hashCode. Within each device's list, records keep the
        // order of the source list.
        Map<Device, List<StreamTransferRecord>> entrymap = new HashMap<Device, List<StreamTransferRecord>>();
        // group entries by device
        for (StreamTransferRecord entry : profileData.getEntriesList()) {
            Device dev = entry.getDevice();
            List<StreamTransferRecord> list;
            if (entrymap.containsKey(dev)) {
                list = entrymap.get(dev);
            } else {
                list = new ArrayList<>();
            }
            list.add(entry);
            // Re-putting the same list is harmless; it only matters the first time, when the list
            // is new.
            entrymap.put(dev, list);
        }
        return entrymap;
    }

    // return true if non-zero active or stall or starve data
    public static boolean hasActivity(StreamTransferList profileData) {
        // check if any non-zero
        for (StreamTransferRecord entry : profileData.getEntriesList()) {
            // Returns at the first record with any positive percentage. An empty list, or one with
            // only zero or negative values, gives false.
            if (entry.getActivePercent() > 0.0f ||
                entry.getStalledPercent() > 0.0f ||
                entry.getStarvedPercent() > 0.0f) {
                return true;
            }
        }
        return false;      
    }

    // construct the charts from the given model
    private void buildCharts(){
        // group entries by device
        Map<Device, List<StreamTransferRecord>> byDeviceMap = groupEntriesByDevice();

        charts = new ArrayList<BarChart>(byDeviceMap.size());

        // a chart per device
        for (Map.Entry<Device, List<StreamTransferRecord>> group : byDeviceMap.entrySet()) {

            // build model set for the states
            List<DefaultChartModel> models = new ArrayList<>();
            Device dev = group.getKey();
            // The models are added in StreamState declaration order, so the list index equals each
            // state's ordinal, which the lookup below depends on.
            for (StreamState state : StreamState.values()) {
                String name = state.getName();
                models.add(new ResourceItem(name, getDescription(state)));
            }

            CategoryRange categoryRange = new CategoryRange();
            // add the entries
            for (StreamTransferRecord entry : group.getValue()) {
                // add the entry's category
                String entryCategory = entry.getSource().getName() + " to " + entry.getTarget().getName();
                ChartCategory category = new ChartCategory(entryCategory);
                categoryRange.add(category);

                // add the results to each state, if data-point is non-zero
                for (StreamState state : StreamState.values()) {
                    // Valid only because the models list was filled in ordinal order above.
                    DefaultChartModel model = models.get(state.ordinal());
                    // get corresponding value
                    float value = 0.0f;
                    switch (state) {
                        case ACTIVE:
                            value = entry.getActivePercent();
                            break;
                        case STALLED:
                            value = entry.getStalledPercent();
                            break;
                        case STARVED:
                            value = entry.getStarvedPercent();
                            break;
                    }
                    // Zero values add no point, so a stream that is never starved gets no starved
                    // segment at all.
                    if (value > 0.0f) {
                        model.addPoint(value, category);
                    }
                }
            }

            //create chart and add models
            BarChart chart = new BarChart();
            chart.setHighlighted(true);
            chart.setYAxis(new CategoryAxis(categoryRange));
            // The percentage axis runs to 105, five units beyond 100, so a bar summing to 100%
            // ends inside the plot.
            Axis xAxis = new Axis(new NumericRange(0.0, 105.0), "Time (%)");
            chart.setXAxis(xAxis);

            for (DefaultChartModel model : models) {
                // bars only, colored by stream state
                ChartStyle style = new ChartStyle(StreamState.getColor(model.getName()), false, false, true);
                //stack bar in horizontal direction
                style.setBarOrientation(Orientation.horizontal);
                chart.addModel(model, style);
            }
            chart.setMaxBarWidth(10);
            chart.setName("CU streams for device " + dev.getName() + ": percentage of time active, stalled or starved");

            // when clicking on chart, provide tooltip
            ClickPopupInstaller popupInstaller = new ClickPopupInstaller(chart, () -> {
                // create tooltip component
                return createTooltip(chart.getCurrentChartPoint(), dev);
            });
            popupInstaller.setActive(true);
            // add to our list for later generation
            charts.add(chart);
        }
    }

    private Component createTooltip(Chartable point, Device dev) {
        if (point == null) {
            return null;
        }

        // Categories lie on the Y axis because the bars are horizontal, so the point's Y value is
        // the ChartCategory created in buildCharts.
        ChartCategory cat = (ChartCategory)point.getY();
        // name as shown is: "CU/MASTERPORT to CU/MASTERPORT"
        String name = cat.getName();
        // Example: "cu1/out to cu2/in" yields source "cu1/out" and, after skipping the three
        // characters of "to ", target "cu2/in". Both cuts use the first occurrence found by
        // indexOf.
        String srcPort = name.substring(0, name.indexOf(" to"));
        String dstPort = name.substring(name.indexOf("to ") + 3);

        // find the corresponding data-entry
        StreamTransferRecord entry = findEntry(srcPort, dstPort, dev);
        // No popup content is produced when the parsed names match no record.
        if (entry == null) {
            return null;
        }

        // The layout puts the bold title in row 0, then each following row has a column label at x
        // 0 and its value at x 1; row advances after each pair.
        FormBuilder form = new FormBuilder(false, new Insets(2, 2, 2, 2));
        form.setOpaque(false);
        int row = 0;
        JLabel title = form.add(0, row++, "Stream " + name, (Resource) null, true);
        title.setFont(title.getFont().deriveFont(Font.BOLD));

        StreamColumn sc = StreamColumn.DEVICE_COL;
        form.add(0, row, sc.getLabel(), (Resource) null);
        form.add(1, row++, entry.getDevice().getName(), (Resource) null, true);

        sc = StreamColumn.NUM_TRANSFERS_COL;
        form.add(0, row, sc.getLabel(), (Resource) null);
        form.add(1, row++, Long.toString(entry.getNumTransfers()), (Resource) null, true);

        sc = StreamColumn.TRANSFER_RATE_COL;
        form.add(0, row, sc.getLabel(), (Resource) null);
        form.add(1, row++, ProfileTableView.preciseFormat.format(entry.getTransferRate().getValue()) + " MB/s" , (Resource) null, true);

        sc = StreamColumn.AVG_SIZE_COL;
        form.add(0, row, sc.getLabel(), (Resource) null);
        form.add(1, row++, ProfileTableView.preciseFormat.format(entry.getAverageSize().getValue()) + " KB", (Resource) null, true);

        sc = StreamColumn.UTILIZATION_COL;
        form.add(0, row, sc.getLabel(), (Resource) null);
        // The utilization row shows the active percentage, the same value drawn as the active bar
        // segment.
        form.add(1, row++, ProfileTableView.preciseFormat.format(entry.getActivePercent()) + " %", (Resource) null, true);

        sc = StreamColumn.STALL_COL;
        form.add(0, row, sc.getLabel(), (Resource) null);
        form.add(1, row++, ProfileTableView.preciseFormat.format(entry.getStalledPercent()) + " %", (Resource) null, true);

        sc = StreamColumn.STARVE_COL;
        form.add(0, row, sc.getLabel(), (Resource) null);
        // The last row does not advance row because nothing follows it.
        form.add(1, row, ProfileTableView.preciseFormat.format(entry.getStarvedPercent()) + " %", (Resource) null, true);

        return form;
    }

    /**
     * Maps each state to its localized description resource, used as the description of that
     * state's chart series. The switch covers all three constants.
     */
    public static Resource getDescription(StreamState state) {
        Resource description = null;

        switch (state) {
            case ACTIVE:
                String str = "Active: stream consumer is utilized";
                description = UiStrings.ProfileStreamTransferChartPanel_ACTIVE;
                break;
            case STALLED:
                str = "Stalled: stream producer is ready to send data but consumer is busy";
                description = UiStrings.ProfileStreamTransferChartPanel_STALLED;
                break;
            case STARVED:
                str = "Starved: stream producer is not sending enough data to keep consumer active";
                description = UiStrings.ProfileStreamTransferChartPanel_STARVED;
                break;
        }

        return description;
    }
}
