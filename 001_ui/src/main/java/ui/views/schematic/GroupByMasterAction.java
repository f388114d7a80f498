package ui.views.schematic;

public class GroupByMasterAction {
}
