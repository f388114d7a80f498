package com.yworks.yfiles.view;

/**
 * Stand-in for yFiles (graph drawing library, not served): makes the visual of something that a
 * canvas shows, or brings an old one up to date.
 */
public interface cI {

    cH a(cC context);

    cH a(cC context, cH oldVisual);
}
