package ui.views.schematic;

public class DesignProperties {
}
