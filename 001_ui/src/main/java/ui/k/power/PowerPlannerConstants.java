/*
 * Holds one string constant, used as a property key.
 */
package ui.k.power;

public class PowerPlannerConstants {
  
  public static final String PROPERTY_KEY = "ellarel.power.planner";

}
