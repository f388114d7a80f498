/*
 * Holds one view's name and its four settings groups, all fixed by the constructor. Each group has
 * two getters that return the same reference, so callers that use either name work on one shared
 * object.
 */
package ui.frmwork;

/**
 * The settings that the preferences keep for one named view (see Preferences.putViewSettings):
 * its layers, on/off properties, colours and other properties.
 */
public class ViewSettings {

    private final String name;
    private final StringSettings stringSettings;
    private final BooleanSettings booleanSettings;
    private final ColorSettings colorSettings;
    private final OtherSettings otherSettings;

    /**
     * The arguments are stored as given with no null check, so a null group makes both of its
     * getters return null.
     */
    public ViewSettings(String name, StringSettings stringSettings, BooleanSettings booleanSettings,
            ColorSettings colorSettings, OtherSettings otherSettings) {
        this.name = name;
        this.stringSettings = stringSettings;
        this.booleanSettings = booleanSettings;
        this.colorSettings = colorSettings;
        this.otherSettings = otherSettings;
    }

    public String getName() {
        return name;
    }

    public StringSettings getStringSettings() {
        return stringSettings;
    }

    /**
     * Returns the same object as getStringSettings; likewise each later pair of getters shares one
     * field.
     */
    public StringSettings getLayerProperties() {
        return stringSettings;
    }

    public BooleanSettings getBooleanSettings() {
        return booleanSettings;
    }

    public BooleanSettings getGeneralProperties() {
        return booleanSettings;
    }

    public ColorSettings getColorSettings() {
        return colorSettings;
    }

    public ColorSettings getColorProperties() {
        return colorSettings;
    }

    public OtherSettings getOtherSettings() {
        return otherSettings;
    }

    public OtherSettings getOtherProperties() {
        return otherSettings;
    }
}
