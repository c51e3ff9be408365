/*
 * Holds one step of a PathFinder search: a tile, the cost so far, the estimate to the goal and the
 * link back that rebuilds the path.
 */
package com.android.astar;

import android.graphics.Point;

/**
 * A tile on a searched path: point.x is the column, point.y the row. g is the cost from the
 * start, h the estimate to the goal, parent the tile it was reached from.
 */
public class Node {
	public Point point;
	public Node parent;
	public int g;
	public int h;

	public Node(Point point) {
		this.point = point;
	}

	public int getF() {
		return g + h;
	}
}
