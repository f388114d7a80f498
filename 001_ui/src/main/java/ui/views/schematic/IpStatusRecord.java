package ui.views.schematic;

public class IpStatusRecord {
}
