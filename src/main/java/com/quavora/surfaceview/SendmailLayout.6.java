package com.quavora.surfaceview;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.UserPet;
import com.quavora.ui.UILayout;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.view.ConfirmDialogView;
import com.quavora.vo.Parameter;
import java.util.List;
import java.util.Map;

/**
 * Mail-sending screen with three attachment slots. Each slot keeps its own idN/goodsN_* fields,
 * and the slot's count field doubles as a kind marker: -2 for a pet, -1 for a single item, and any
 * other value for a stack count taken from the backpack.
 */
public class SendmailLayout extends UILayout {
	// 邮件系统
	private int clickBackpackId = 0;// 哪种物品被点击 4表示宠物册

	private List<Backpack> localbackpack = null;// 本地获得背包数据

	private List<UserPet> userpetlist = null;// 本地宠物信息

	private UserPet clickpet = null;// 点击宠物信息记录

	private Backpack clickgood = null;// 点击道具信息记录

	/**
	 * clickinsert reads this value but does not reset it.
	 */
	public int inserttype = 0;// 邮箱物品插入邮箱判断 0表示无 1 2 3 表示栏位 4自动表示 任据点击插入

	/**
	 * Used only for stackable goods. It is reset to 0 once it has been subtracted from the
	 * backpack, so each stack insert must set it again.
	 */
	public int number = 0;// 道具插入数量

	/**
	 * Backpack or pet id of the entry in slot 1. It is the key into goodsindex or petindex, which
	 * can differ from goods1_id.
	 */
	public String id1 = "";

	public String id2 = "";

	public String id3 = "";

	/**
	 * Empty string means slot 1 is free. It holds the pet id or backpack id for pets and single
	 * items, but the goods number for stackable goods.
	 */
	public String goods1_id = "";

	public String goods1_logo = "";

	/**
	 * -2 means a pet, -1 means a single item, and anything else is the quantity taken from the
	 * backpack stack.
	 */
	public int goods1_num = 0;

	public String goods1_name = "";

	public String goods1_jieshao = "";

	public String goods2_id = "";

	public String goods2_logo = "";

	public int goods2_num = 0;

	public String goods2_name = "";

	public String goods2_jieshao = "";

	public String goods3_id = "";

	public String goods3_logo = "";

	public int goods3_num = 0;

	public String goods3_name = "";

	public String goods3_jieshao = "";

	public String recipientsName = "";// 收件人昵称

	/**
	 * Maps a backpack entry id to its position in localbackpack. Every lookup unboxes the value,
	 * so an id missing from the map throws.
	 */
	private Map<String, Integer> goodsindex;// 物品覆盖索引表

	/**
	 * Maps a pet id to its position in userpetlist.
	 */
	private Map<String, Integer> petindex;// 宠物覆盖索引表

	// 邮件系统模块代码
	public void clickinsert() {
		// Slots 1 to 3 name a fixed slot. If that slot is occupied, its old content is returned
		// first, so replacing never loses what was there.
		if (inserttype == 1) // 插入1
		{
			if (!goods1_id.equals("")) {
				// 栏位原有物品恢复原样
				if (goods1_num == -2) {
					userpetlist.get(petindex.get(id1)).setFightState(0);// 出战判断
				} else if (goods1_num == -1) {
					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(1);
				} else {
					// The stack count is returned to the entry found through id1, which is still
					// the old entry's id because it is reassigned only after this block.
					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id1))
									.getGoodsQuality()
									+ goods1_num);
				}
			}
			// 判断是宠物册还是 装备 道具
			if (clickBackpackId == 4) {
				id1 = clickpet.getId();
				goods1_id = clickpet.getId();
				// This assumes the pet number has at least 4 characters; a shorter one makes
				// substring throw.
				goods1_logo = clickpet.getPetNumber().toString().substring(0, 4);
				goods1_num = -2;
				goods1_name = clickpet.getPetNickname();
				goods1_jieshao = "";
				userpetlist.get(petindex.get(id1)).setFightState(-2);
			} else if (clickgood.getGoodsType() < 0) {
				id1 = clickgood.getId();
				goods1_id = clickgood.getId();
				goods1_logo = clickgood.getGoodsNumber().toString();
				goods1_num = -1;
				goods1_name = clickgood.getGoodsName();
				goods1_jieshao = clickgood.getGoodsDescription();
				localbackpack.get(goodsindex.get(id1)).setGoodsQuality(0);
			} else {
				id1 = clickgood.getId();
				goods1_id = clickgood.getGoodsNumber().toString();
				goods1_num = number;
				goods1_name = clickgood.getGoodsName();
				goods1_jieshao = clickgood.getGoodsDescription();
				// For type 9, only the first 4 characters of the goods number are used to pick the
				// icon.
				if (clickgood.getGoodsType() == 9) {
					goods1_logo = clickgood.getGoodsNumber().toString()
							.substring(0, 4);
				} else {
					goods1_logo = clickgood.getGoodsNumber().toString();
				}

				// The quantity value is used as the stack count. Nothing here checks that number
				// is between 1 and the current count, so a larger number leaves the count
				// negative.
				localbackpack.get(goodsindex.get(id1)).setGoodsQuality(
						localbackpack.get(goodsindex.get(id1))
								.getGoodsQuality()
								- goods1_num);
				number = 0;
			}

			// Icon files are named "item" followed by the logo code and ".png".
			updateImageView("goods1_pictrue", -1, -1, -1, -1, "item"
					+ goods1_logo + ".png", true, "Sendmail");
			if (clickBackpackId == 4) {
				updateTextView("goods1_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else if (clickgood.getGoodsType() < 0) {
				updateTextView("goods1_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else {
				updateTextView("goods1_number", -1, -1, -1, -1, null, ""
						+ goods1_num, true, "Sendmail");
			}

			updateTextView("goods1_name", -1, -1, -1, -1, null, goods1_name,
					true, "Sendmail");
			// Refreshes the backpack view so it shows the reduced counts and flags.
			updateBackpack("Backpack1");
		} else if (inserttype == 2) // 插入2
		{
			if (!goods2_id.equals("")) {
				// 栏位原有物品恢复原样
				if (goods2_num == -2) {
					userpetlist.get(petindex.get(id2)).setFightState(0);// 出战判断
				} else if (goods2_num == -1) {
					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(1);
				} else {
					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id2))
									.getGoodsQuality()
									+ goods2_num);
				}
			}
			// 判断是宠物册还是 装备 道具
			if (clickBackpackId == 4) {
				id2 = clickpet.getId();
				goods2_id = clickpet.getId();
				goods2_logo = clickpet.getPetNumber().toString().substring(0, 4);
				goods2_num = -2;
				goods2_name = clickpet.getPetNickname();
				goods2_jieshao = "";
				userpetlist.get(petindex.get(id2)).setFightState(-2);
			} else if (clickgood.getGoodsType() < 0) {
				id2 = clickgood.getId();
				goods2_id = clickgood.getId();
				goods2_logo = clickgood.getGoodsNumber().toString();
				goods2_num = -1;
				goods2_name = clickgood.getGoodsName();
				goods2_jieshao = clickgood.getGoodsDescription();
				localbackpack.get(goodsindex.get(id2)).setGoodsQuality(0);
			} else {
				id2 = clickgood.getId();
				goods2_id = clickgood.getGoodsNumber().toString();
				goods2_num = number;
				goods2_name = clickgood.getGoodsName();
				goods2_jieshao = clickgood.getGoodsDescription();
				if (clickgood.getGoodsType() == 9) {
					goods2_logo = clickgood.getGoodsNumber().toString()
							.substring(0, 4);
				} else {
					goods2_logo = clickgood.getGoodsNumber().toString();
				}

				localbackpack.get(goodsindex.get(id2)).setGoodsQuality(
						localbackpack.get(goodsindex.get(id2))
								.getGoodsQuality()
								- goods2_num);
				number = 0;
			}
			updateImageView("goods2_pictrue", -1, -1, -1, -1, "item"
					+ goods2_logo + ".png", true, "Sendmail");
			if (clickBackpackId == 4) {
				updateTextView("goods2_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else if (clickgood.getGoodsType() < 0) {
				updateTextView("goods2_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else {
				updateTextView("goods2_number", -1, -1, -1, -1, null, ""
						+ goods2_num, true, "Sendmail");
			}
			updateTextView("goods2_name", -1, -1, -1, -1, null, goods2_name,
					true, "Sendmail");
			updateBackpack("Backpack1");
		} else if (inserttype == 3) // 插入3
		{
			if (!goods3_id.equals("")) {
				// 栏位原有物品恢复原样
				if (goods3_num == -2) {
					userpetlist.get(petindex.get(id3)).setFightState(0);// 出战判断
				} else if (goods3_num == -1) {
					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(1);
				} else {
					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id3))
									.getGoodsQuality()
									+ goods3_num);
				}
			}
			// 判断是宠物册还是 装备 道具
			if (clickBackpackId == 4) {
				id3 = clickpet.getId();
				goods3_id = clickpet.getId();
				goods3_logo = clickpet.getPetNumber().toString().substring(0, 4);
				goods3_num = -2;
				goods3_name = clickpet.getPetNickname();
				goods3_jieshao = "";
				userpetlist.get(petindex.get(id3)).setFightState(-2);
			} else if (clickgood.getGoodsType() < 0) {
				id3 = clickgood.getId();
				goods3_id = clickgood.getId();
				goods3_logo = clickgood.getGoodsNumber().toString();
				goods3_num = -1;
				goods3_name = clickgood.getGoodsName();
				goods3_jieshao = clickgood.getGoodsDescription();
				localbackpack.get(goodsindex.get(id3)).setGoodsQuality(0);
			} else {
				id3 = clickgood.getId();
				goods3_id = clickgood.getGoodsNumber().toString();
				goods3_num = number;
				goods3_name = clickgood.getGoodsName();
				goods3_jieshao = clickgood.getGoodsDescription();
				if (clickgood.getGoodsType() == 9) {
					goods3_logo = clickgood.getGoodsNumber().toString()
							.substring(0, 4);
				} else {
					goods3_logo = clickgood.getGoodsNumber().toString();
				}

				localbackpack.get(goodsindex.get(id3)).setGoodsQuality(
						localbackpack.get(goodsindex.get(id3))
								.getGoodsQuality()
								- goods3_num);
				number = 0;
			}
			updateImageView("goods3_pictrue", -1, -1, -1, -1, "item"
					+ goods3_logo + ".png", true, "Sendmail");
			if (clickBackpackId == 4) {
				updateTextView("goods3_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else if (clickgood.getGoodsType() < 0) {
				updateTextView("goods3_number", -1, -1, -1, -1, null, "1", true,
						"Sendmail");
			} else {
				updateTextView("goods3_number", -1, -1, -1, -1, null, ""
						+ goods3_num, true, "Sendmail");
			}
			updateTextView("goods3_name", -1, -1, -1, -1, null, goods3_name,
					true, "Sendmail");
			updateBackpack("Backpack1");
		} else if (inserttype == 4) // 插入4 随意位置插入
		{
			if (goods1_id.equals("")) {
				if (clickBackpackId == 4) {

					id1 = clickpet.getId();
					goods1_id = clickpet.getId();
					goods1_logo = clickpet.getPetNumber().toString()
							.substring(0, 4);
					goods1_num = -2;
					goods1_name = clickpet.getPetNickname();
					goods1_jieshao = "";
					userpetlist.get(petindex.get(id1)).setFightState(-2);
				} else if (clickgood.getGoodsType() < 0) {
					id1 = clickgood.getId();
					goods1_id = clickgood.getId();
					goods1_logo = clickgood.getGoodsNumber().toString();
					goods1_num = -1;
					goods1_name = clickgood.getGoodsName();
					goods1_jieshao = clickgood.getGoodsDescription();
					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(0);
				} else {
					id1 = clickgood.getId();
					goods1_id = clickgood.getGoodsNumber().toString();
					goods1_num = number;
					goods1_name = clickgood.getGoodsName();
					goods1_jieshao = clickgood.getGoodsDescription();
					if (clickgood.getGoodsType() == 9) {
						goods1_logo = clickgood.getGoodsNumber().toString()
								.substring(0, 4);
					} else {
						goods1_logo = clickgood.getGoodsNumber().toString();
					}

					localbackpack.get(goodsindex.get(id1)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id1))
									.getGoodsQuality()
									- goods1_num);
					number = 0;
				}
				updateImageView("goods1_pictrue", -1, -1, -1, -1, "item"
						+ goods1_logo + ".png", true, "Sendmail");
				if (clickBackpackId == 4) {
					updateTextView("goods1_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else if (clickgood.getGoodsType() < 0) {
					updateTextView("goods1_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else {
					updateTextView("goods1_number", -1, -1, -1, -1, null, ""
							+ goods1_num, true, "Sendmail");
				}
				updateTextView("goods1_name", -1, -1, -1, -1, null, goods1_name,
						true, "Sendmail");
				updateBackpack("Backpack1");
			} else if (goods2_id.equals("")) {
				if (clickBackpackId == 4) {
					id2 = clickpet.getId();
					goods2_id = clickpet.getId();
					goods2_logo = clickpet.getPetNumber().toString().substring(
							0, 4);
					goods2_num = -2;
					goods2_name = clickpet.getPetNickname();
					goods2_jieshao = "";
					userpetlist.get(petindex.get(id2)).setFightState(-2);
				} else if (clickgood.getGoodsType() < 0) {
					id2 = clickgood.getId();
					goods2_id = clickgood.getId();
					goods2_logo = clickgood.getGoodsNumber().toString();
					goods2_num = -1;
					goods2_name = clickgood.getGoodsName();
					goods2_jieshao = clickgood.getGoodsDescription();
					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(0);
				} else {
					id2 = clickgood.getId();
					goods2_id = clickgood.getGoodsNumber().toString();
					goods2_num = number;
					goods2_name = clickgood.getGoodsName();
					goods2_jieshao = clickgood.getGoodsDescription();
					if (clickgood.getGoodsType() == 9) {
						goods2_logo = clickgood.getGoodsNumber().toString()
								.substring(0, 4);
					} else {
						goods2_logo = clickgood.getGoodsNumber().toString();
					}

					localbackpack.get(goodsindex.get(id2)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id2))
									.getGoodsQuality()
									- goods2_num);
					number = 0;

				}
				updateImageView("goods2_pictrue", -1, -1, -1, -1, "item"
						+ goods2_logo + ".png", true, "Sendmail");
				if (clickBackpackId == 4) {
					updateTextView("goods2_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else if (clickgood.getGoodsType() < 0) {
					updateTextView("goods2_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else {
					updateTextView("goods2_number", -1, -1, -1, -1, null, ""
							+ goods2_num, true, "Sendmail");
				}
				updateTextView("goods2_name", -1, -1, -1, -1, null, goods2_name,
						true, "Sendmail");
				updateBackpack("Backpack1");
			} else if (goods3_id.equals("")) {
				if (clickBackpackId == 4) {
					id3 = clickpet.getId();
					goods3_id = clickpet.getId();
					goods3_logo = clickpet.getPetNumber().toString().substring(
							0, 4);
					goods3_num = -2;
					goods3_name = clickpet.getPetNickname();
					goods3_jieshao = "";
					userpetlist.get(petindex.get(id3)).setFightState(-2);
				} else if (clickgood.getGoodsType() < 0) {
					id3 = clickgood.getId();
					goods3_id = clickgood.getId();
					goods3_logo = clickgood.getGoodsNumber().toString();
					goods3_num = -1;
					goods3_name = clickgood.getGoodsName();
					goods3_jieshao = clickgood.getGoodsDescription();
					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(0);
				} else {
					id3 = clickgood.getId();
					goods3_id = clickgood.getGoodsNumber().toString();
					goods3_num = number;
					goods3_name = clickgood.getGoodsName();
					goods3_jieshao = clickgood.getGoodsDescription();
					if (clickgood.getGoodsType() == 9) {
						goods3_logo = clickgood.getGoodsNumber().toString()
								.substring(0, 4);
					} else {
						goods3_logo = clickgood.getGoodsNumber().toString();
					}

					localbackpack.get(goodsindex.get(id3)).setGoodsQuality(
							localbackpack.get(goodsindex.get(id3))
									.getGoodsQuality()
									- goods3_num);
					number = 0;
				}
				updateImageView("goods3_pictrue", -1, -1, -1, -1, "item"
						+ goods3_logo + ".png", true, "Sendmail");
				if (clickBackpackId == 4) {
					updateTextView("goods3_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else if (clickgood.getGoodsType() < 0) {
					updateTextView("goods3_number", -1, -1, -1, -1, null, "1",
							true, "Sendmail");
				} else {
					updateTextView("goods3_number", -1, -1, -1, -1, null, ""
							+ goods3_num, true, "Sendmail");
				}
				updateTextView("goods3_name", -1, -1, -1, -1, null, goods3_name,
						true, "Sendmail");
				updateBackpack("Backpack1");
			}
		}
		// This runs for every inserttype, including 0 and the case where all slots are full.
		layers.get("Backpack1").setVisibility(false);// 让背包消失
	}

	// 校验收件人并查询昵称是否存在
	public void emailSendNumberone() {
		if(recipientsName.equals("")){
			ConfirmDialogView.showMessage("收件人不能为空！",
					null, 0); 
			return;
		}
		GameActivity.gameActivity.gameHandler.sendEmptyMessage(14);
		Parameter p =new Parameter();
		p.setPara1(recipientsName);
		MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
				"UserEmailAction", "isNickname", p));
	}

}
