package com.android.spx;

import android.content.res.Resources;

import com.android.j2me.Graphics;

/**
 * Stand-in for a third-party sprite player (a renderer), written from the calls of BattleView
 * and BattleLogic only. It loads no .sprite/.spx file and no image: every sprite is a sequence of
 * FRAMES frames. It keeps the current frame, the play state and the mirror flag, advances while
 * playing, ends the play after the last frame, and paints a placeholder at its position: a filled
 * circle with a small square on the side it faces (right, or left when mirrored).
 */
public class SpriteX {
	// A normal attack approaches on frames 0-2 and returns on 13-14 (BattleView.getXYOfAttackLine);
	// the game data's hit frames (frameToPlay 6, frameToMove 8, commonShake 7) lie within.
	private static final int FRAMES = 15;
	private static final int RADIUS = 20;
	private static final int COLOR = 0xFFFF8800;
	public boolean isPlay = true;
	private int frame = 0;
	private int x;
	private int y;
	private boolean mirrored = false;

	public SpriteX(String spxPath, String imagePath, Resources resources) {
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getFrame() {
		return frame;
	}

	public void setFrame(byte frame) {
		this.frame = frame;
	}

	/** Starts the sequence again from frame 0. */
	public void rePlay() {
		frame = 0;
		isPlay = true;
	}

	/** Flips the art horizontally; a second call flips it back. */
	public void horizontalMirror() {
		mirrored = !mirrored;
	}

	/** Draws the current frame, whether playing or not. */
	public void paint(Graphics g) {
		int color = g.getColor();
		g.setColor(COLOR);
		g.fillArc(x - RADIUS, y - RADIUS, RADIUS * 2, RADIUS * 2, 0, 360);
		g.fillRect(mirrored ? x - RADIUS - 8 : x + RADIUS, y - 4, 8, 8);
		g.setColor(color);
	}

	/**
	 * While playing, draws the current frame and moves step frames on; after the last frame the
	 * play ends on it.
	 */
	public void startPlay(Graphics g, int step) {
		if (!isPlay) {
			return;
		}
		paint(g);
		if (frame + step < FRAMES) {
			frame += step;
		} else {
			isPlay = false;
		}
	}
}
