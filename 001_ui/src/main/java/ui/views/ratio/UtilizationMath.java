package ui.views.ratio;

import java.text.NumberFormat;

import ui.utils.Formats;

public class UtilizationMath {

  /**
   * 
   * @param part value of objects in use
   * @param whole value of objects available
   * @return double percentage (0.0 and up, above 100.0 when part exceeds whole)
   */
  public static double percent(double part, double whole) {
    // Zero or negative inputs give 0; 3 of 4 gives 75.0 and 5 of 4 gives 125.0.
    if (part > 0.0 && whole > 0.0) {
      return (part / whole) * 100.0;
    }
    return 0.0;
  }

  /**
   * @param part value of objects in use
   * @param whole number of objects available
   * @return float percentage, as percent gives it
   */
  public static float computePercentage(float part, int whole) {
    return (float) percent(part, whole);
  }

  /**
   * 
   * @param part float value of objects in use
   * @param whole float value of objects available
   * @return float val as a ratio (0.0...1.0)
   */
  public static float ratio(float part, float whole) {
    // Only 0/0 maps to 0; any other zero whole follows float division, so 5/0 gives Infinity.
    if (part == 0.0f && whole == 0.0f) {
      return 0.0f;
    } else {
      return part / whole;
    }
  }

  /**
   * 
   * @param val percentage value
   * @return integer percentage (0..100)
   */
  public static int roundedInt(double val) {
    return toDisplayInt(val, true);
  }

  public static int toDisplayInt(double val, boolean smart) {
    // Smart mode truncates from 99 up, so 99.6 shows as 99 and 100 appears only for a full share;
    // plain mode rounds it to 100.
    if(smart) {
      // Values above 0.3 and below 1 show as 1; 0.3 and less round to 0.
      if (val < 1.0 && val > .3) {
        return 1;
      } else if (val < 99.0) {
        return (int) Math.round(val);
      } else {
        return (int) val;
      }
    } else {
      if (val < 1.0 && val > .3) {
        return 1;
      } else {
        return (int) Math.round(val);
      }
    }
  }

  /**
   * 
   * @param part float value of objects in use
   * @param whole float value of objects available
   * @return integer percentage (0 and up)
   */
  public static int percentRounded(float part, float whole) {
    return roundedInt(percent(part, whole));
  }

  /**
   * 
   * @param part float value of objects in use
   * @param whole float value of objects available
   * @return integer percentage (a number from zero up)
   */
  public static int percentCeil(float part, float whole) {
    double val = percent(part, whole);
    if (val < 1.0) {
      return (int) Math.ceil(val);
    } else {
      return (int) Math.ceil(val);
    }
  }

  public static int percentFloor(float part, float whole) {
    double val = percent(part, whole);
    // Below 1 the value is raised, so any positive share under 1 percent shows as 1; above that,
    // 57.9 gives 57.
    if (val < 1.0) {
      return (int) Math.ceil(val);
    } else {
      return (int) Math.floor(val);
    }
  }

  public static String lessThanOneText(boolean escape) {
    return escape ? "&#60;1" : "<1";
  }

  public static String lessThanOneDefault() {
    return lessThanOneText(true);
  }

  public static String moreThan100Text(boolean escape) {
    return escape ? "&#62;100" : ">100";
  }

  public static String moreThan100Default() {
    return moreThan100Text(true);
  }

  public static String formatPercent(double val, boolean escape) {
    String lRet = "";
    lRet = String.valueOf(Formats.getNumberFormat(0).format(roundedInt(val)));

    // A positive value whose text is "0" (0.3 or less) shows as "<1". The escape flag picks the
    // HTML character reference form.
    if (lRet.equals("0") && val > 0.0) {
      lRet = lessThanOneText(escape);
    } else if (val > 100) {
      lRet = moreThan100Text(escape);
    }

    return lRet;
  }

  public static String formatCeiling(double val, boolean escape) {
    String lRet = "";
    lRet = String.valueOf(Formats.getNumberFormat(0).format(Math.ceil(val)));

    if (lRet.equals("0") && val > 0.0) {
      lRet = lessThanOneText(escape);
    }
    return lRet;
  }

  public static String formatPercentDefault(double val) {
    return formatPercent(val, true);
  }

  public static String percentText(float part, float whole) {
    return percentTextFlagged(part, whole, true);
  }

  public static String percentTextFlagged(float part, float whole, boolean escape) {
    return formatPercent(percent(part, whole), escape);
  }

  /**
   * Default NumberFormat for resource utilization number
   */
  public static NumberFormat numberFormat(boolean escape) {
    return numberFormatDecimals(escape, false);
  }

  public static NumberFormat numberFormatDecimals(boolean escape, boolean smart) {
    NumberFormat formatter = Formats.getNumberFormat(3);
    if (smart) {
      // Forces trailing zeros, so 0.5 prints as 0.500.
      formatter.setMinimumFractionDigits(3);
    }
    return formatter;
  }

   public static NumberFormat numberFormatMinDigits(boolean escape) {
    // The escape flag selects three fraction digits, otherwise none.
    int lMinFracDigits = escape ? 3 : 0 ; ;

    NumberFormat formatter = Formats.getNumberFormat(lMinFracDigits);
    formatter.setMinimumFractionDigits(lMinFracDigits);
    return formatter;

  }

 

  /**
   * The format of a voltage: three fraction digits in volts, none in millivolts.
   */
  public static NumberFormat getVoltageFormat(boolean isUnitVolts) {
    return numberFormatMinDigits(isUnitVolts);
  }

  public static String smallestText(boolean escape) {
    return smallestTextFlagged(escape, true);
  }

  public static String smallestTextFlagged(boolean escape, boolean ldoWrapTag) {
    if (ldoWrapTag) {
      return "&#60;0.001";
    }
    return "<0.001";
  }

}
