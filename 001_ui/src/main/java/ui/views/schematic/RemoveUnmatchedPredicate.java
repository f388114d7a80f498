package ui.views.schematic;

public class RemoveUnmatchedPredicate {
}
