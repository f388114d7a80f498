package ui.compatibility.popup;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Legend;
import com.jidesoft.chart.annotation.AutoPositionedLabel;
import com.jidesoft.chart.annotation.ChartLabel;
import com.jidesoft.chart.axis.Axis;
import com.jidesoft.chart.axis.CategoryAxis;
import com.jidesoft.chart.model.ChartCategory;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.model.Highlight;
import com.jidesoft.chart.model.RealPosition;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.chart.style.LabelStyle;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.range.CategoryRange;
import com.jidesoft.range.NumericRange;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import ui.utils.StringUtils2;
import ui.utils.lnf.BorderProvider;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Shows a bar chart with a legend and a two-column table for one resource string. Each entry has
 * the form "name:total:used".
 */
public class UtilizationChartPanel extends LayoutPanel {
  
  private SortableTable partTable;

  private Chart chart;

  private JPanel legendPanel;

  /**
   * These are LinkedHashMap instances, so the table rows and bars keep the order of the input. A
   * repeated name overwrites the earlier value but keeps its first position.
   */
  private HashMap<String,String> utilizationText = new LinkedHashMap<String,String>();

  private HashMap<String,Float> utilizationPercent = new LinkedHashMap<String,Float>();

  /**
   * The colour cache is static and shared by every panel. A name keeps the same colour for the
   * life of the class.
   */
  private static HashMap<String,Color> colorCache = new HashMap<String,Color>();

  private String resourceData;

  public final int barGap = SwingUtils.scale(40.0F);

  public final int barWidth = SwingUtils.scale(20.0F);

  public UtilizationChartPanel() {

    // Set the overall layout manager.
    setLayout(new BorderLayout());
    
    // Create the panel layout.
    buildLayout();

    // Execute after initialization code.
    afterInit();
  }
  public UtilizationChartPanel(String resourceData) {
    this();
    // This will parse and set up the data both for the chart and the table.
    setResourceData(resourceData);
  }

  public void setResourceData( String resourceData ) {
    this.resourceData = resourceData;
    // Input rejected by StringUtils2.isValid is replaced by the fixed sample string, so the chart
    // and table always get data.
    if (!StringUtils2.isValid(this.resourceData)) {
      this.resourceData = "DummyData:444:55 ResourceA:555:243.44 ResourceB:555:221.32 ResourceC:555:100.33 ResourceD:777:666";
    }

    // Parse the data then make a bar chart data model then populate bar chart.
    parseResourceData();

    // Create the Bar chart from the data in the maps.
    populateChart();

    // Create the table from the data in the maps.
    populateTable();

  }

  private void parseResourceData() {
    utilizationText.clear();
    utilizationPercent.clear();

    // Entries are separated by single spaces. A piece that does not split into exactly three
    // colon-separated fields is ignored.
    String[] resources = resourceData.split(" ");

    for (String res : resources) {

      String[] pair = res.split(":");

      if (pair.length == 3) {

        String k = pair[0];
        try {

          // For example, "ResourceA:555:243.44" gives 243.44 * 100 / 555 ≈ 43.86%. A total of 0
          // throws no exception: it gives Infinity, or NaN when used is also 0.
          float total = Float.parseFloat(pair[1]);
          float num   = Float.parseFloat(pair[2]);
          // Names starting with "cache" appear in the table only, never as a bar.
          if ( !k.startsWith("cache") ) {
            utilizationPercent.put(k, num * 100.0F / total );
          }

        } catch (Exception e) {
          // fail quietly, do not add to percents map
        }

        // The raw used value still reaches the table when parsing fails.
        utilizationText.put(k,pair[2]);
      }
    }
  }

  // Instantiate and lay out all the panel components.
  private void buildLayout() {

    // Create the chart.
    createChart();

    // Add the legend
    add(legendPanel, BorderLayout.NORTH);

    JPanel chartPanel = new JPanel(new BorderLayout());
    chartPanel.setOpaque(false);
    chartPanel.setBorder(BorderFactory.createEmptyBorder(10,5,10,5));

    // Make the height of the chart, what ever we need to expose all the data in the chart ...
    int heightForTen = 90;
    int forEachAdditionalItem = 5+70;
    // Each entry needs 75 px, with a floor of 90. For example, 5 entries give max(90, 375) = 375.
    // This is computed only here, so later calls to setResourceData do not resize the panel.
    int preferredHeight = Math.max(heightForTen, utilizationText.size()*forEachAdditionalItem);

    // Make the chart panel big enough to show the entire chart
    chartPanel.setPreferredSize(SwingUtils.createDimension(chart.getChartWidth(),preferredHeight));

    // Add the chart 
    chartPanel.add(chart, BorderLayout.CENTER);

    // Add the chart to the panel.
    add(chartPanel, BorderLayout.CENTER);

    partTable = new SortableTable();
    partTable.setRowHeight(22);
    // At construction the maps are still empty, so this produces a table with headers only.
    populateTable();

    LayoutPanel bottomTable = new LayoutPanel(new BorderLayout());
    bottomTable.setBorder(SwingUtils.createLineBorder(Colors.getBorderColor()));
    bottomTable.add(partTable.getTableHeader(),BorderLayout.PAGE_START);
    bottomTable.add(partTable,BorderLayout.CENTER);

    add(bottomTable, BorderLayout.SOUTH);
  }

  private void populateTable() {
    String[] tableHeaders = {"Resource", "Utilization"};

    Vector data = new Vector<Vector>();

    for (Map.Entry<String,String> k : utilizationText.entrySet()) {
      Vector vect = new Vector<String>();
      vect.add(k.getKey());
      vect.add(k.getValue());
      data.add(vect);
    }

    Vector headers = new Vector(List.of(tableHeaders));

    partTable.setModel(new DefaultTableModel(data, headers));

  }

  private void createChart() {
    chart = new Chart();

    chart.setShadowVisible(false);
    chart.setChartBackground(Color.white);
    chart.setAnimateOnShow(false);
    
    chart.setGridColor(Colors.getBorderColor());

    // Hide the vertical grid lines.
    chart.setVerticalGridLinesVisible(false);

    // Set a gap between the bars.
    chart.setBarGap(barGap);

    chart.setOpaque(false);

    chart.setRolloverEnabled(false);

    populateChart();  

    Legend legend = new Legend(chart);

    legendPanel = new LayoutPanel(new BorderLayout());
    legendPanel.add(legend,BorderLayout.WEST);  

  }


  private void populateChart() {

    // Starting at 10 keeps the Y axis at least 0 to 15 when every value is small.
    float maxVal = 10;

    // remove the model so that we don't double up if we don't new another chart every time.
    chart.removeModels();

    CategoryRange labelRange = new CategoryRange();
    int i = 1;

    Random rand = new Random(4121969L);

    for (Map.Entry<String,Float> res : utilizationPercent.entrySet()) {

      String key = res.getKey();
      float value = res.getValue().floatValue();

      // If the value of the key is zero, then don't show it.
      if (value == (float)0) {
        continue;
      }
      
      if (maxVal < value) {
        maxVal = value;
      }

      // Holds all the data for one bar.
      DefaultChartModel model = new DefaultChartModel(key);

      // Create the category for this bar.
      final ChartCategory chartCat = new ChartCategory(key);

      CategoryRange range = new CategoryRange(new String[] { key } );

      chartCat.setRange(range);

      // Add the chart category to the range data.
      labelRange.add(chartCat);

      model.addPoint(new ChartPoint(chartCat, new RealPosition(value), new Highlight(key)));

      // Create a value label at the top of each bar in the chart.
      ChartLabel percentLabel = createValueLabel(i++,(String)chartCat.getValue());

      // Tie the label and the value together.
      model.addAnnotation(percentLabel);

      ChartStyle cstyle = new ChartStyle(colorFor(key));

      cstyle = cstyle.withBars();
      cstyle.setBarsVisible(true);
      cstyle.setBarWidth(barWidth);

      // Add to the chart.
      chart.addModel(model, cstyle);
    }

    // Leave the X axis without a title.
    final String removeAxisTitle = "";
    CategoryAxis xaxis = new CategoryAxis( labelRange );

    xaxis.setLabel(new AutoPositionedLabel(removeAxisTitle));

    // Remove the ticks on the X axis.
    xaxis.setTicksVisible(false);

    chart.setXAxis(xaxis); 

    // For example, a maximum of 43.86 uses step 5 and the range 0 to 48.86, giving ticks 0 to 45.
    // A maximum of 120 uses step 10 and the range 0 to 130.
    int increment = maxVal < 50 ? 5 : 10;

    // Leave one increment of room above the highest value.
    Axis yaxis = new Axis(new NumericRange(0.0d, maxVal + increment));  
    yaxis.setLabel(new AutoPositionedLabel("Utilization (%)"));
    chart.setYAxis(yaxis);

    // Place the Y axis ticks at every increment.
    yaxis.setTickCalculator(new IntegerTickCalculator(this, increment));

  }

  /**
   * Creates the percentage label shown at the top of a bar, with one
   * decimal place.
   */
  private ChartLabel createValueLabel(int i, String chartCat) {
    JLabel l = new ResourceLabel("100%", null);
    Font f = BorderProvider.deriveFont(l.getFont(), Font.BOLD, 11.0F);
    l.setFont(f);
    // The category was built from the map key, so this lookup finds the value of the same bar.
    float width = utilizationPercent.get(chartCat).floatValue();
    ChartLabel percentLabel = new ChartLabel(new RealPosition(i), new RealPosition(width),
            String.format("%.1f", width) + "%");
    percentLabel.setPixelOffset(new Point(10,0));
    // Labels for values over 100% are drawn red. "%.1f" uses the default locale, so the decimal
    // separator can vary.
    percentLabel.setLabelStyle(new LabelStyle((width > 100)? Color.RED : Color.GRAY, f, 0));

    return percentLabel;
  }

  // Helper method to always return the same color for a particular string.
  private static Color colorFor(String key) {
    if ( colorCache.containsKey(key) ) {
      return colorCache.get(key);
    }
    else { 
      // A new name related to a cached one by substring gets a variant colour. If the new name
      // contains a cached name, it gets a variant of that colour. If a cached name contains the
      // new name, the new name takes over the old colour and the cached name is given a variant.
      // The first match depends on HashMap iteration order.
      for (String k : colorCache.keySet()) {
          if ( key.contains(k) ) {
            Color c = Colors.variant(colorCache.get(k));
            colorCache.put(key, c);
            return c;
          }
          else if (k.contains(key)) {
            Color c = colorCache.get(k);
            colorCache.put(key, c);
            
            Color c1 = Colors.variant(c);
            colorCache.put(k,c1);
            return c1;
          }
      }
    }

    // The seed is 255 plus the sum of the character codes. For example, "AB" gives 255 + 65 + 66 =
    // 386. Names with the same letters in a different order get the same colour.
    int sum = 255;
    for (char c : key.toCharArray()) {
      sum += Character.valueOf(c).hashCode();
    }

    // Always the same random numbers, always the same order.
    Random random = new Random(sum);

    // Each channel is in the range 0 to 254.
    int r = random.nextInt(255);
    int g = random.nextInt(255);
    int b = random.nextInt(255);

    Color c = new Color(r,g,b);

    colorCache.put(key, c);
    
    return c;
  }
  
  /**
   * Runs after the layout has been built.
   */
  private void afterInit() {
  }

}
