package com.yworks.yfiles.view.input;

/**
 * Stand-in for yFiles (graph drawing library, not served): the controller that an input mode is
 * installed with, which coordinates the modes of one canvas; here the modes of a canvas do not
 * compete for the mouse, so it carries nothing.
 */
public final class ai {
}
