package com.quavora.surfaceview;

import com.quavora.action.UserAction;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.BackpackBonusInformation;
import com.quavora.po.BagGridNumber;
import com.quavora.po.EquipInlay;
import com.quavora.po.UserEmail;
import com.quavora.po.UserPet;
import com.quavora.po.UserPetSkill;
import com.quavora.po.Users;
import com.quavora.service.BackpackBonusInformationService;
import com.quavora.service.BackpackService;
import com.quavora.service.BagGridNumberService;
import com.quavora.service.EquipInlayService;
import com.quavora.service.UserPetService;
import com.quavora.service.UserPetSkillService;
import com.quavora.service.UserService;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.view.ConfirmDialogView;
import java.util.List;

public class SendmailLayout extends UILayout { //发送邮件界面
	public String goods1_id="";//物品1的ID
	public String goods1_logo="";//物品1的图标
	public int goods1_num=0;//物品1的数量
	public String goods1_name="";//物品1的名字
	public String goods1_jieshao="";//物品1的说明
	public String goods2_id="";//物品2的ID
	public String goods2_logo="";//物品2的图标
	public int goods2_num=0;//物品2的数量
	public String goods2_name="";//物品2的名字
	public String goods2_jieshao="";//物品2的说明
	public String goods3_id="";//物品3的ID
	public String goods3_logo="";//物品3的图标
	public int goods3_num=0;//物品3的数量
	public String goods3_name="";//物品3的名字
	public String goods3_jieshao="";//物品3的说明
	public String recipientsName="";//收件人名字
	public int sfgold=0;//收费金币
	public int sfsilver=0;//收费银子
	public int zsgold=0;//赠送金币
	public int zssilver=0;//赠送银子
	public String emailcontent="";//邮件内容
	public Users localuser=null;  //本地用户
	public void emailSendNumbertwo(String consigneeId){
		// Only attached goods or gifted gold or silver make a mail non-empty. Charge amounts and
		// content alone are not enough, so a mail that only requests payment is refused.
		if(goods1_id.equals("")&&goods2_id.equals("")&&goods3_id.equals("")&&zssilver==0&&zsgold==0)
		{
			ConfirmDialogView.showMessage("不能发送空邮件！", null,0);
			return;
		}else{
			//发送邮件
			UserEmail emailsend=new UserEmail();
			emailsend.setAddresserId(UserData.userId);
			emailsend.setAddresserName(UserData.userName);
			emailsend.setConsigneeId(consigneeId);//收件人的ID
			emailsend.setConsigneeName(recipientsName);//收件人名字
			emailsend.setContent(emailcontent);//邮件内容
			// This only widens the int to a long through its decimal text; the values are copied
			// unchanged.
			emailsend.setCollectGold(Long.parseLong(String.valueOf(sfgold)));//收费金币
			emailsend.setCollectSilver(Long.parseLong(String.valueOf(sfsilver)));//收费银子
			emailsend.setPresentGold(Long.parseLong(String.valueOf(zsgold)));//赠送金币
			emailsend.setPresentSilver(Long.parseLong(String.valueOf(zssilver)));//赠送银子
			// "0" marks an empty slot for id, name and note alike. The removal code checks for
			// exactly this value to skip the slot.
			if(goods1_id.equals(""))   //赠送的物品1，如果期武器格为空的话
			{
				emailsend.setFirstGoods("0");//赠送的物品1
				emailsend.setFirstGoodsName("0");//赠送的物品1的名字
				emailsend.setFirstGoodsNote("0");//赠送的物品1的说明
				
			}else{
				// The slot is stored as id@logo@count, and the removal code below splits on "@"
				// and reads index 2. An id or logo containing "@" would shift that count field.
				emailsend.setFirstGoods(goods1_id+"@"+goods1_logo+"@"+goods1_num);//赠送的物品1
				emailsend.setFirstGoodsName(goods1_name);//赠送的物品1的名字
				emailsend.setFirstGoodsNote(goods1_jieshao);//赠送的物品1的说明
			}
			if(goods2_id.equals(""))   //赠送的物品2，如果期武器格为空的话
			{
				emailsend.setSecondGoods("0");//赠送的物品2
				emailsend.setSecondGoodsName("0");//赠送的物品2的名字
				emailsend.setSecondGoodsNote("0");//赠送的物品2的说明
			}else{
				emailsend.setSecondGoods(goods2_id+"@"+goods2_logo+"@"+goods2_num);//赠送的物品2
				emailsend.setSecondGoodsName(goods2_name);//赠送的物品2的名字
				emailsend.setSecondGoodsNote(goods2_jieshao);//赠送的物品2的说明
			}
			if(goods3_id.equals(""))   //赠送的物品3，如果期武器格为空的话
			{
				emailsend.setThirdGoods("0");//赠送的物品3
				emailsend.setThirdGoodsName("0");//赠送的物品3的名字
				emailsend.setThirdGoodsNote("0");//赠送的物品3的说明
			}else{
				emailsend.setThirdGoods(goods3_id+"@"+goods3_logo+"@"+goods3_num);//赠送的物品3
				emailsend.setThirdGoodsName(goods3_name);//赠送的物品3的名字
				emailsend.setThirdGoodsNote(goods3_jieshao);//赠送的物品3的说明
			}
			// State 1 is set on every outgoing mail here, whatever goods or amounts it carries.
			emailsend.setState(1);
			
			// Message 14 goes to the game handler before the network call, so the handler acts on
			// it whether or not the send succeeds.
			GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
			// Local removal of gold, silver, goods and pets runs only when sendMessage returns
			// true. If the send fails, the backpack and balances stay as they were.
			if(MessageSend.sendMessage(ModelDriven.ConvertToSendObject("UserEmailAction", "sendEmail", emailsend)))
			{
				UserPetService ups=new UserPetService();//关于宠物的数据层服务
				UserPetSkillService upss=new UserPetSkillService(); //宠物技能数据层服务
				BackpackService bps=new BackpackService();//关于背包物品的服务
				BackpackBonusInformationService bbifs=new BackpackBonusInformationService();//关于背包物品的奖励加成数据层服务
				EquipInlayService eis=new EquipInlayService();//关于镶嵌的数据层服务
				BagGridNumberService bgns=new BagGridNumberService();//关于格子的编号数据层服务
				UserAction ua=new UserAction();
				UserService us=new UserService();
				// Gifted gold is passed to sendPayRequest, while gifted silver is subtracted from
				// localuser and saved directly. The two currencies follow different paths.
				if(zsgold!=0){
					ua.sendPayRequest(zsgold, null);
				}
				if(zssilver!=0){
					// localuser must be set before a mail with silver is sent.
					localuser.setUserSilver(localuser.getUserSilver()-zssilver);
					us.updateUser(localuser, true);
				}
				if(!emailsend.getFirstGoods().equals("0"))//邮件奖励的物品1
				{
					String[] wplfgs=emailsend.getFirstGoods().split("@");
					// The third field is the count from goods1_num; -2 marks a pet and -1 a piece
					// of equipment, and any other value is a stack size. For example "id@logo@5"
					// sends five of a stackable item.
					if(wplfgs[2].equals("-2"))//如果这个物品是宠物的话
					{
						//查询出这个对应的宠物信息
						UserPet userpet=ups.queryUserPetAsId(wplfgs[0]);
						// A pet id that no longer exists is skipped without any message, and the
						// mail has already been sent.
						if(userpet!=null)
						{
							//删除宠物
							ups.deletePet(userpet, false);
							//删除宠物技能
							//1.根据宠物ID查询出所有的宠物技能
							List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(wplfgs[0]);
							// A null list means there are no skills to remove. An empty list also
							// removes nothing.
							if(petskilllist!=null)//如果改宠物有技能的话
							{
								for(int j=0;j<petskilllist.size();j++){
									UserPetSkill petskill=petskilllist.get(j);
									upss.deletePetSkill(petskill, false);
								}
							}
						}
					}else if(wplfgs[2].equals("-1"))  //如果这个物品是装备的话，删除这个物品及其加成和镶嵌
					{
						//查询出背包中的这个物品
						Backpack pack=bps.getBackpackAsIdAndUserId(UserData.userId,wplfgs[0]);
						if(pack!=null)
						{
							//删除这个物品的所有加成信息
							List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
							if(bbilist!=null){
								for(int j=0;j<bbilist.size();j++){
									BackpackBonusInformation bbi=bbilist.get(j);
									//删除这个物品的加成信息
									bbifs.deleteBackpackBonusInformation(bbi, false);
								}
							}
							//删除这个物品的所有镶嵌
							//1.根据物品Id查询出这个物品所对应的所有镶嵌
							List<EquipInlay> eilist=eis.queryEquipInlayAsBaggoodsid(wplfgs[0]);
							if(eilist!=null)//如果这个物品被镶嵌的话
							{
								for(int j=0;j<eilist.size();j++){
									EquipInlay ei=eilist.get(j);
									//根据服务层中的删除镶嵌物品的方法，删除这些镶嵌
									eis.deleteEquipInlay(ei, false);
								}
							}
							//根据背包的ID，将背包中的这个物品删掉
							//删除这个背包的编号
							BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
							bgns.deleteBagGridNumber(bgn);
							//删除这个物品
							bps.deleteBackpackGood(pack, false);
						}
					}else{//如果这个物品是r药、宝石等等一些可叠加的东西的话
						//根据ID查询出这个东西来，将背包中这个东西的数量减去邮件发送这个东西的数量
						//根据物品ID和用户的ID查询出这个背包中的物品
						Backpack pack=bps.getBackpackAsGoodsNumberAndUserId(UserData.userId, wplfgs[0], "");
						// With no matching stack, nothing is deducted even though the mail was
						// sent.
						if(pack!=null)
						{
							//如果背包中的这个物品的数量大于邮件中发送的该物品的数量的话，将背包中的这个物品的数量减去该数量就可以了
							if(pack.getGoodsQuality()>Integer.parseInt(wplfgs[2]))
							{
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else if(pack.getGoodsSellState()==1||pack.getGoodsUseState()==1){   //如果这个物品被摆摊了或者被使用了的话，则背包中的这个物品的数量要减去这个数量
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else{ //否则，则直接删除背包中的这个物品
								//删除这个物品的所有加成信息
								List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
								//取出所有的加成信息
								if(bbilist!=null){
									for(int j=0;j<bbilist.size();j++){
										BackpackBonusInformation bbi=bbilist.get(j);
										//删除这个物品的加成信息
										bbifs.deleteBackpackBonusInformation(bbi, false);
									}
								}
								//删除这个物品的编号
								BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
								bgns.deleteBagGridNumber(bgn);
								//删除这个物品
								bps.deleteBackpackGood(pack, false);
							}
						}
					}
				}
				// Slot 2 repeats the slot 1 removal rules exactly. A change to one slot must be
				// copied to the other two.
				if(!emailsend.getSecondGoods().equals("0"))//邮件奖励的物品2
				{
					String[] wplfgs=emailsend.getSecondGoods().split("@");
					if(wplfgs[2].equals("-2"))//如果这个物品是宠物的话
					{
						//查询出这个对应的宠物信息
						UserPet userpet=ups.queryUserPetAsId(wplfgs[0]);
						if(userpet!=null)
						{
							//删除宠物
							ups.deletePet(userpet, false);
							//删除宠物技能
							//1.根据宠物ID查询出所有的宠物技能
							List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(wplfgs[0]);
							if(petskilllist!=null)//如果改宠物有技能的话
							{
								for(int j=0;j<petskilllist.size();j++){
									UserPetSkill petskill=petskilllist.get(j);
									upss.deletePetSkill(petskill, false);
								}
							}
						}
					}else if(wplfgs[2].equals("-1"))  //如果这个物品是装备的话，删除这个物品及其加成和镶嵌
					{
						//查询出背包中的这个物品
						Backpack pack=bps.getBackpackAsIdAndUserId(UserData.userId,wplfgs[0]);
						if(pack!=null)
						{
							//删除这个物品的所有加成信息
							List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
							if(bbilist!=null){
								for(int j=0;j<bbilist.size();j++){
									BackpackBonusInformation bbi=bbilist.get(j);
									//删除这个物品的加成信息
									bbifs.deleteBackpackBonusInformation(bbi, false);
								}
							}
							//删除这个物品的所有镶嵌
							//1.根据物品Id查询出这个物品所对应的所有镶嵌
							List<EquipInlay> eilist=eis.queryEquipInlayAsBaggoodsid(wplfgs[0]);
							if(eilist!=null)//如果这个物品被镶嵌的话
							{
								for(int j=0;j<eilist.size();j++){
									EquipInlay ei=eilist.get(j);
									//根据服务层中的删除镶嵌物品的方法，删除这些镶嵌
									eis.deleteEquipInlay(ei, false);
								}
							}
							//根据背包的ID，将背包中的这个物品删掉
							//删除这个背包的编号
							BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
							bgns.deleteBagGridNumber(bgn);
							//删除这个物品
							bps.deleteBackpackGood(pack, false);
						}
					}else{//如果这个物品是r药、宝石等等一些可叠加的东西的话
						//根据ID查询出这个东西来，将背包中这个东西的数量减去邮件发送这个东西的数量
						//根据物品ID和用户的ID查询出这个背包中的物品
						Backpack pack=bps.getBackpackAsGoodsNumberAndUserId(UserData.userId, wplfgs[0], "");
						if(pack!=null)
						{
							//如果背包中的这个物品的数量大于邮件中发送的该物品的数量的话，将背包中的这个物品的数量减去该数量就可以了
							if(pack.getGoodsQuality()>Integer.parseInt(wplfgs[2]))
							{
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);	
							}else if(pack.getGoodsSellState()==1||pack.getGoodsUseState()==1){   //如果这个物品被摆摊了或者被使用了的话，则背包中的这个物品的数量要减去这个数量
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else{ //否则，则直接删除背包中的这个物品
								//删除这个物品的所有加成信息
								List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
								//取出所有的加成信息
								if(bbilist!=null){
									for(int j=0;j<bbilist.size();j++){
										BackpackBonusInformation bbi=bbilist.get(j);
										//删除这个物品的加成信息
										bbifs.deleteBackpackBonusInformation(bbi, false);
									}
								}
								//删除这个物品的编号
								BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
								bgns.deleteBagGridNumber(bgn);
								//删除这个物品
								bps.deleteBackpackGood(pack, false);
							}
						}
					}
				}
				// Slot 3 repeats the slot 1 removal rules exactly.
				if(!emailsend.getThirdGoods().equals("0"))//邮件奖励的物品3
				{
					String[] wplfgs=emailsend.getThirdGoods().split("@");
					if(wplfgs[2].equals("-2"))//如果这个物品是宠物的话
					{
						//查询出这个对应的宠物信息
						UserPet userpet=ups.queryUserPetAsId(wplfgs[0]);
						if(userpet!=null)
						{
							//删除宠物
							ups.deletePet(userpet, false);
							//删除宠物技能
							//1.根据宠物ID查询出所有的宠物技能
							List<UserPetSkill> petskilllist=upss.querySkillAsUserPetId(wplfgs[0]);
							if(petskilllist!=null)//如果改宠物有技能的话
							{
								for(int j=0;j<petskilllist.size();j++){
									UserPetSkill petskill=petskilllist.get(j);
									upss.deletePetSkill(petskill, false);
								}
							}
						}
					}else if(wplfgs[2].equals("-1"))  //如果这个物品是装备的话，删除这个物品及其加成和镶嵌
					{
						//查询出背包中的这个物品
						Backpack pack=bps.getBackpackAsIdAndUserId(UserData.userId,wplfgs[0]);
						if(pack!=null)
						{
							//删除这个物品的所有加成信息
							List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
							if(bbilist!=null){
								for(int j=0;j<bbilist.size();j++){
									BackpackBonusInformation bbi=bbilist.get(j);
									//删除这个物品的加成信息
									bbifs.deleteBackpackBonusInformation(bbi, false);
								}
							}
							//删除这个物品的所有镶嵌
							//1.根据物品Id查询出这个物品所对应的所有镶嵌
							List<EquipInlay> eilist=eis.queryEquipInlayAsBaggoodsid(wplfgs[0]);
							if(eilist!=null)//如果这个物品被镶嵌的话
							{
								for(int j=0;j<eilist.size();j++){
									EquipInlay ei=eilist.get(j);
									//根据服务层中的删除镶嵌物品的方法，删除这些镶嵌
									eis.deleteEquipInlay(ei, false);
								}
							}
							//根据背包的ID，将背包中的这个物品删掉
							//删除这个背包的编号
							BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
							bgns.deleteBagGridNumber(bgn);
							//删除这个物品
							bps.deleteBackpackGood(pack, false);
						}
					}else{//如果这个物品是r药、宝石等等一些可叠加的东西的话
						//根据ID查询出这个东西来，将背包中这个东西的数量减去邮件发送这个东西的数量
						//根据物品ID和用户的ID查询出这个背包中的物品
						Backpack pack=bps.getBackpackAsGoodsNumberAndUserId(UserData.userId, wplfgs[0], "");
						if(pack!=null)
						{
							//如果背包中的这个物品的数量大于邮件中发送的该物品的数量的话，将背包中的这个物品的数量减去该数量就可以了
							if(pack.getGoodsQuality()>Integer.parseInt(wplfgs[2]))
							{
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else if(pack.getGoodsSellState()==1||pack.getGoodsUseState()==1){   //如果这个物品被摆摊了或者被使用了的话，则背包中的这个物品的数量要减去这个数量
								pack.setGoodsQuality(pack.getGoodsQuality()-Integer.parseInt(wplfgs[2]));
								bps.updateBackpack(pack,false,0);
							}else{ //否则，则直接删除背包中的这个物品
								//删除这个物品的所有加成信息
								List<BackpackBonusInformation> bbilist=bbifs.getBackpackBonus(wplfgs[0]);
								//取出所有的加成信息
								if(bbilist!=null){
									for(int j=0;j<bbilist.size();j++){
										BackpackBonusInformation bbi=bbilist.get(j);
										//删除这个物品的加成信息
										bbifs.deleteBackpackBonusInformation(bbi, false);
									}
								}
								//删除这个物品的编号
								BagGridNumber bgn=bgns.queryBagGridNumberAsBagGridNumber(pack.getBagGridNumber());
								bgns.deleteBagGridNumber(bgn);
								//删除这个物品
								bps.deleteBackpackGood(pack, false);
							}
						}
					}
				}//判断赠送的第三个物品结束
			}
		}
	}
	
}
