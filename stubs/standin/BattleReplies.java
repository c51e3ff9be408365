/*
 * Part of the stand-in for the game's server (not the game's own server): the battle against another
 * player (BattleAction.initBattleMessage). The opponent is built from that player's character in the
 * world, by the rules the client uses for its own side (BattleAction.getBattleMemberAsMarkNumber);
 * the client adds its own player and pet to the host side.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jboss.netty.channel.Channel;

import com.quavora.po.Skill;
import com.quavora.po.Users;
import com.quavora.util.Model;
import com.quavora.vo.BattleMember;
import com.quavora.vo.BattleParameter;
import com.quavora.vo.Parameter;

class BattleReplies {
	private final Dispatcher d;

	BattleReplies(Dispatcher d) {
		this.d = d;
		d.on("BattleAction.initBattleMessage", this::initBattleMessage);
	}

	/** para1 = "battleType@fightGoal@expandParameter", para2 = "attacker@aim"; the aim is a user id. */
	private String initBattleMessage(Model request, Channel channel) {
		Parameter p = Dispatcher.parameter(request);
		String[] battle = p.getPara1().split("@", 3);
		String aimId = p.getPara2().split("@")[1];
		World.Account account = d.world.account(aimId);
		Users aim = account != null && account.character != null ? account.character : d.world.player(aimId);
		if (aim == null) {
			return null;
		}
		BattleParameter result = new BattleParameter();
		result.setBattleType(Integer.parseInt(battle[0]));
		result.setFightGoal(Integer.parseInt(battle[1]));
		result.setExpandParameter(battle.length > 2 ? battle[2] : null);
		result.setHostAttackFirst(true);
		result.setMembersOfHost(new HashMap<Integer, BattleMember>());
		Map<Integer, BattleMember> cust = new HashMap<Integer, BattleMember>();
		BattleMember member = member(aim, -2);
		cust.put(member.getSeatId(), member);
		result.setMembersOfCust(cust);
		return Dispatcher.reply("BattleAction", "initBattleMessage", result);
	}

	/** The opponent's character on a customer seat. */
	private static BattleMember member(Users user, int seatId) {
		BattleMember member = new BattleMember();
		int level = user.getUserLevel();
		member.setSeatId(seatId);
		member.setMemberRole(-1);
		member.setHost(false);
		member.setMemberId(user.getUserLogo().toString());
		member.setBelongToUserId(user.getUserId());
		member.setMemberName(user.getUserNickname());
		member.setMemberLevel(level);
		member.setBlood(user.getUserBlood().intValue());
		member.setBloodForShow(member.getBlood());
		member.setBloodInitValue(member.getBlood());
		member.setBloodLimit(member.getBlood());
		member.setSprite(user.getUserSpirit().intValue());
		member.setSpriteInitValue(member.getSprite());
		member.setSpriteLimit(member.getSprite());
		member.setAttackInitValue(level * 4 + 124);
		member.setAttackBonus_equip(user.getAttackBonusScale().intValue() * 1.0f / 100);
		member.setAttackValue_equip(user.getAttackBonusValue().intValue());
		member.setDefendInitValue(level + 25);
		member.setDefendBonus_equip(user.getDefendBonusScale().intValue() * 1.0f / 100);
		member.setDefendValue_equip(user.getDefendBonusValue().intValue());
		member.setCritInittValue(user.getUserCrit());
		member.setCritBonus_equip(user.getCritBonusScale().intValue());
		member.setAgileValue(user.getAgileBonusValue().intValue());
		member.setFrameToPlay(user.getFrameToPlay());
		// No skills: the opponent attacks normally (a first skill with id -1 means none).
		List<Skill> skills = new ArrayList<Skill>();
		Skill none = new Skill();
		none.setId(-1L);
		skills.add(none);
		member.setSkillList(skills);
		return member;
	}
}
