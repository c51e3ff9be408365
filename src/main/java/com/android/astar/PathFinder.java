/*
 * Finds a cheapest 8-way path between two tiles by A* search. searchPath polls nodes from a queue
 * ordered by f = g + h and keeps two more structures: a map of the best node queued per point and
 * a closed set of points already expanded. isPassable treats out-of-bounds tiles and tiles holding
 * a blocking value as walls. estimate supplies h in the same 10/14 units as the step costs, so g
 * and h can be added.
 */
package com.android.astar;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

/**
 * A* search over a tile map indexed [row][column], moving in 8 directions. A tile whose value is
 * one of hits is blocked; a diagonal step may not cut the corner of a blocked tile.
 */
public class PathFinder {
	private static final int COST_STRAIGHT = 10;
	private static final int COST_DIAGONAL = 14;
	private int[][] map;
	private int[] hits;
	private int rows;
	private int cols;

	public PathFinder(int[][] map, int[] hits, int rows, int cols) {
		this.map = map;
		this.hits = hits;
		this.rows = rows;
		this.cols = cols;
	}

	/**
	 * Points are (column, row). Returns the tiles from start to goal, both included, in walk
	 * order, or null when the goal cannot be reached.
	 */
	public List<Node> searchPath(Point start, Point goal) {
		// Always polls the queued node with the lowest f. Ties come out in no fixed order.
		PriorityQueue<Node> open = new PriorityQueue<Node>(16, (a, b) -> a.getF() - b.getF());
		Map<Point, Node> opened = new HashMap<Point, Node>();
		// A point enters closed only after it is polled and expanded. After that its neighbours
		// never re-queue it.
		Set<Point> closed = new HashSet<Point>();
		Node first = new Node(new Point(start));
		first.h = estimate(first.point, goal);
		open.add(first);
		opened.put(first.point, first);
		while (!open.isEmpty()) {
			Node current = open.poll();
			if (current.point.equals(goal)) {
				List<Node> path = new ArrayList<Node>();
				for (Node n = current; n != null; n = n.parent) {
					path.add(n);
				}
				Collections.reverse(path);
				return path;
			}
			// A point can sit in the queue several times. Its first poll expands it, and later
			// copies are skipped here.
			if (!closed.add(current.point)) {
				continue;
			}
			for (int dy = -1; dy <= 1; dy++) {
				for (int dx = -1; dx <= 1; dx++) {
					int x = current.point.x + dx;
					int y = current.point.y + dy;
					// Skips the tile itself, walls and points already expanded before any cost is
					// worked out.
					if ((dx == 0 && dy == 0) || !isPassable(x, y) || closed.contains(new Point(x, y))) {
						continue;
					}
					// No corner cutting: a diagonal move from (2,2) to (3,3) needs both (3,2) and
					// (2,3) to be passable.
					if (dx != 0 && dy != 0 && (!isPassable(current.point.x + dx, current.point.y)
							|| !isPassable(current.point.x, current.point.y + dy))) {
						continue;
					}
					// A straight step costs 10 and a diagonal step 14, which is close to 10 times
					// the square root of 2.
					int g = current.g + (dx != 0 && dy != 0 ? COST_DIAGONAL : COST_STRAIGHT);
					Node known = opened.get(new Point(x, y));
					// A queued node with an equal or lower g wins, so on a tie the earlier parent
					// stays.
					if (known != null && known.g <= g) {
						continue;
					}
					// A cheaper way to a tile adds it again; the dearer entry is skipped once closed.
					Node next = new Node(new Point(x, y));
					next.parent = current;
					next.g = g;
					next.h = estimate(next.point, goal);
					opened.put(next.point, next);
					open.add(next);
				}
			}
		}
		return null;
	}

	private boolean isPassable(int x, int y) {
		// Out-of-bounds tiles count as blocked, which keeps the map[y][x] read inside rows by
		// cols.
		if (x < 0 || y < 0 || x >= cols || y >= rows) {
			return false;
		}
		for (int hit : hits) {
			if (map[y][x] == hit) {
				return false;
			}
		}
		return true;
	}

	// Octile distance: diagonal steps first, then straight ones.
	private int estimate(Point p, Point goal) {
		int dx = Math.abs(p.x - goal.x);
		int dy = Math.abs(p.y - goal.y);
		// From (0,0) to (3,1), dx is 3 and dy is 1. That gives one diagonal (14) plus two straight
		// steps (20), so h is 34.
		return COST_DIAGONAL * Math.min(dx, dy) + COST_STRAIGHT * Math.abs(dx - dy);
	}
}
