/*
 * Part of the stand-in for the game's server: the other players on the map (ActorAction). A client
 * entering a city hears of the players there (the seeded ones and the connected users); its moves,
 * its arrival and its exit are passed on to the connected users of the same city.
 */
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jboss.netty.channel.Channel;

import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.vo.Actor;
import com.quavora.vo.ActorMessage;

class MapReplies {

	private final Dispatcher d;
	/** Where each connected user stands now (its last actor), by user id. */
	private final Map<String, Actor> actors = new ConcurrentHashMap<String, Actor>();
	/** User id of each channel id a client entered a city on (passActorMessage names the channel). */
	private final Map<Integer, String> channelUsers = new ConcurrentHashMap<Integer, String>();

	MapReplies(Dispatcher d) {
		this.d = d;
		d.on("ActorAction.reFreshActorCity", this::reFreshActorCity);
		d.on("ActorAction.reStartConnectionOtherActor", this::reStartConnectionOtherActor);
		d.on("ActorAction.reFreshActor", this::reFreshActor);
		d.on("ActorAction.passActorMessage", this::passActorMessage);
		d.on("ActorAction.removeActor", this::removeActor);
	}

	/** The user entered a city: it hears of everyone there, and they of it (they answer passActorMessage). */
	private String reFreshActorCity(Model request, Channel channel) {
		return enterCity(request, channel, "reFreshActorCity");
	}

	/** After a reconnect: the same as entering the city again. */
	private String reStartConnectionOtherActor(Model request, Channel channel) {
		return enterCity(request, channel, "reStartConnectionOtherActor");
	}

	private String enterCity(Model request, Channel channel, String method) {
		ActorMessage message = (ActorMessage) ModelDriven.getObject(request, ActorMessage.class);
		Actor actor = message.getActor();
		actors.put(actor.getBindId(), actor);
		if (channel != null) {
			channelUsers.put(channel.getId(), actor.getBindId());
			// Answers come back to the channel the user is on now.
			message.setSendChannel(channel.getId());
		}
		String toOthers = Dispatcher.reply("ActorAction", method, message);
		for (Map.Entry<String, Actor> other : actors.entrySet()) {
			if (!other.getKey().equals(actor.getBindId()) && other.getValue().getCityNumber() == actor.getCityNumber()) {
				d.sendToUser(other.getKey(), toOthers);
			}
		}
		if (channel != null) {
			for (Users player : d.world.players) {
				if (player.getCurrentCity().intValue() == actor.getCityNumber()) {
					ActorMessage about = new ActorMessage();
					about.setActor(actorOf(player));
					about.setSendChannel(player.getChannelId().intValue());
					about.setMapPosX(player.getMapIndexX());
					about.setMapPosY(player.getMapIndexY());
					channel.write(Dispatcher.reply("ActorAction", method, about));
				}
			}
		}
		return null;
	}

	/** A move: passed on to the connected users of the same city. */
	private String reFreshActor(Model request, Channel channel) {
		Actor actor = (Actor) ModelDriven.getObject(request, Actor.class);
		Actor before = actors.put(actor.getBindId(), actor);
		String message = Dispatcher.reply("ActorAction", "reFreshActor", actor);
		for (Map.Entry<String, Actor> other : actors.entrySet()) {
			int city = other.getValue().getCityNumber();
			// Those of the city it left hear it too: their client drops an actor that changed city.
			if (!other.getKey().equals(actor.getBindId())
					&& (city == actor.getCityNumber() || before != null && city == before.getCityNumber())) {
				d.sendToUser(other.getKey(), message);
			}
		}
		return null;
	}

	/** An answer to an arrival: the answering user's actor goes to the channel that arrived. */
	private String passActorMessage(Model request, Channel channel) {
		ActorMessage message = (ActorMessage) ModelDriven.getObject(request, ActorMessage.class);
		String to = channelUsers.get(message.getSendChannel());
		if (to != null) {
			d.sendToUser(to, Dispatcher.reply("ActorAction", "reFreshActor", message.getActor()));
		}
		return null;
	}

	/** The user left the game: the others of its city drop it. */
	private String removeActor(Model request, Channel channel) {
		Actor actor = (Actor) ModelDriven.getObject(request, Actor.class);
		actors.remove(actor.getBindId());
		String message = Dispatcher.reply("ActorAction", "removeActor", actor);
		for (Map.Entry<String, Actor> other : actors.entrySet()) {
			if (other.getValue().getCityNumber() == actor.getCityNumber()) {
				d.sendToUser(other.getKey(), message);
			}
		}
		return null;
	}

	/** A seeded player as the map draws it: standing where its row puts it. */
	private static Actor actorOf(Users player) {
		Actor actor = new Actor();
		actor.setBindId(player.getUserId());
		actor.setBindType("1");
		actor.setLogo(String.valueOf(player.getUserLogo()));
		actor.setNickName(player.getUserNickname());
		actor.setLevel(player.getUserLevel());
		actor.setMapX(player.getCoordinateX());
		actor.setMapY(player.getCoordinateY());
		actor.setGoalMapX(player.getCoordinateX());
		actor.setGoalMapY(player.getCoordinateY());
		actor.setDirection(2);
		actor.setCityNumber(player.getCurrentCity());
		actor.setWalkState(0);
		actor.setDealState(0);
		return actor;
	}
}
