/*
 * Horizontal bar chart of total execution time per kernel entry, one category per entry, with a
 * click tooltip showing that entry's statistics. buildChart copies and reverses the entry list,
 * records for each kernel name the positions where it occurs, labels repeated names with a 1-based
 * occurrence suffix and plots each total. On a click, createTooltip takes the category label back
 * through findEntry, which uses the same position lists to reach the entry. The constructor then
 * sizes the content panel from the entry count.
 */
package ui.profile.summary;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import ui.boards.widgets.FormBuilder;
import ui.data.device.KernelTimeData;
import ui.data.device.KernelTimeEntry;
import app.waveform.chart.BarChart;
import app.waveform.chart.ChartLabels;
import ui.utils.setup.popup.ClickPopupInstaller;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;

/**
 * Kernel Execution Time Chart
 *
 */
class KernelTimeChartPane extends ChartLabels
{
    private KernelTimeData kernelEntries;
    private BarChart chart;
    private List<KernelTimeEntry> sortedEntries;
    /**
     * Per kernel name, positions in sortedEntries in descending order, because each new position
     * is inserted at the front; occurrence n of a name is element n-1.
     */
    private Map<String, List<Integer>> entryIndex;


    public KernelTimeChartPane(KernelTimeData kernelEntries)
    {
        // Must exist before buildChart, which fills it.
        entryIndex = new HashMap<>();
        this.kernelEntries = kernelEntries;
        buildChart();

        int minThreshold = 175;
        // Height is 50 per entry with a floor of 175: two entries give 175, five give 250.
        int rows = Math.max(minThreshold, sortedEntries.size() * 50);
        contentPanel.setPreferredSize(SwingUtils.dimension(chart.getChartWidth(), rows));
        contentPanel.add(chart, BorderLayout.CENTER);
        titleLabel.setText(chart.getName());
    }

    private KernelTimeEntry findEntry(String key)
    {
        if (kernelEntries == null)
        {
            return null;
        }

        int index = (-1);
        // A label like "A (2)" is split into the base name "A" and occurrence 2, which becomes the
        // position stored at element 1 of A's list; an occurrence outside the list leaves index at
        // -1.
        if (key.endsWith(")"))
        {
            String cuIndex = key.substring(key.lastIndexOf("(") + 1);
            cuIndex = cuIndex.replace(")", "");
            key = key.substring(0, key.lastIndexOf(" ("));

            List keyIndicies = entryIndex.get(key);
            if (keyIndicies != null)
            {
                int cuRow = Integer.valueOf(cuIndex);
                cuRow--;
                if (cuRow >= 0 && cuRow < keyIndicies.size())
                {
                    index = ((Integer) keyIndicies.get(cuRow));
                }
            }
        }

        // With index -1 the first entry with a matching name is returned; otherwise only the entry
        // at that position matches.
        int counter = 0;
        for (KernelTimeEntry entry : sortedEntries)
        {
            if (entry.getKernel().getName().equals(key))
            {
                if (index == (-1) || index == counter)
                {
                    return (entry);
                }
            }
            counter++;
        }

        return (null);
    }

    private void buildChart()
    {
        // Reversed copy: every position in entryIndex and in findEntry refers to this order, not
        // the source list.
        sortedEntries = new ArrayList <>(kernelEntries.getEntriesList());
        Collections.reverse(this.sortedEntries);

        CategoryRange yRange = new CategoryRange();

        int index = 0;
        for (KernelTimeEntry entry : sortedEntries)
        {
            String key = entry.getKernel().getName();
            List keyIndicies;
            if (entryIndex.containsKey(key))
            {
                keyIndicies = entryIndex.get(key);
            }
            else
            {
                keyIndicies = new ArrayList();
            }
            // Example: source names [A, B, A] reversed give A's list [2, 0], so position 2, the
            // first A of the source list, is labelled "A (1)" and position 0 "A (2)".
            keyIndicies.add(0, index);
            entryIndex.put(key, keyIndicies);
            index++;
        }

        DefaultChartModel model = new DefaultChartModel();
        index = 0;
        for (KernelTimeEntry entry : sortedEntries)
        {
            String key = entry.getKernel().getName();
            List keyIndicies = entryIndex.get(key);

            /* If the kernal name is non-unique, append the kernel number at the end in parenthesis */
            if (keyIndicies.size() > 1)
            {
                int keyOccurance = 0;
                for (Integer keyIndex : (List<Integer>)keyIndicies)
                {
                    if (keyIndex == index)
                    {
                        key += " (" + (keyOccurance + 1) + ")";
                        break;
                    }
                    keyOccurance++;
                }
            }
            // Incremented before createLabel, so the annotation gets the entry's 1-based position.
            index++;

            ChartCategory category = new ChartCategory(key);
            yRange.add(category);
            float entryTotal = entry.getTotalTime().getValue();
            model.addPoint(entryTotal, category);
            model.addAnnotation(createLabel(index, entryTotal, false, ""));
        }

        chart = new BarChart();
        chart.setYAxis(new CategoryAxis(yRange, ""));

        // Ten percent headroom past the largest total: a 40 ms maximum gives an axis up to 44 ms.
        double xMax = (model.getXRange().maximum() * 1.1);
        chart.setXAxis(new Axis(new NumericRange(0, xMax), "Time (ms)"));

        chart.addModel(model, new ChartStyle(Colors.getBarColor(), false, false,
                true));

        chart.applyBarStyle(model);
        chart.setName("Kernel total time");
        int minRowHeight = 50;
        // Same height rule as the constructor's panel size.
        int rows = Math.max(175, sortedEntries.size() * minRowHeight);
        chart.setThreshold(rows);

        /* Tooltip support */
        new ClickPopupInstaller(chart, () -> {
            // Returns createTooltip's component, which is null when no point or no matching entry
            // is found.
            return (createTooltip(chart.getCurrentChartPoint()));
        }).install(true);
    }

    private Component createTooltip(Chartable ch)
    {
        if (ch == null)
        {
            return null;
        }

        // The category name is the label built in buildChart, suffix included, which findEntry
        // needs to tell repeated names apart.
        ChartCategory selectedChartCategory = (ChartCategory) ch.getY();
        String key = selectedChartCategory.getName();
        KernelTimeEntry entry = findEntry(key);
        if (entry == null)
        {
            return null;
        }

        FormBuilder fb = new FormBuilder(false, new Insets(2, 2, 2, 2));
        fb.setOpaque(false);

        int row = 0;
        JLabel titleLabel = fb.addLabel(0, row++, key, null, true);
        Font titleFont = titleLabel.getFont().deriveFont(Font.BOLD);
        titleLabel.setFont(titleFont);

        // Each statistic row reuses the table's column labels, and times use
        // ProfileTableView.preciseFormat with an " ms" suffix.
        fb.addLabel(0, row, KernelColumn.ENQUEUE_COL.getLabel(), null);
        fb.addLabel(1, row++, Integer.toString(entry.getEnqueueCount()), null, true);

        fb.addLabel(0, row, KernelColumn.TOTAL_TIME_COL.getLabel(), null);
        fb.addLabel(1, row++, ProfileTableView.preciseFormat.format(entry.getTotalTime().getValue())
                + " ms", null, true);

        fb.addLabel(0, row, KernelColumn.MIN_TIME_COL.getLabel(), null);
        fb.addLabel(1, row++, ProfileTableView.preciseFormat.format(entry.getMinTime().getValue())
                + " ms", null, true);

        fb.addLabel(0, row, KernelColumn.AVG_TIME_COL.getLabel(), null);
        fb.addLabel(1, row++, ProfileTableView.preciseFormat.format(entry.getAvgTime().getValue())
                + " ms", null, true);

        fb.addLabel(0, row, KernelColumn.MAX_TIME_COL.getLabel(), null);
        // The last row leaves row unincremented since nothing follows it.
        fb.addLabel(1, row, ProfileTableView.preciseFormat.format(entry.getMaxTime().getValue())
                + " ms", null, true);

        return (fb);
    }
}
