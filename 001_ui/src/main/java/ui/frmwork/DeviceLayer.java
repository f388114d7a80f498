package ui.frmwork;

/**
 * A layer of the device view: a kind of object that the view draws in its own colour and that the
 * user switches on and off. Each layer is shown with the style that the preferences keep for the
 * colour key of the same name.
 */
public enum DeviceLayer implements FrameworkFlag {

    BUNDLE_NET,
    CONFLICT_NET,
    DEVICE_BACKGROUND,
    DEVICE_FOREGROUND,
    DEVICE_MARKERS,
    DEVICE_SELECTION,
    FIXED_INSTANCE,
    FULLY_ROUTED_NET,
    IO_NET,
    PARTIALLY_ROUTED_NET,
    PARTITION_PIN,
    UNROUTED_NET,
    USED_STUB;

    @Override
    public ColorKey getColorKey() {
        // ColorKey.valueOf throws IllegalArgumentException unless ColorKey has a constant of
        // exactly this name. A new layer needs a colour key of the same name.
        return ColorKey.valueOf(name());
    }
}
