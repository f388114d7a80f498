package ui.frmwork;

/**
 * A flag of the framework that the preferences keep as a display element: whether it is on, and
 * its colour, are those of the style of its colour key. See Preferences.isOn and DeviceLayer.
 */
public interface FrameworkFlag {

    /** The display element whose style holds the flag. */
    ColorKey getColorKey();
}
