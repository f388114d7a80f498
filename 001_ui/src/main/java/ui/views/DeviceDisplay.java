package ui.views;

/**
 * A display that draws the device (the device editor, the package view): the descriptions of the
 * objects that it shows (their tooltips) take what the display knows of them, such as the site
 * types that its editor engine gives.
 */
public interface DeviceDisplay {
}
