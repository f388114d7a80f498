package ui.views.gadgetpane.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The statistics that a gadget can list for each report type: the keys of the metrics that the
 * report cache reads from a report of that type.
 */
public final class StatisticsCatalog {

  private StatisticsCatalog() {
  }

  /** The statistics of the report type, in the order a gadget lists them; none for null. */
  public static List<String> statisticsFor(ReportType type) {
    List<MetricKey> keys;
    // Null gives an empty list. Every call returns a new list the caller may change.
    if (type == null) {
      keys = new ArrayList<MetricKey>();
    } else {
      switch (type) {
        case TIMING:
          keys = Arrays.asList(MetricKey.WNS, MetricKey.TNS, MetricKey.WHS, MetricKey.THS, MetricKey.WPWS, MetricKey.TPWS);
          break;
        case UTILIZATION:
          keys = Arrays.asList(MetricKey.LUT, MetricKey.LUTRAM, MetricKey.FF, MetricKey.BRAM, MetricKey.URAM, MetricKey.DSP,
              MetricKey.IO, MetricKey.GT, MetricKey.BUFG, MetricKey.MMCM, MetricKey.PLL, MetricKey.PCIE);
          break;
        case POWER:
          // The power keys follow this order, not the order of the enum.
          keys = Arrays.asList(MetricKey.TOTAL_POWER, MetricKey.CLOCKS, MetricKey.SIGNALS, MetricKey.LOGIC, MetricKey.BRAM,
              MetricKey.DSP, MetricKey.PLL, MetricKey.MMCM, MetricKey.PHASER, MetricKey.IO, MetricKey.PCIE, MetricKey.XADC,
              MetricKey.PS7, MetricKey.PS, MetricKey.TRANSCEIVER, MetricKey.GTX, MetricKey.GTH, MetricKey.GTP, MetricKey.GTZ,
              MetricKey.PL_STATIC, MetricKey.PS_STATIC);
          break;
        // DRC, METHODOLOGY and any later type fall here and list the message counts.
        default:
          keys = Arrays.asList(MetricKey.ERROR, MetricKey.CRITICAL_WARNING, MetricKey.WARNING, MetricKey.INFO);
          break;
      }
    }
    List<String> statistics = new ArrayList<String>();
    for (MetricKey key : keys) {
      statistics.add(key.getKey());
    }
    return statistics;
  }
}
