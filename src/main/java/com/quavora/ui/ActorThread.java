/*
 * Runs a background loop that moves map actors tile by tile along paths found with PathFinder and
 * keeps the per-actor state a renderer can read. Every 30 ms while UserData.isEditable is set
 * (every 2 s otherwise), run checks the current map: while mapCity is null it purges queued
 * removals and arms isContinueLogic, and once a map is present it drains removals and calls
 * refreshActor a single time before disarming. refreshActor plans each actor's path
 * (refreshWalkPath), then advances it one step (refreshPosition), which asks getDirectionOfWalk
 * for a direction and writes the result through updateActor or loadStandActor. All the maps are
 * keyed by the actor's bind id, and removeActorMessage drops an id from each of them.
 */
package com.quavora.ui;

import android.graphics.Point;
import android.graphics.PointF;

import com.android.astar.Node;
import com.android.astar.PathFinder;
import com.quavora.journey.GameActivity;
import com.quavora.util.UserData;
import com.quavora.vo.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActorThread extends Thread {

	/**
	 * Loop guard for run; setting it false ends the thread after its current sleep.
	 */
	public boolean flag = true;
	/**
	 * Set while no map is loaded and consumed by the first tick that finds a map, so refreshActor
	 * runs once per such transition.
	 */
	public boolean isContinueLogic = false;
	/**
	 * Path nodes from PathFinder per bind id; removed when the actor reaches its goal or no path
	 * exists.
	 */
	Map<String, List<Node>> actorPathList = null;
	/**
	 * Index of the path node the actor is walking toward; a missing entry is read as 0.
	 */
	Map<String, Integer> actorWalkStepIndex = null;
	/**
	 * Last non-zero direction index written by updateActor, or the actor's own direction seeded by
	 * loadStandActor.
	 */
	Map<String, Integer> actorIndexDirection;
	/**
	 * Animation frame per actor, seeded to 0 the first time the actor is drawn; this class never
	 * advances it.
	 */
	Map<String, Integer> actorFrame;
	Map<String, Long> lastPlayTime;
	/**
	 * Bind ids queued for removal; run drains the queue and clears it after calling
	 * removeActorMessage on each id.
	 */
	public List<String> removeActors;
	/**
	 * Positions to draw: filled for walking actors only inside the visible window, and always for
	 * standing ones.
	 */
	public Map<String, PointF> actorDraw = null;
	public Map<String, Actor> actors = null;

	public ActorThread() {
		this.setName("jxt-ActorThread...");
		lastPlayTime = new HashMap<String, Long>();
		actorFrame = new HashMap<String, Integer>();
		actorPathList = new HashMap<String, List<Node>>();
		actorWalkStepIndex = new HashMap<String, Integer>();
		actorIndexDirection = new HashMap<String, Integer>();
		removeActors = new ArrayList<String>();
		actorDraw = new HashMap<String, PointF>();
		actors = new HashMap<String, Actor>();
	}

	@Override
	public void run() {
		while (flag) {
			// When editing is off, the thread only idles in 2 s sleeps and touches no actor state.
			if (UserData.isEditable) {
				try {
					if (GameActivity.gameActivity.uiView.gameFrame.mapCity == null) {
						// 清空角色
						if (removeActors.size() > 0) {
							for (String id : removeActors) {
								removeActorMessage(id);
							}
							removeActors.clear();
							// The other per-actor maps are wiped only when at least one removal
							// was queued; entries left in actors itself are kept.
							actorPathList.clear();
							actorWalkStepIndex.clear();
							actorIndexDirection.clear();
							lastPlayTime.clear();
							actorFrame.clear();
							actorDraw.clear();
						}
						if (isContinueLogic == false) {
							isContinueLogic = true;
						}
					} else {
						// Without the flag this branch does nothing, so actors move only on the
						// one tick right after the map appears.
						if (isContinueLogic) {
							isContinueLogic = false;
							// 移除角色
							if (removeActors.size() > 0) {
								for (String id : removeActors) {
									removeActorMessage(id);
								}
								removeActors.clear();
							}
							refreshActor();
						}
					}
					Thread.sleep(30);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 刷新角色
	 */
	public void refreshActor() {
		if (actors != null) {
			// refreshWalkPath and updateActor put the same key back into actors, which replaces
			// the value without a structural change, so this iteration is not disturbed.
			for (Actor actor : actors.values()) {
				// 计算路径
				refreshWalkPath(actor);
				// 刷新角色位置
				refreshPosition(actor);
			}
		}
	}

	/**
	 * 刷新角色位置
	 * 
	 * @param actor
	 */
	public void refreshPosition(Actor actor) {
		List<Node> nodePath = actorPathList.get(actor.getBindId());
		// A missing index means the path was just set or never stepped, so walking starts at node
		// 0.
		int stepIndex = actorWalkStepIndex.get(actor.getBindId()) == null ? 0
				: actorWalkStepIndex.get(actor.getBindId());
		float mapGoalX = actor.getGoalMapX();
		float mapGoalY = actor.getGoalMapY();

		// The cast binds before the division, so this is integer division: mapX 130.7 with
		// tileWidth 64 gives 130 / 64 = tile 2.
		int oldActorMapColIndex = (int) actor.getMapX() / UserData.actor.tileWidth;
		int oldActorMapRowIndex = (int) actor.getMapY() / UserData.actor.tileHeight;
		// With no path the actor is only reloaded as standing, and only when its walk state is 0.
		if (nodePath != null) {
			if (stepIndex < nodePath.size()) {
				int colIndex = nodePath.get(stepIndex).point.x;
				int rowIndex = nodePath.get(stepIndex).point.y;

				Float[] directionOfWalk = getDirectionOfWalk(actor, colIndex,
						rowIndex);
				int aIndexDirection = directionOfWalk[0].intValue();
				// 实际移动方向
				int aDirection = directionOfWalk[1].intValue();
				float step = directionOfWalk[2];

				float x = actor.getMapX();
				float y = actor.getMapY();
				// Directions 1 right, 2 down, 3 left, 4 up move on one axis; 5 to 8 move
				// diagonally through the scaled X/Y steps. A step of 0 means a full
				// UserData.actor.step, otherwise the exact remaining distance to the tile
				// diagonal.
				switch (aDirection) {
				case 0:
					// 已在目标格内，转向下一路径点
					stepIndex ++;
					actorWalkStepIndex.put(actor.getBindId(), stepIndex);
					updateActor(actor, x, y, aDirection, aIndexDirection);
					return;
				case 1:
					if (step == 0) {
						x = x + UserData.actor.step;
					} else {
						x = x + step;
					}
					break;
				case 2:
					if (step == 0) {
						y = y + UserData.actor.step;
					} else {
						y = y + step;
					}
					break;
				case 3:
					if (step == 0) {
						x = x - UserData.actor.step;
					} else {
						x = x - step;
					}
					break;
				case 4:
					if (step == 0) {
						y = y - UserData.actor.step;
					} else {
						y = y - step;
					}
					break;
				case 5:
					if (step == 0) {
						x = x + UserData.actor.getScaleXStep(UserData.actor.step);
						y = y - UserData.actor.getScaleYStep(UserData.actor.step);
					} else {
						x = x + UserData.actor.getScaleXStep(step);
						y = y - UserData.actor.getScaleYStep(step);
					}
					break;
				case 6:
					if (step == 0) {
						x = x + UserData.actor.getScaleXStep(UserData.actor.step);
						y = y + UserData.actor.getScaleYStep(UserData.actor.step);
					} else {
						x = x + UserData.actor.getScaleXStep(step);
						y = y + UserData.actor.getScaleYStep(step);
					}
					break;
				case 7:
					if (step == 0) {
						x = x - UserData.actor.getScaleXStep(UserData.actor.step);
						y = y - UserData.actor.getScaleYStep(UserData.actor.step);
					} else {
						x = x - UserData.actor.getScaleXStep(step);
						y = y - UserData.actor.getScaleYStep(step);
					}
					break;
				case 8:
					if (step == 0) {
						x = x - UserData.actor.getScaleXStep(UserData.actor.step);
						y = y + UserData.actor.getScaleYStep(UserData.actor.step);
					} else {
						x = x - UserData.actor.getScaleXStep(step);
						y = y + UserData.actor.getScaleYStep(step);
					}
					break;
				default:
					break;
				}

				// Clamps the new position into [0, map pixel size] and records that an edge was
				// hit.
				boolean edgeCheck = false;
				if (x <= 0) {
					x = 0;
					edgeCheck = true;
				} else if (x > GameActivity.gameActivity
						.getStandardPixel_X(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getWidth()
								* GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getTileWidth())) {
					x = GameActivity.gameActivity
							.getStandardPixel_X(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getWidth()
									* GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getTileWidth());
					edgeCheck = true;
				}
				if (y <= 0) {
					y = 0;
					edgeCheck = true;
				} else if (y > GameActivity.gameActivity
						.getStandardPixel_Y(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getHeight()
								* GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getTileHeight())) {
					y = GameActivity.gameActivity
							.getStandardPixel_Y(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getHeight()
									* GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getTileHeight());
					edgeCheck = true;
				}

				// 检测角色点的逻辑坐标值
				int actorMapColIndex = (int) (x
						/ GameActivity.gameActivity.getStandardPixel_X(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx
								.getTileWidth()));
				int actorMapRowIndex = (int) (y
						/ GameActivity.gameActivity.getStandardPixel_Y(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx
								.getTileHeight()));

				// 碰撞检测
				boolean collision = GameActivity.gameActivity.uiView.gameFrame.mapCity
						.isCollision(GameActivity.gameActivity.uiView.gameFrame.mapCity.hitMap[actorMapRowIndex][actorMapColIndex]);
				// On an edge hit without a collision, no update is made and the actor stays where
				// it was this tick.
				if (collision || edgeCheck) {
					// 发生碰撞后刷新角色至可视可移动位置
					if(collision){
						// mapCity works out an offset from the walk direction and the old and new
						// tiles; an offset of (0, 0) leaves the actor unmoved.
						float[] rectifyPosition = GameActivity.gameActivity.uiView.gameFrame.mapCity.rectifyPosition(
								aIndexDirection, oldActorMapColIndex,
								oldActorMapRowIndex, actorMapColIndex,
								actorMapRowIndex);
						if(rectifyPosition[0] == 0 && rectifyPosition[1] == 0){
							// 视为不需要移动
						}else{
							// 更新位置
							x += rectifyPosition[0];
							y += rectifyPosition[1];
							actorMapColIndex = (int) (x
									/ GameActivity.gameActivity.getStandardPixel_X(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx
											.getTileWidth()));
							actorMapRowIndex = (int) (y
									/ GameActivity.gameActivity.getStandardPixel_Y(GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx
											.getTileHeight()));
						
							updateActor(actor, x, y, aDirection, aIndexDirection);
							// The node counts as reached only when the corrected position lies in
							// the node's tile.
							if (actorMapColIndex == colIndex && actorMapRowIndex == rowIndex) {
								stepIndex ++;
								actorWalkStepIndex.put(actor.getBindId(), stepIndex);
							}
						}
					}
				} else {
					updateActor(actor, x, y, aDirection, aIndexDirection);
					if (actorMapColIndex == colIndex && actorMapRowIndex == rowIndex) {
						stepIndex ++;
						actorWalkStepIndex.put(actor.getBindId(),stepIndex);
					}
				}
			} else {
				// Exact equality with the goal ends the walk: the path is dropped, the walk state
				// becomes 0 and the actor is reloaded as standing.
				if (mapGoalX == actor.getMapX() && mapGoalY == actor.getMapY()) {
					// 移动结束
					actorPathList.remove(actor.getBindId());
					actor.setWalkState(0);
					actors.put(actor.getBindId(), actor);
					if (actor.getWalkState() == 0) {
						loadStandActor(actor);
					}
				} else if (Math.abs(mapGoalX - actor.getMapX()) > UserData.actor.step
						&& Math.abs(mapGoalY - actor.getMapY()) > UserData.actor.step) {
					if (mapGoalX - actor.getMapX() > 0 && mapGoalY - actor.getMapY() > 0) {
						// 方向向量
						float newActorMapX = actor.getMapX()
								+ UserData.actor.getScaleXStep(UserData.actor.step);
						float newActorMapY = actor.getMapY()
								+ UserData.actor.getScaleYStep(UserData.actor.step);
						updateActor(actor, newActorMapX, newActorMapY, 6, 6);
					} else if (mapGoalX - actor.getMapX() < 0 && mapGoalY - actor.getMapY() < 0) {
						// 方向向量
						float newActorMapX = actor.getMapX()
								- UserData.actor.getScaleXStep(UserData.actor.step);
						float newActorMapY = actor.getMapY()
								- UserData.actor.getScaleYStep(UserData.actor.step);
						updateActor(actor, newActorMapX, newActorMapY, 7, 7);
					} else if (mapGoalX - actor.getMapX() > 0 && mapGoalY - actor.getMapY() < 0) {
						// 方向向量
						float newActorMapX = actor.getMapX()
								+ UserData.actor.getScaleXStep(UserData.actor.step);
						float newActorMapY = actor.getMapY()
								- UserData.actor.getScaleYStep(UserData.actor.step);
						updateActor(actor, newActorMapX, newActorMapY, 5, 5);
					} else {
						// 方向向量
						float newActorMapX = actor.getMapX()
								- UserData.actor.getScaleXStep(UserData.actor.step);
						float newActorMapY = actor.getMapY()
								+ UserData.actor.getScaleYStep(UserData.actor.step);
						updateActor(actor, newActorMapX, newActorMapY, 8, 8);
					}
				} else if (Math.abs(mapGoalX - actor.getMapX()) > UserData.actor.step) {
					if (mapGoalX - actor.getMapX() > 0) {
						updateActor(actor, actor.getMapX() + UserData.actor.step, mapGoalY, 1, 1);
					} else {
						updateActor(actor, actor.getMapX() - UserData.actor.step, mapGoalY, 3, 3);
					}
				} else if (Math.abs(mapGoalY - actor.getMapY()) > UserData.actor.step) {
					if (mapGoalY - actor.getMapY() < 0) {
						updateActor(actor, mapGoalX, actor.getMapY() - UserData.actor.step, 4, 4);
					} else {
						updateActor(actor, mapGoalX, actor.getMapY() + UserData.actor.step, 2, 2);
					}
				} else {
					// Within one step on both axes the actor snaps onto the goal with direction 0.
					// Example: step 4, goal x 100, actor at 97. Next tick the equality test above
					// finishes the walk.
					updateActor(actor, mapGoalX, mapGoalY, 0, 0);
				}
			}
		} else {
			if (actor.getWalkState() == 0) {
				loadStandActor(actor);
			}
		}
	}

	/**
	 * 刷新角色移动路径
	 * 
	 * @param actor
	 */
	public void refreshWalkPath(Actor actor) {
		// dealState 1 marks a plan as done, so a path is searched once per goal until something
		// else resets dealState.
		if (actor.dealState != 1) {
			// actor当前的MapX和MapY
			int actorMapColIndex = (int) actor.getMapX() / UserData.actor.tileWidth;
			int actorMapRowIndex = (int) actor.getMapY() / UserData.actor.tileHeight;
			// Goal tile from the goal pixel, with the same cast-then-divide as the current tile.
			int mapGoalXIndex = (int) actor.getGoalMapX() / UserData.actor.tileWidth;
			int mapGoalYIndex = (int) actor.getGoalMapY() / UserData.actor.tileHeight;
			boolean collision = GameActivity.gameActivity.uiView.gameFrame.mapCity
					.isCollision(GameActivity.gameActivity.uiView.gameFrame.mapCity.hitMap[mapGoalYIndex][mapGoalXIndex]);
			// 目标不可达时不处理
			if (!collision) {
				Point startPos = new Point(actorMapColIndex, actorMapRowIndex);
				Point objectPos = new Point(mapGoalXIndex, mapGoalYIndex);
				// PathFinder gets the collision grid, the hit values and the map size in rows
				// (height) and columns (width).
				PathFinder pf = new PathFinder(
						GameActivity.gameActivity.uiView.gameFrame.mapCity.hitMap,
						GameActivity.gameActivity.uiView.gameFrame.mapCity.hits,
						GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getHeight(),
						GameActivity.gameActivity.uiView.gameFrame.mapCity.tmx.getWidth());
				List<Node> nodes = pf.searchPath(startPos, objectPos);
				List<Node> newNodes = null;
				if (nodes != null) {
					newNodes = nodes;
				}
				// Either way the step index restarts at 0; with no path the actor is also marked
				// as not walking.
				if (newNodes != null) {
					actorWalkStepIndex.put(actor.getBindId(), 0);
					actorPathList.put(actor.getBindId(), newNodes);
				} else {
					actorWalkStepIndex.put(actor.getBindId(), 0);
					actorPathList.remove(actor.getBindId());
					actor.setWalkState(0);
				}
				actor.setDealState(1);
				actors.put(actor.getBindId(), actor);
			}
		}
	}

	/**
	 * 计算下一点移动方向
	 * 
	 * @param actor
	 * @param colIndex
	 * @param rowIndex
	 * @return aDirection[0]移动方向索引 aDirection[1]实际移动方向 aDirection[2]非整点移动距离
	 *         （只有斜线移动的垂直或水平移动分量接近边缘时才有数值，否则为0）
	 */
	public Float[] getDirectionOfWalk(Actor actor, int colIndex, int rowIndex) {
		// Splits the pixel position into a tile and an offset inside it. Example: mapX 150,
		// tileWidth 64 gives column 2 and offX 150 - 128 = 22.
		Float colF = actor.getMapX() / UserData.actor.tileWidth;
		int actorMapColIndex = colF.intValue(); // actor当前所在地图点中列编号
		// 偏移
		float offX = actor.getMapX() - UserData.actor.tileWidth * actorMapColIndex;
		Float rowF = actor.getMapY() / UserData.actor.tileHeight;
		int actorMapRowIndex = rowF.intValue(); // actor当前所在地图点中行编号
		// 偏移
		float offY = actor.getMapY() - UserData.actor.tileHeight * actorMapRowIndex;
		// 移动方向 0不移动
		int mDirection = 0;
		// 移动方向索引
		int indexDirection = 0;
		// 不整点移动距离
		float step = 0;
		// 判断误差精度
		float errorPrecision = 0.1f * UserData.y_Coefficient;
		// 判断斜边的斜率(h/w)
		float scaleYX = 1.0f * UserData.actor.tileHeight / UserData.actor.tileWidth;

		// 判断前进方向：1右 2下 3左 4上 5右上 6右下 7左上 8左下
		if (actorMapColIndex > colIndex) {
			// 向左侧前进
			if (actorMapRowIndex > rowIndex) {
				// 向左上前进
				indexDirection = 7;
			} else if (actorMapRowIndex < rowIndex) {
				// 向左下前进
				indexDirection = 8;
			} else {
				// 水平向左前进
				indexDirection = 3;
			}
		} else if (actorMapColIndex < colIndex) {
			// 向右侧前进
			if (actorMapRowIndex > rowIndex) {
				// 向右上前进
				indexDirection = 5;
			} else if (actorMapRowIndex < rowIndex) {
				// 向右下前进
				indexDirection = 6;
			} else {
				// 水平向右前进
				indexDirection = 1;
			}
		} else {
			// 在同一列
			if (actorMapRowIndex > rowIndex) {
				// 竖直向上前进
				indexDirection = 4;
			} else if (actorMapRowIndex < rowIndex) {
				// 竖直向下前进
				indexDirection = 2;
			} else {
				// 不动
				indexDirection = 0;
			}
		}

		// 重置方向
		switch (indexDirection) {
		case 1:
			mDirection = 1;
			break;
		case 2:
			mDirection = 2;
			break;
		case 3:
			mDirection = 3;
			break;
		case 4:
			mDirection = 4;
			break;
		case 5:
			// 根据偏移方向判断前进方向
			if (UserData.actor.getPointPosition(offX, offY) == 4) {
				// 移动方向为右
				mDirection = 1;
				// Distance along x from offX to the line from the tile's bottom-left to its
				// top-right corner, x = (h - offY) * w / h.
				float forwardStep = Math.abs((UserData.actor.tileHeight - offY)
						* UserData.actor.tileWidth * 1.0f / UserData.actor.tileHeight - offX);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 5;
					} else {
						step = forwardStep;
					}
				}
			} else if (UserData.actor.getPointPosition(offX, offY) == 2) {
				// 移动方向为上
				mDirection = 4;
				float forwardStep = Math.abs(offY - (UserData.actor.tileWidth - offX)
						* UserData.actor.tileHeight * 1.0f / UserData.actor.tileWidth);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 5;
					} else {
						step = forwardStep;
					}
				}
			} else {
				// 移动方向为右上
				mDirection = 5;
			}
			break;
		case 6:
			// Float division: offX 0 with offY > 0 gives Infinity, which selects "right"; both 0
			// gives NaN, which fails both tests and falls to the diagonal. Example: tile 64x32
			// (slope 0.5), offX 20, offY 4, so 0.2 < 0.5 means move down. forwardStep is |32*20/64
			// - 4| = 6, so with step 8 the actor moves exactly 6 onto the diagonal at y = 10.
			if (1.0f * offY / offX < scaleYX) {
				// 移动方向为下
				mDirection = 2;
				float forwardStep = Math.abs(UserData.actor.tileHeight * offX * 1.0f
						/ UserData.actor.tileWidth - offY);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 6;
					} else {
						step = forwardStep;
					}
				}
			} else if (1.0f * offY / offX > scaleYX) {
				// 移动方向为右
				mDirection = 1;
				float forwardStep = Math.abs(UserData.actor.tileWidth * offY * 1.0f
						/ UserData.actor.tileHeight - offX);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 6;
					} else {
						step = forwardStep;
					}
				}
			} else {
				// 在对角线上 移动方向为右下
				mDirection = 6;
			}
			break;
		case 7:
			// Same diagonal test as case 6, through the tile's top-left corner; here the actor
			// moves left or up until it reaches that line.
			if (1.0f * offY / offX < scaleYX) {
				// 移动方向为左
				mDirection = 3;
				float forwardStep = Math.abs(offX - UserData.actor.tileWidth * offY * 1.0f
						/ UserData.actor.tileHeight);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 7;
					} else {
						step = forwardStep;
					}
				}
			} else if (1.0f * offY / offX > scaleYX) {
				// 移动方向为上
				mDirection = 4;
				float forwardStep = Math.abs(offY - UserData.actor.tileHeight * offX * 1.0f
						/ UserData.actor.tileWidth);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 7;
					} else {
						step = forwardStep;
					}
				}
			} else {
				// 在对角线上 移动方向为左上
				mDirection = 7;
			}
			break;
		case 8:
			// Mirrors case 5 for the down-left move, measuring to the same bottom-left to
			// top-right line.
			if (UserData.actor.getPointPosition(offX, offY) == 4) {
				// 移动方向为下
				mDirection = 2;
				float forwardStep = Math.abs((UserData.actor.tileWidth - offX)
						* UserData.actor.tileHeight * 1.0f / UserData.actor.tileWidth - offY);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 8;
					} else {
						step = forwardStep;
					}
				}
			} else if (UserData.actor.getPointPosition(offX, offY) == 2) {
				// 移动方向为左
				mDirection = 3;
				float forwardStep = Math.abs(offX - (UserData.actor.tileHeight - offY)
						* UserData.actor.tileWidth * 1.0f / UserData.actor.tileHeight);
				if (forwardStep < UserData.actor.step) {
					if (forwardStep < errorPrecision) {
						// 达到边缘
						mDirection = 8;
					} else {
						step = forwardStep;
					}
				}
			} else {
				mDirection = 8;
			}
			break;
		default:
			mDirection = indexDirection;
		}

		// Index direction, actual direction, and partial step (0 meaning a full step), as Float
		// values read back with intValue.
		Float[] aDirection = { Float.valueOf(indexDirection),
				Float.valueOf(mDirection), Float.valueOf(step) };
		return aDirection;
	}

	/**
	 * 位置更新
	 * 
	 * @param actor
	 * @param x
	 * @param y
	 * @param direction
	 * @param indexDirection
	 */
	public void updateActor(Actor actor, float x, float y, int direction,
			int indexDirection) {
		// A direction of 0, used for the final snap, keeps the actor's previous facing.
		if (direction != 0) {
			actor.setDirection(direction);
		}
		if (indexDirection != 0) {
			actorIndexDirection.put(actor.getBindId(), indexDirection);
		}
		actor.setMapX(x);
		actor.setMapY(y);
		// The walk state is set to 1 even for a snap onto the goal; refreshPosition resets it to 0
		// when it sees the exact goal.
		actor.setWalkState(1);
		actors.put(actor.getBindId(), actor);
		// 是否在屏幕可视范围
		float xMin = Math.abs(UserData.actor.getMapPosOffsetX());
		float yMin = Math.abs(UserData.actor.getMapPosOffsetY());
		float xMax = Math.abs(UserData.actor.getMapPosOffsetX()) + UserData.screenWidth;
		float yMax = Math.abs(UserData.actor.getMapPosOffsetY()) + UserData.screenHeight;
		if (x >= xMin && x <= xMax && y >= yMin && y <= yMax) {
			PointF draw = new PointF(actor.getMapX(), actor.getMapY());
			actorDraw.put(actor.getBindId(), draw);
			// Frame and play-time entries are seeded only once, so existing animation progress is
			// not reset.
			if (actorFrame.get(actor.getBindId()) == null) {
				actorFrame.put(actor.getBindId(), 0);
			}
			if (lastPlayTime.get(actor.getBindId()) == null) {
				lastPlayTime.put(actor.getBindId(), 0l);
			}
		}
	}

	/**
	 * 加载静止角色
	 * 
	 * @param actor
	 */
	public void loadStandActor(Actor actor) {
		// Unlike updateActor, a standing actor is put into actorDraw whether or not it is on
		// screen.
		PointF draw = new PointF(actor.getMapX(), actor.getMapY());
		if (actorIndexDirection.get(actor.getBindId()) == null) {
			actorIndexDirection.put(actor.getBindId(), actor.getDirection());
		}
		actorDraw.put(actor.getBindId(), draw);
		actors.put(actor.getBindId(), actor);
		if (actorFrame.get(actor.getBindId()) == null) {
			actorFrame.put(actor.getBindId(), 0);
		}
		if (lastPlayTime.get(actor.getBindId()) == null) {
			lastPlayTime.put(actor.getBindId(), 0l);
		}
	}

	/**
	 * 移除角色相关信息
	 * 
	 * @param bindID
	 *            角色绑定ID
	 */
	public void removeActorMessage(String bindID) {
		// Clears the id from all seven per-actor maps; the removeActors list itself is cleared by
		// run.
		actorDraw.remove(bindID);
		actors.remove(bindID);
		lastPlayTime.remove(bindID);
		actorFrame.remove(bindID);
		actorPathList.remove(bindID);
		actorWalkStepIndex.remove(bindID);
		actorIndexDirection.remove(bindID);
	}
}
