package com.quavora.surfaceview;
import android.view.MotionEvent;
import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.Friend;
import com.quavora.po.UserPet;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.view.ConfirmDialogView;
import com.quavora.view.InputDialog;
import java.util.List;

public class SendmailLayout extends UILayout {
	private int clickBackpackId = 0;
	private int backpackimgid = 0;
	private List<Backpack> localbackpack = null;
	private List<UserPet> userpetlist = null;
	private UserPet clickpet = null;
	private Backpack clickgood = null;
	private String bagnumber = "";
	public int inserttype = 0;
	public List<Friend> friendlist = null;
	public Friend clickfriend = null;
	private int maxPage = 0;
	private int currPage = 0;
	public String recipientsId = "";
	public String recipientsName = "";
	public int inporttype = 0;

	@Override
	public void OnTouchMethod(MotionEvent motionEvent) {
		// Only the release of a touch counts as a click, so a press followed by a drag off a
		// control does nothing until the finger lifts.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			ViewIdData returnclickid = returnClickedId(motionEvent.getRawX(),
					motionEvent.getRawY());
			// filterClick runs before the null check, so it also sees touches that land on no
			// control.
			filterClick(returnclickid);
			if (returnclickid != null) {
				if (returnclickid.getId().equals("chat_backpack_insert_bg_id")
						|| returnclickid.getId().equals(
								"chat_backpack_insert_id")) {
					// An empty bagnumber means no backpack slot is selected. Every slot branch
					// below resets it to "" first and fills it only when the slot holds an entry.
					if (bagnumber.equals("")) {
						ConfirmDialogView.showMessage("请选择要插入的物品！",
								null, 0);
					} else {
						// Tab 4 lists pets, not goods. A pet is always a single unit, so it is
						// inserted without asking for a quantity.
						if (clickBackpackId == 4) {
							clickinsert();
						} else {
							// Goods with a negative type also skip the quantity prompt and are
							// inserted at once. Any other goods first open the "emailInsertNum"
							// dialog to ask how many.
							if (clickgood.getGoodsType() < 0) {
								clickinsert();
							} else {
								InputDialog
										.showInputDialog(
												"emailInsertNum",
												"输入物品数量", null, "数量不能为空，请重新输入！");

							}
						}
					}
				} else {
					// Any click other than the insert button drops the current selection and hides
					// the highlight frame. A slot click then reselects below, so the frame only
					// stays on the slot just touched. Clicking empty space or the close button
					// leaves nothing selected.
					clickgood = null;
					clickpet = null;
					bagnumber = "";
					updateImageView("chat_backpack_Goods_k_id", -1, -1, -1, -1,
							null, false, "Backpack1");

				}

				// While the backpack layer is open, only its own controls are handled. Clicks
				// meant for the mail form underneath are ignored until it closes.
				if (layers.get("Backpack1").visibility) {
					// Both detail panels are hidden on every click, so details from a previous
					// selection never stay on screen.
					layers.get("GoodsInformationNo").setVisibility(false);
					layers.get("GemOrotherInformation").setVisibility(false);
					if (returnclickid.getId().equals(
							"chat_backpack_Backpack1_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring1_id")) {
						clickBackpackId = 1;
						// backpackimgid is the index in localbackpack of the item shown in slot 1.
						// Each tab holds 16 slots, so tab 1 starts at 0, tab 2 at 16 and tab 3 at
						// 32.
						backpackimgid = 0;
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_Backpack2_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring2_id")) {
						clickBackpackId = 2;
						// The offset moves only when the list reaches past the tab start. With 10
						// items, tab 2 keeps the previous offset, so it shows the same items again
						// instead of an empty page.
						if (localbackpack != null && localbackpack.size() > 16) {
							backpackimgid = 16;
						}
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_Backpack3_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring3_id")) {
						clickBackpackId = 3;
						if (localbackpack != null && localbackpack.size() > 32) {
							backpackimgid = 32;
						}
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_Backpack4_id")
							|| returnclickid.getId().equals(
									"chat_backpack_ring4_id")) {
						// backpackimgid is left unchanged here because the pet tab reads
						// userpetlist from index 0.
						clickBackpackId = 4;
						updateBackpack("Backpack1");
					} else if (returnclickid.getId().equals(
							"chat_backpack_1_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods1_quantity_id")) {
						bagnumber = "";
						// Slot n maps to userpetlist index n-1 on the pet tab and to localbackpack
						// index backpackimgid+n-1 otherwise. For example, with offset 16, slot 3
						// is item 18. The size check leaves the selection empty when that index is
						// past the end.
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 0) {
								clickSelectKColor(1);
								// setclickpetToclickGood is called after clickpet is set, so it
								// works on the newly chosen pet.
								clickpet = userpetlist.get(0);
								setclickpetToclickGood(clickpet);
								// A pet has no bag grid number, so "1" is stored only to mark that
								// something is selected for the insert check.
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid) {
								clickSelectKColor(1);
								clickgood = localbackpack.get(backpackimgid);
								updateClickGood(clickgood, "Backpack1", false);
								// bagnumber holds the item's grid number, which is what later
								// identifies the chosen item. It also keeps the insert button
								// enabled.
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_2_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods2_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 1) {
								clickSelectKColor(2);
								clickpet = userpetlist.get(1);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 1) {
								clickSelectKColor(2);
								clickgood = localbackpack.get(backpackimgid + 1);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_3_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods3_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 2) {
								clickSelectKColor(3);
								clickpet = userpetlist.get(2);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 2) {
								clickSelectKColor(3);
								clickgood = localbackpack.get(backpackimgid + 2);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_4_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods4_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 3) {
								clickSelectKColor(4);
								clickpet = userpetlist.get(3);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 3) {
								clickSelectKColor(4);
								clickgood = localbackpack.get(backpackimgid + 3);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_5_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods5_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 4) {
								clickSelectKColor(5);
								clickpet = userpetlist.get(4);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 4) {
								clickSelectKColor(5);
								clickgood = localbackpack.get(backpackimgid + 4);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_6_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods6_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 5) {
								clickSelectKColor(6);
								clickpet = userpetlist.get(5);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 5) {
								clickSelectKColor(6);
								clickgood = localbackpack.get(backpackimgid + 5);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_7_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods7_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 6) {
								clickSelectKColor(7);
								clickpet = userpetlist.get(6);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 6) {
								clickSelectKColor(7);
								clickgood = localbackpack.get(backpackimgid + 6);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_8_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods8_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 7) {
								clickSelectKColor(8);
								clickpet = userpetlist.get(7);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 7) {
								clickSelectKColor(8);
								clickgood = localbackpack.get(backpackimgid + 7);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_9_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods9_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 8) {
								clickSelectKColor(9);
								clickpet = userpetlist.get(8);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 8) {
								clickSelectKColor(9);
								clickgood = localbackpack.get(backpackimgid + 8);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_10_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods10_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 9) {
								clickSelectKColor(10);
								clickpet = userpetlist.get(9);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid + 9) {
								clickSelectKColor(10);
								clickgood = localbackpack.get(backpackimgid + 9);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_11_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods11_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 10) {
								clickSelectKColor(11);
								clickpet = userpetlist.get(10);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 10) {
								clickSelectKColor(11);
								clickgood = localbackpack.get(backpackimgid + 10);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_12_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods12_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 11) {
								clickSelectKColor(12);
								clickpet = userpetlist.get(11);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 11) {
								clickSelectKColor(12);
								clickgood = localbackpack.get(backpackimgid + 11);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_13_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods13_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 12) {
								clickSelectKColor(13);
								clickpet = userpetlist.get(12);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 12) {
								clickSelectKColor(13);
								clickgood = localbackpack.get(backpackimgid + 12);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_14_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods14_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 13) {
								clickSelectKColor(14);
								clickpet = userpetlist.get(13);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 13) {
								clickSelectKColor(14);
								clickgood = localbackpack.get(backpackimgid + 13);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_15_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods15_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 14) {
								clickSelectKColor(15);
								clickpet = userpetlist.get(14);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 14) {
								clickSelectKColor(15);
								clickgood = localbackpack.get(backpackimgid + 14);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					} else if (returnclickid.getId().equals(
							"chat_backpack_16_id")
							|| returnclickid.getId().equals(
									"chat_backpack_goods16_quantity_id")) {
						bagnumber = "";
						if (clickBackpackId == 4) {
							clickpet = null;
							if (userpetlist != null && userpetlist.size() > 15) {
								clickSelectKColor(16);
								clickpet = userpetlist.get(15);
								setclickpetToclickGood(clickpet);
								bagnumber = "1";
							}
						} else {
							clickgood = null;
							if (localbackpack != null
									&& localbackpack.size() > backpackimgid
											+ 15) {
								clickSelectKColor(16);
								clickgood = localbackpack.get(backpackimgid + 15);
								updateClickGood(clickgood, "Backpack1", false);
								bagnumber = clickgood.getBagGridNumber();
							}
						}
					}

					else if (returnclickid.getId().equals(
							"chat_backpack_close")) {
						// Closing the backpack only hides the layer. clickgood, clickpet and
						// bagnumber were already cleared at the top of this handler because this
						// click was not the insert button.
						layers.get("Backpack1").setVisibility(false);
					}
				} else {

					if (returnclickid.getId().equals("close")) {
						GameActivity.gameActivity.uiView.gameFrame.closeUI();
					} else if (returnclickid.getId().equals("email_clasp")) {
						// The clasp and the three goods boxes all open the backpack on tab 1 at
						// offset 0. They differ only in inserttype, which records the target: 1 to
						// 3 for the goods boxes, 4 for the clasp.
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=4;
					} else if (returnclickid.getId().equals("goods1_box")
							|| returnclickid.getId().equals("goods1_pictrue")
							|| returnclickid.getId().equals("goods1_name")
							|| returnclickid.getId().equals("goods1_name_bg")) {
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=1;
					} else if (returnclickid.getId().equals("goods2_box")
							|| returnclickid.getId().equals("goods2_pictrue")
							|| returnclickid.getId().equals("goods2_name")
							|| returnclickid.getId().equals("goods2_name_bg")) {
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=2;
					} else if (returnclickid.getId().equals("goods3_box")
							|| returnclickid.getId().equals("goods3_pictrue")
							|| returnclickid.getId().equals("goods3_name")
							|| returnclickid.getId().equals("goods3_name_bg")) {
						clickBackpackId = 1;
						backpackimgid = 0;
						updateBackpack("Backpack1");
						layers.get("Backpack1").setVisibility(true);
						inserttype=3;
					} else if (returnclickid.getId().equals("email_friend_bg")
							|| returnclickid.getId().equals("email_friend")) {
						// The friend list is refreshed before the layer is shown, so it opens on
						// the current page.
						updatefriend();
						layers.get("Friend").setVisibility(true);
					} else if (returnclickid.getId().equals("friend1")) {
						// Friend button k shows entry currPage*8 + k-1, eight per page. For
						// example, friend3 on page 2 is index 18.
						clickfriend = friendlist.get((currPage) * 8);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						// The id and the name are always set together, so the recipient shown and
						// the recipient used for sending stay paired.
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend2")) {
						clickfriend = friendlist.get((currPage) * 8 + 1);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend3")) {
						clickfriend = friendlist.get((currPage) * 8 + 2);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend4")) {
						clickfriend = friendlist.get((currPage) * 8 + 3);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend5")) {
						clickfriend = friendlist.get((currPage) * 8 + 4);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend6")) {
						clickfriend = friendlist.get((currPage) * 8 + 5);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend7")) {
						clickfriend = friendlist.get((currPage) * 8 + 6);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("friend8")) {
						clickfriend = friendlist.get((currPage) * 8 + 7);
						updateTextView("name", -1.0F, -1.0F, -1, -1, null,
								clickfriend.getFriendUserName(), true,
								"Sendmail");
						recipientsId=clickfriend.getFriendUserId();
						recipientsName = clickfriend.getFriendUserName();
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("lastpage_id")) {
						// currPage stays within 0 to maxPage-1. Each step redraws the list only
						// when the page actually changes.
						if (currPage >= 1) {
							currPage -= 1;
							updatefriend();
						}
					} else if (returnclickid.getId().equals("nextpage_id")) {
						if (currPage + 1 < maxPage) {
							currPage += 1;
							updatefriend();
						}
					} else if (returnclickid.getId().equals("friend_close")) {
						layers.get("Friend").setVisibility(false);
					} else if (returnclickid.getId().equals("charge_gold")) {
						// All amount and text prompts share the "emailInsertNumber" dialog key.
						// inporttype tells the result apart: 1 gold charge, 2 silver charge, 3
						// gold present, 4 silver present, 5 mail body, 6 recipient nickname.
						inporttype=1;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入金币数量",
										null, "数量不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("charge_silver")) {
						inporttype=2;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入银两数量",
										null, "数量不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("present_gold")) {
						inporttype = 3;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入金币数量",
										null, "数量不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("present_silver")) {
						inporttype = 4;
						InputDialog
								.showInputDialog("emailInsertNumber", "输入银两数量",
										null, "数量不能为空，请重新输入！");
					}

					else if (returnclickid.getId().equals("email_content")) {
						// The body prompt passes no empty-input message, unlike the other prompts,
						// so an empty mail body is not rejected here.
						inporttype = 5;
						InputDialog.showInputDialog("emailInsertNumber",
								"输入邮件内容", null, null);
					} else if (returnclickid.getId().equals("name")) {
						// Typing a nickname goes through the same dialog. recipientsId is not
						// touched in this branch, so it keeps whatever an earlier friend pick set.
						inporttype = 6;
						InputDialog.showInputDialog("emailInsertNumber",
								"输入收件人昵称", null, "昵称不能为空，请重新输入！");
					} else if (returnclickid.getId().equals("email_send_bg")
							|| returnclickid.getId().equals("email_send")) {
						emailSendNumberone();

					}
				}
			}
		}

	}

	
}
