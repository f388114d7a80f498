package com.autoesl.autopilot.ui.models.module;

/**
 * A group of loops of an HLS synthesis report that synthesis merged or flattened into one; the
 * loops of the group are its children.
 */
public class LoopGroup extends BasedInfo {
}
