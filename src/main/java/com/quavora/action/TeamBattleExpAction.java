/*
 * Applies a team battle experience reward from the server to local data. para1 is the player's
 * experience gain and para2 the pet's, where "0" means no pet reward. The player is saved before
 * the pet step runs.
 */
package com.quavora.action;

import com.quavora.po.UserPet;
import com.quavora.po.Users;
import com.quavora.service.UserPetService;
import com.quavora.service.UserService;
import com.quavora.util.Model;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.Parameter;

import java.util.List;

public class TeamBattleExpAction {
	public void addExp(Model model){
		Parameter teamExp = (Parameter) ModelDriven.getObject(model, Parameter.class);
		UserService userService = new UserService();
		Users user = userService.queryUser(UserData.userId);
		// Integer.parseInt throws NumberFormatException on non-numeric text, before anything is
		// saved.
		user.setUserExp(user.getUserExp()+Integer.parseInt(teamExp.getPara1()));
		userService.updateUser(user, false);
		if(!teamExp.getPara2().equals("0")){
			UserPetService userPetService = new UserPetService();
			List<UserPet> userPetList = userPetService.queryUserPet(UserData.userId, "-1", "1");
			if(userPetList!=null){
				// Only the first pet returned by the query, whose "-1" and "1" arguments pass
				// through unchanged, gets the experience.
				UserPet userPet = userPetList.get(0);
				userPet.setPetExp(userPet.getPetExp()+Integer.parseInt(teamExp.getPara2()));
				userPetService.updateUserPet(userPet);
			}
		}
	}
	
	public void dealWithLogic(Model model) {
		if(model.getMethodName().equals("addExp")){
			this.addExp(model);
		}
	}

}
