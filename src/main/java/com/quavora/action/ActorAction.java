/*
 * Handles actor messages received from the server and answers with the local player's actor.
 * dealWithLogic picks a handler by the model's method name, and each handler decodes the payload
 * with ModelDriven into an Actor, ActorMessage or Parameter before calling ActorService. When a
 * refresh returns 1, returnPosition builds an Actor from the shared UserData state, rescales its
 * coordinates if a resolution coefficient is not 1, and sends it back as "passActorMessage".
 * exitGame saves the position through UserService and then sends "removeActor".
 */
package com.quavora.action;

import com.quavora.journey.GameActivity;
import com.quavora.service.ActorService;
import com.quavora.service.UserService;
import com.quavora.util.MessageSend;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Actor;
import com.quavora.vo.ActorMessage;
import com.quavora.vo.Parameter;

/**
 * 和角色相关的后台监听活动
 *
 */
public class ActorAction {
	/**
	 * 更新角色信息
	 * @param model
	 */
	public void reFreshActor(Model model){
		// The result of reFreshActor is ignored here, so unlike reFreshActorCity this handler
		// never replies with the local position.
		Actor actor = (Actor) ModelDriven.getObject(model, Actor.class);
		ActorService actorService = new ActorService();
		actorService.reFreshActor(actor);
	}
	
	/**
	 * 更新跳城后的玩家角色信息
	 * @param model
	 */
	public void reFreshActorCity(Model model){
		ActorMessage actorMessage = (ActorMessage) ModelDriven.getObject(model, ActorMessage.class);
		ActorService actorService = new ActorService();
		// Only a result of exactly 1 triggers the reply with this player's position; any other
		// result sends nothing.
		if(actorService.reFreshActor(actorMessage.getActor()) == 1){
			returnPosition(actorMessage);
		}
	}
	
	/**
	 * 返回此时此刻角色的位置信息
	 */
	public void returnPosition(ActorMessage currentMessage){
		UserService userService = new UserService();
		Actor actor = new Actor();
		actor.setBindId(UserData.userId);
		actor.setBindType("1");
		// When UserData.actor is null, nothing is sent and currentMessage keeps its original
		// actor.
		if(UserData.actor != null){
			actor.setCityNumber(UserData.actor.getCityNumber());
			actor.setDealState(0);
			actor.setDirection(UserData.actor.getDirection());
			// The goal comes from the actor's goalX and goalY fields, whereas exitGame uses the
			// map position offsets.
			actor.setGoalMapX(UserData.actor.goalX);
			actor.setGoalMapY(UserData.actor.goalY);
			// The level is read with a fresh UserService query by user id on every call.
			actor.setLevel(userService.queryUser(UserData.userId).getUserLevel());
			actor.setNickName(UserData.userName);
			actor.setMapX(UserData.actor.getMapX());
			actor.setMapY(UserData.actor.getMapY());
			actor.setWalkState(0);
			actor.setLogo(UserData.actor.getLogo());
			
			/*------当前分辨率和服务器分辩率不一样的时候，坐标转化一下--------*/
			if(UserData.x_Coefficient != 1 || UserData.y_Coefficient != 1){
				// Conversion runs when either coefficient differs from 1. With both equal to 1,
				// the local pixel values are sent unchanged. The goal and position values set
				// above are what get converted.
				actor.setGoalMapX(GameActivity.gameActivity.getReversalPixel_X(actor.getGoalMapX()));
				actor.setGoalMapY(GameActivity.gameActivity.getReversalPixel_Y(actor.getGoalMapY()));
				actor.setMapX(GameActivity.gameActivity.getReversalPixel_X(actor.getMapX()));
				actor.setMapY(GameActivity.gameActivity.getReversalPixel_Y(actor.getMapY()));
			}
			/*------当前分辨率和服务器分辩率不一样的时候，坐标转化一下--------*/
			
			currentMessage.setActor(actor);
			// The incoming message object is reused as the reply, carrying the rebuilt actor to
			// the remote ActorAction's passActorMessage.
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActorAction", "passActorMessage", currentMessage));
		}
	}
	
	/**
	 * Sends a removal notice for the local player, but only when UserData.actor exists.
	 */
	public void exitGame(){
		if(UserData.actor != null){
			UserService userService = new UserService();
			Actor actor = new Actor();
			actor.setBindId(UserData.userId);
			actor.setBindType("1");
			actor.setCityNumber(UserData.actor.getCityNumber());
			actor.setDealState(0);
			actor.setDirection(UserData.actor.getDirection());
			actor.setGoalMapX(UserData.actor.getMapPosOffsetX());
			actor.setGoalMapY(UserData.actor.getMapPosOffsetY());
			actor.setLevel(userService.queryUser(UserData.userId).getUserLevel());
			actor.setNickName(UserData.userName);
			actor.setMapX(UserData.actor.getMapX());
			actor.setMapY(UserData.actor.getMapY());
			actor.setWalkState(0);
			actor.setLogo(UserData.actor.getLogo());

			// The position is stored before any conversion, so storage keeps local-resolution
			// pixels while the sent copy may be rescaled.
			userService.updateUserPosition(actor.getCityNumber(), actor.getMapX(), actor.getMapY(), actor.getGoalMapX(), actor.getGoalMapY());
			
			/*------当前分辨率和服务器分辩率不一样的时候，坐标转化一下--------*/
			if(UserData.x_Coefficient != 1 || UserData.y_Coefficient != 1){
				// These read the same UserData values again rather than the actor's fields, so the
				// converted numbers match those in returnPosition's path.
				actor.setGoalMapX(GameActivity.gameActivity.getReversalPixel_X(UserData.actor.getMapPosOffsetX()));
				actor.setGoalMapY(GameActivity.gameActivity.getReversalPixel_Y(UserData.actor.getMapPosOffsetY()));
				actor.setMapX(GameActivity.gameActivity.getReversalPixel_X(UserData.actor.getMapX()));
				actor.setMapY(GameActivity.gameActivity.getReversalPixel_Y(UserData.actor.getMapY()));
			}
			/*------当前分辨率和服务器分辩率不一样的时候，坐标转化一下--------*/
			
			MessageSend.sendMessage(ModelDriven.ConvertToSendObject("ActorAction", "removeActor", actor));
		}
	}
	
	/**
	 * 其他玩家异常退出后删除其角色。
	 */
	public void exceptionExitGameForOtherActor(Model model){
		Parameter parameter = (Parameter) ModelDriven.getObject(model, Parameter.class);
		ActorService actorService = new ActorService();
		// para1 is passed on as the bind id of the actor to delete.
		actorService.deleteActorAsBindId(parameter.getPara1());
	}
	
	/**
	 * 删除角色。
	 */
	public void removeActor(Model model){
		Actor actor = (Actor) ModelDriven.getObject(model, Actor.class);
		ActorService actorService = new ActorService();
		actorService.deleteActorAsBindId(actor.getBindId());
	}
	
	/**
	 * 重新开启和其他角色的通信
	 * @param model
	 */
	private void reStartConnectionOtherActor(Model model){
		ActorMessage actorMessage = (ActorMessage) ModelDriven.getObject(model, ActorMessage.class);
		ActorService actorService = new ActorService();
		// This is the same refresh-then-reply path as reFreshActorCity.
		if(actorService.reFreshActor(actorMessage.getActor()) == 1){
			returnPosition(actorMessage);
		}
	}
	
	/**
	 * 后台数据传递方法，按方法名分发处理
	 * @param model
	 */
	public void dealWithLogic(Model model){
		// Names with no matching branch are ignored. The wire name "exceptionExitGame" maps to
		// exceptionExitGameForOtherActor.
		if(model.getMethodName().equals("reFreshActor")){
			reFreshActor(model);
		}else if(model.getMethodName().equals("reFreshActorCity")){
			reFreshActorCity(model);
		}else if(model.getMethodName().equals("removeActor")){
			removeActor(model);
		}else if(model.getMethodName().equals("exceptionExitGame")){
			exceptionExitGameForOtherActor(model);
		}else if(model.getMethodName().equals("reStartConnectionOtherActor")){
			reStartConnectionOtherActor(model);
		}
	}
}
