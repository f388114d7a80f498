package ui.views.waveform.tree;

public class ObjectTree {
}
