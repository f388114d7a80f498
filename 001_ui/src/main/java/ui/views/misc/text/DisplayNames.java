package ui.views.misc.text;

import java.util.Locale;

/**
 * The names that lists show for the identifiers of the tools: an identifier such as
 * "modelsim_se" or "XCELIUM" is shown as "ModelSim SE" and "Xcelium"; an identifier that has no
 * name of its own is shown with its words capitalized.
 */
public final class DisplayNames {

    private DisplayNames() {
    }

    public static String toDisplayName(String id) {
        if (id == null) {
            return "";
        }
        // Matched in lower case with the root locale, so "XCELIUM" and "xcelium" give the same
        // name whatever the user's locale.
        switch (id.toLowerCase(Locale.ROOT)) {
            case "xsim":
                return ui.views.simulation.run.SimulationUtils.VIVADO_NAME;
            case "modelsim":
                return "ModelSim";
            case "modelsim_se":
                return "ModelSim SE";
            case "questa":
                return "Questa Advanced Simulator";
            case "ies":
                return "Incisive Enterprise Simulator";
            case "xcelium":
                return "Xcelium";
            case "vcs":
                return "VCS";
            case "riviera":
                return "Riviera-PRO";
            case "activehdl":
                return "Active-HDL";
            default:
                break;
        }
        StringBuilder name = new StringBuilder();
        // Any other id is split on underscores and spaces and each word capitalized: "my_sim tool"
        // gives "My Sim Tool", "FOO_BAR" gives "Foo Bar".
        for (String word : id.split("[_\\s]+")) {
            // A leading separator yields an empty first word; skipping it avoids a leading space.
            if (word.isEmpty()) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }
}
