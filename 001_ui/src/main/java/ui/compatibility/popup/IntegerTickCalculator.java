/*
 * Places numeric axis ticks at whole-number positions a fixed step apart, each labeled with its
 * integer value.
 */
package ui.compatibility.popup;

import com.jidesoft.chart.axis.DefaultNumericTickCalculator;
import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.Range;

import java.util.ArrayList;
import java.util.List;

class IntegerTickCalculator extends DefaultNumericTickCalculator {

  // How much we increase the tick by.
  final int tickStep;

  final UtilizationChartPanel chartPanel;

  IntegerTickCalculator(UtilizationChartPanel p, int increment) {
    this.chartPanel = p;
    this.tickStep = increment;
  }


  public Tick[] calculateTicks(Range<Double> range) {
    final List<Tick> listOfTicks = new ArrayList<Tick>();
    // Starts at the truncated minimum and stops before the maximum; for example, a range of 0 to
    // 65 with step 5 gives ticks 0, 5, up to 60. The step must be positive for the loop to end.
    for (int i = (int) range.minimum(); i < range.maximum(); i = i + tickStep) {
      
      listOfTicks.add(new Tick(i, Integer.toString(i)));
    }

    Tick[] tickArray = listOfTicks.toArray(new Tick[listOfTicks.size()]);

    return tickArray;
  }

}
