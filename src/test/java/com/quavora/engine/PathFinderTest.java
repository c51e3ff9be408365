/*
 * Checks PathFinder's grid search on a 5-row, 6-column map, where a Point's x is the column and y
 * the row. The first route must cross the wall in column 2 through its open ends at row 0 or row
 * 4. The second target, row 2 column 5, has only -1 tiles among its neighbours inside the map, so
 * no route reaches it.
 */
package com.quavora.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import com.android.astar.Node;
import com.android.astar.PathFinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PathFinderTest {
	// [row][column]; -1 is blocked. Column 2 is a wall open at both ends; the tile at row 2,
	// column 5 is walled in.
	private static final int[][] MAP = {
			{ 0, 0, 0, 0, 0, 0 },
			{ 0, 0, -1, 0, -1, -1 },
			{ 0, 0, -1, 0, -1, 0 },
			{ 0, 0, -1, 0, -1, -1 },
			{ 0, 0, 0, 0, 0, 0 } };

	@Test
	public void findsAPathAroundABlockedTileAndNoneToAWalledInOne() {
		PathFinder pf = new PathFinder(MAP, new int[] { -1 }, 5, 6);
		List<Node> path = pf.searchPath(new Point(1, 2), new Point(3, 2));
		assertNotNull(path);
		assertEquals(new Point(1, 2), path.get(0).point);
		assertEquals(new Point(3, 2), path.get(path.size() - 1).point);
		for (int i = 1; i < path.size(); i++) {
			Point a = path.get(i - 1).point;
			Point b = path.get(i).point;
			assertEquals(0, MAP[b.y][b.x]);
			// Each step may change x, y or both by at most one, so diagonal moves pass and jumps
			// fail.
			assertEquals(1, Math.max(Math.abs(a.x - b.x), Math.abs(a.y - b.y)));
		}

		assertNull(pf.searchPath(new Point(0, 0), new Point(5, 2)));
	}
}
