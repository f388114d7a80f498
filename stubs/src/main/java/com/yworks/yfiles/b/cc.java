package com.yworks.yfiles.b;

import com.yworks.yfiles.utils.D;

/**
 * Stand-in for yFiles (graph drawing library, not served): a layout has been applied.
 */
public class cc extends D {
}
