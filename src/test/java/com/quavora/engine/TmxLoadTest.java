/*
 * Writes a small TMX map to a temporary file and reads it back through TmxUtil, using the
 * Robolectric application's resources. The assertions fix how the loader orders layers, stores
 * tile values by row and column, and keys tile sets by name.
 */
package com.quavora.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.tmx.TileSet;
import com.android.tmx.Tmx;
import com.android.tmx.TmxUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class TmxLoadTest {
	/**
	 * The map is three columns by two rows of 32-pixel tiles, with one tile set whose image is 64
	 * by 32. The drawn layer comes first and the collision layer second, so the test can see the
	 * loader move collision ahead of it.
	 */
	private static final String MAP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<map version=\"1.0\" orientation=\"orthogonal\" width=\"3\" height=\"2\" tilewidth=\"32\" tileheight=\"32\">\n"
			+ " <tileset firstgid=\"1\" name=\"ground\" tilewidth=\"32\" tileheight=\"32\">\n"
			+ "  <image source=\"tiles.png\" width=\"64\" height=\"32\"/>\n"
			+ " </tileset>\n"
			+ " <layer name=\"layer1\" width=\"3\" height=\"2\"><data>\n"
			+ "  <tile gid=\"1\"/><tile gid=\"2\"/><tile gid=\"1\"/>\n"
			+ "  <tile gid=\"2\"/><tile gid=\"-3\"/><tile gid=\"1\"/>\n"
			+ " </data></layer>\n"
			+ " <layer name=\"collision\" width=\"3\" height=\"2\"><data>\n"
			+ "  <tile gid=\"1\"/><tile gid=\"-1\"/><tile gid=\"1\"/>\n"
			+ "  <tile gid=\"1\"/><tile gid=\"1\"/><tile gid=\"-1\"/>\n"
			+ " </data></layer>\n"
			+ "</map>\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadsLayersCollisionAndTransferPoints() throws Exception {
		File file = folder.newFile("city.tmx");
		Files.write(file.toPath(), MAP.getBytes(StandardCharsets.UTF_8));
		// getTmxFile takes a File, so the text is written into the temporary folder first; the
		// TemporaryFolder rule deletes it after the test.
		Tmx tmx = new TmxUtil(RuntimeEnvironment.getApplication().getResources()).getTmxFile(file);

		assertNotNull(tmx);
		assertEquals(3, tmx.getWidth());
		assertEquals(2, tmx.getHeight());
		assertEquals(32, tmx.getTileWidth());
		// Collision goes to key 0 whatever its place in the file; drawn layers follow from 1.
		assertEquals("collision", tmx.getLayers().get(0).getName());
		// getTiles() is indexed [row][column], so row 0 of the collision layer reads 1, -1, 1
		// exactly as in the file.
		assertArrayEquals(new int[] { 1, -1, 1 }, tmx.getLayers().get(0).getTiles()[0]);
		assertArrayEquals(new int[] { 1, 1, -1 }, tmx.getLayers().get(0).getTiles()[1]);
		assertEquals("layer1", tmx.getLayers().get(1).getName());
		// A negative gid marks a transfer point.
		assertEquals(-3, tmx.getLayers().get(1).getTiles()[1][1]);
		TileSet ground = tmx.getTileSets().get("ground");
		assertEquals(1, ground.getFirstgid());
		assertEquals("tiles.png", ground.getImage().getSource());
		assertEquals(64, ground.getImage().getWidth());
	}
}
