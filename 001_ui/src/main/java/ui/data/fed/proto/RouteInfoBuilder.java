/*
 * Builds the protobuf RouteInfoMessage behind a RouteInfo. Each call is forwarded to the wrapped
 * RouteInfoMessage.Builder and returns this, so calls chain. A request is filled in any order and
 * build() turns the fields set so far into a RouteInfo. For an answer, mergeFrom reads the
 * engine's bytes into the same builder. Segment and XyParams values arrive in their own wrappers,
 * whose inner message or builder is unwrapped here. build() does not reset anything, so reusing
 * one instance needs clear() between messages.
 */
package ui.data.fed.proto;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The builder of a request to the route engine or of a
 * route info read from its answer (see RouteInfo); it stands on the builder of RouteInfoMessage.
 */
public final class RouteInfoBuilder {

  /**
   * The only state; every setter writes into it, and RouteInfo.newBuilder passes a fresh one.
   */
  private final RouteInfoMessage.Builder builder;

  RouteInfoBuilder(RouteInfoMessage.Builder builder) {
    this.builder = builder;
  }

  public RouteInfo build() {
    // Each call makes a separate immutable message from the fields set so far; setter calls after
    // it affect only later builds.
    return new RouteInfo(builder.build());
  }

  public RouteInfoBuilder clear() {
    // Resets every field to its default. Without this, a reused builder keeps its old values and
    // its repeated fields, such as nets or segments, keep growing.
    builder.clear();
    return this;
  }

  /** Reads a route info from the bytes of an answer. */
  public RouteInfoBuilder mergeFrom(byte[] data, int offset, int length) throws InvalidProtocolBufferException {
    // Protobuf merge rules apply: singular fields in the bytes overwrite current values and
    // repeated fields are appended, so clear() first for a fresh answer. Only data[offset,
    // offset+length) is read, and malformed bytes throw InvalidProtocolBufferException.
    builder.mergeFrom(data, offset, length);
    return this;
  }

  //======================================================================
  // What to route
  //======================================================================
  public RouteInfoBuilder setStrategy(RouteStrategy strategy) {
    builder.setStrategy(strategy);
    return this;
  }

  public RouteInfoBuilder setPrune(boolean prune) {
    builder.setPrune(prune);
    return this;
  }

  public RouteInfoBuilder addAllCells(Iterable<Long> cells) {
    // Like the other add methods, this appends to the repeated field rather than replacing it;
    // adding cells 1, 2 and then 3 leaves 1, 2, 3.
    builder.addAllCells(cells);
    return this;
  }

  public RouteInfoBuilder addAllNets(Iterable<Long> nets) {
    builder.addAllNets(nets);
    return this;
  }

  public RouteInfoBuilder addAllNetProxies(Iterable<Long> proxies) {
    builder.addAllNetProxies(proxies);
    return this;
  }

  public RouteInfoBuilder addAllTimingPaths(Iterable<Long> paths) {
    builder.addAllTimingPaths(paths);
    return this;
  }

  public RouteInfoBuilder addNodes(long node) {
    builder.addNodes(node);
    return this;
  }

  public RouteInfoBuilder addAllSegments(Iterable<Segment> segments) {
    for (Segment segment : segments) {
      // Added one at a time because the message builder takes the wrapped SegmentMessage, not the
      // Segment wrapper.
      builder.addSegments(segment.getMessage());
    }
    return this;
  }

  public RouteInfoBuilder addAllSites(Iterable<Long> sites) {
    builder.addAllSites(sites);
    return this;
  }

  public RouteInfoBuilder addAllTiles(Iterable<Integer> tiles) {
    builder.addAllTiles(tiles);
    return this;
  }

  public RouteInfoBuilder setXyParams(XyParamsBuilder xyParams) {
    // Protobuf builds the XyParamsMessage from this builder during the call, so setters called on
    // xyParams afterwards do not reach this request.
    builder.setXyParams(xyParams.getBuilder());
    return this;
  }

  public RouteInfoBuilder setRouteNodes(boolean routeNodes) {
    builder.setRouteNodes(routeNodes);
    return this;
  }

  public RouteInfoBuilder setRouteNodeArcs(boolean routeNodeArcs) {
    builder.setRouteNodeArcs(routeNodeArcs);
    return this;
  }

  public RouteInfoBuilder setClockPaths(boolean clockPaths) {
    builder.setClockPaths(clockPaths);
    return this;
  }

  public RouteInfoBuilder setCrossingLimit(int limit) {
    builder.setCrossingLimit(limit);
    return this;
  }

  //======================================================================
  // How to show it
  //======================================================================
  public RouteInfoBuilder setBrightness(float brightness) {
    builder.setBrightness(brightness);
    return this;
  }

  public RouteInfoBuilder setRouteMode(int routeMode) {
    builder.setRouteMode(routeMode);
    return this;
  }

  public RouteInfoBuilder setStripRoutes(boolean stripRoutes) {
    builder.setStripRoutes(stripRoutes);
    return this;
  }

  public RouteInfoBuilder setGlobalRoutes(boolean globalRoutes) {
    builder.setGlobalRoutes(globalRoutes);
    return this;
  }

  public RouteInfoBuilder setCrossings(boolean crossings) {
    builder.setCrossings(crossings);
    return this;
  }

  public RouteInfoBuilder setHideCrossings(boolean hideCrossings) {
    builder.setHideCrossings(hideCrossings);
    return this;
  }

  public RouteInfoBuilder setEnablePv(boolean enablePv) {
    builder.setEnablePv(enablePv);
    return this;
  }

  public RouteInfoBuilder setFirstSetup(boolean firstSetup) {
    builder.setFirstSetup(firstSetup);
    return this;
  }

  public RouteInfoBuilder setUsedStubs(boolean usedStubs) {
    builder.setUsedStubs(usedStubs);
    return this;
  }

  public RouteInfoBuilder setHighlightSpecial(boolean highlightSpecial) {
    builder.setHighlightSpecial(highlightSpecial);
    return this;
  }

  public RouteInfoBuilder setRoutesChanged(boolean routesChanged) {
    builder.setRoutesChanged(routesChanged);
    return this;
  }

  public RouteInfoBuilder setHighlightChanged(boolean highlightChanged) {
    builder.setHighlightChanged(highlightChanged);
    return this;
  }

  public RouteInfoBuilder setCollectStats(boolean collectStats) {
    builder.setCollectStats(collectStats);
    return this;
  }

  public RouteInfoBuilder setSkipStats(boolean skipStats) {
    builder.setSkipStats(skipStats);
    return this;
  }

  /** Adds the next of x, y, width and height of the highlighted rectangle. */
  public RouteInfoBuilder addHighlightRect(int value) {
    builder.addHighlightRect(value);
    return this;
  }

  /** Adds the next of x, y, width and height of the visible rectangle. */
  public RouteInfoBuilder addViewRect(int value) {
    builder.addViewRect(value);
    return this;
  }
}
