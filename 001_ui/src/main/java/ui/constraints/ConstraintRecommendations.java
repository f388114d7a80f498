package ui.constraints;

import java.util.ArrayList;

import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.clockconstr.Constraint;
import ui.data.timing.constraints.model.CommandType;

/**
 * What the timing constraints wizard recommends about the clocks of the design, as the summary of
 * the clock pages tells it: the clocks that the model recommends to create (the recommended
 * constraints of the model, see ConstraintList.getConstraints). A generated clock on a port is a
 * forwarded clock.
 */
public class ConstraintRecommendations {

    private final ConstraintList model;

    public ConstraintRecommendations(ConstraintList model) {
        this.model = model;
    }

    private ArrayList<Constraint> recommended() {
        // A missing model or list counts as no recommendations, so every count is 0.
        ArrayList<Constraint> list = (model == null) ? null : model.getConstraints();
        return (list == null) ? new ArrayList<Constraint>() : list;
    }

    private int countPrimaryClocks() {
        int count = 0;
        for (Constraint constraint : recommended()) {
            if (constraint.getCommandType() == CommandType.CREATE_CLOCK) {
                count++;
            }
        }
        return count;
    }

    private int countGeneratedClocks(boolean forwarded) {
        int count = 0;
        for (Constraint constraint : recommended()) {
            if (constraint.getCommandType() == CommandType.CREATE_GENERATED_CLOCK && isOnPort(constraint) == forwarded) {
                count++;
            }
        }
        return count;
    }

    private static boolean isOnPort(Constraint constraint) {
        String type = constraint.getObjectType();
        // The object type is matched in any case, so "port" and "PORT" both count. A null type is
        // not on a port.
        return type != null && type.toLowerCase().contains("port");
    }

    private static String text(int count, String kind) {
        // Example: 1 gives "1 primary clock is recommended." and 3 gives "3 primary clocks are
        // recommended."; 0 takes the plural.
        return (count == 1) ? "1 " + kind + " clock is recommended."
                : count + " " + kind + " clocks are recommended.";
    }

    public boolean hasPrimaryClock() {
        return countPrimaryClocks() > 0;
    }

    public String getPrimaryClockText() {
        return text(countPrimaryClocks(), "primary");
    }

    public boolean hasGeneratedClock() {
        // Only generated clocks not on a port count here; those on a port count as forwarded.
        return countGeneratedClocks(false) > 0;
    }

    public String getGeneratedClockText() {
        return text(countGeneratedClocks(false), "generated");
    }

    public boolean hasForwardedClock() {
        return countGeneratedClocks(true) > 0;
    }

    public String getForwardedClockText() {
        return text(countGeneratedClocks(true), "forwarded");
    }
}
