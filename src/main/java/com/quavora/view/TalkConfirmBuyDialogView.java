/*
 * Builds a confirm-purchase dialog for an item offered in chat and drives the purchase request.
 * The constructor reads the item, its sell record, the count and the seller id from a Message
 * bundle. initTalkConfirmBuyDialogView then lays out fourteen child views at scaled fixed
 * coordinates. On touch-up, the confirm pieces run local checks and, if they pass, send a
 * TradeStateAction allowBuy request; the cancel pieces just remove the dialog. allowBuy, when
 * called, debits the buyer's silver, sends the buyGoods request and posts the dialog's removal to
 * uiView.
 */
package com.quavora.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavora.journey.GameActivity;
import com.quavora.po.Backpack;
import com.quavora.po.Users;
import com.quavora.service.BackpackService;
import com.quavora.service.UserService;
import com.quavora.util.BitmapDecoder;
import com.quavora.util.MessageSend;
import com.quavora.util.ModelDriven;
import com.quavora.util.UserData;
import com.quavora.vo.BackSellVO;
import com.quavora.vo.Parameter;

import java.util.List;

public class TalkConfirmBuyDialogView extends RelativeLayout implements OnTouchListener {
	private ImageView tcb_bg;
	private ImageView tcb_tishiyu;
	private ImageView tcb_goodspicture_bg;
	private ImageView tcb_goodspicture;
	private ImageView tcb_namepicture;
	private TextView tcb_name;
	private ImageView tcb_numberpicture;
	private TextView tcb_number;
	private ImageView tcb_pricepicture;
	private TextView tcb_price;
	private ImageView tcb_confirm_bg;
	private ImageView tcb_confirm;
	private ImageView tcb_cancel_bg;
	private ImageView tcb_cancel;
	/**
	 * The item shown. Its goods number picks the picture and its name fills the name label. Its
	 * id, number, type and function type go into the buyGoods payload.
	 */
	private BackSellVO clickgood = null;
	/**
	 * The sell record. Its price sets every total, its goods quality is checked against the 99
	 * limit, and its id is sent as para2 of the allowBuy request.
	 */
	private BackSellVO clickgoodsell = null;
	/**
	 * Count to buy. Every total in the class is buynum times the sell price of clickgoodsell.
	 */
	private int buynum = 0;
	/**
	 * Read from the bundle key localuser. It is compared with UserData.userId to refuse buying
	 * one's own item, and it is sent as the seller in both requests.
	 */
	private String selluserid;

	/**
	 * The fields must be read before initTalkConfirmBuyDialogView runs, because the layout reads
	 * clickgood, clickgoodsell and buynum. A bundle without clickgood or clickgoodsell leaves them
	 * null, and the layout then throws NullPointerException.
	 */
	public TalkConfirmBuyDialogView(Context context, Message msg) {
		super(context);
		clickgood = (BackSellVO) msg.getData().getSerializable("clickgood");
		clickgoodsell = (BackSellVO) msg.getData().getSerializable(
				"clickgoodsell");
		buynum = msg.getData().getInt("buynum");
		selluserid = msg.getData().getString("localuser");
		initTalkConfirmBuyDialogView(context);
		// Id 103 is what onTouch passes to findViewById to reach this dialog when it removes it.
		this.setId(103);
	}

	/**
	 * Adds the children in drawing order, with the background first so the rest sit on top of it.
	 * Each margin is a design coordinate scaled by getStandardPixel_X/Y. Each child gets an id
	 * from 1 to 14; onTouch acts only on 11 to 14 and ignores the others.
	 */
	@SuppressWarnings("deprecation")
	public void initTalkConfirmBuyDialogView(Context context) {
		tcb_bg = new ImageView(context);
		LayoutParams tcb_bg_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(236), GameActivity.gameActivity
				.getStandardPixel_Y(136), 0, 0);
		tcb_bg.setLayoutParams(tcb_bg_layoutParams);
		tcb_bg.setId(1);
		tcb_bg.setOnTouchListener(this);
		tcb_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_bj_Delete.png", 1, 324, 213));
		this.addView(tcb_bg);

		tcb_tishiyu = new ImageView(context);
		LayoutParams tcb_tishiyu_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_tishiyu_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(284), GameActivity.gameActivity
				.getStandardPixel_Y(168), 0, 0);
		tcb_tishiyu.setLayoutParams(tcb_tishiyu_layoutParams);
		tcb_tishiyu.setId(2);
		tcb_tishiyu.setOnTouchListener(this);
		tcb_tishiyu
				.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
						"chat_ninqueding.png", 1, 232,
						20));
		this.addView(tcb_tishiyu);

		tcb_goodspicture_bg = new ImageView(context);
		LayoutParams tcb_goodspicture_bg_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_goodspicture_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(276), GameActivity.gameActivity
				.getStandardPixel_Y(207), 0, 0);
		tcb_goodspicture_bg.setLayoutParams(tcb_goodspicture_bg_layoutParams);
		tcb_goodspicture_bg.setId(3);
		tcb_goodspicture_bg.setOnTouchListener(this);
		tcb_goodspicture_bg.setBackgroundDrawable(BitmapDecoder
				.getBitmapDrawable("backpack_Goods.png",
						1, 51, 51));
		this.addView(tcb_goodspicture_bg);

		tcb_goodspicture = new ImageView(context);
		LayoutParams tcb_goodspicture_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_goodspicture_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(279), GameActivity.gameActivity
				.getStandardPixel_Y(211), 0, 0);
		tcb_goodspicture.setLayoutParams(tcb_goodspicture_layoutParams);
		tcb_goodspicture.setId(4);
		tcb_goodspicture.setOnTouchListener(this);
		// The picture name uses the first four characters of the goods number, so 10230001 gives
		// item1023.png. A goods number shorter than four characters throws
		// StringIndexOutOfBoundsException here.
		tcb_goodspicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"item" + clickgood.getGoodsNumber().toString().substring(0, 4)
						+ ".png", 1, 51, 51));
		this.addView(tcb_goodspicture);

		tcb_namepicture = new ImageView(context);
		LayoutParams tcb_namepicture_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_namepicture_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(349), GameActivity.gameActivity
				.getStandardPixel_Y(200), 0, 0);
		tcb_namepicture.setLayoutParams(tcb_namepicture_layoutParams);
		tcb_namepicture.setId(5);
		tcb_namepicture.setOnTouchListener(this);
		tcb_namepicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_mingcheng.png", 1, 48, 21));
		this.addView(tcb_namepicture);

		tcb_name = new TextView(context);
		// Unlike the images, which wrap their bitmaps, the three text labels get a fixed scaled
		// box of 100 by 21 and no touch listener.
		LayoutParams tcb_name_layoutParams = new LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(100),
				GameActivity.gameActivity.getStandardPixel_Y(21));
		tcb_name_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(407), GameActivity.gameActivity
				.getStandardPixel_Y(200), 0, 0);
		tcb_name.setTextSize(10);
		tcb_name.setTextColor(Color.WHITE);
		tcb_name.setLayoutParams(tcb_name_layoutParams);
		tcb_name.setText(clickgood.getGoodsName());
		tcb_name.setId(6);
		this.addView(tcb_name);

		tcb_numberpicture = new ImageView(context);
		LayoutParams tcb_numberpicture_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_numberpicture_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(349), GameActivity.gameActivity
				.getStandardPixel_Y(227), 0, 0);
		tcb_numberpicture.setLayoutParams(tcb_numberpicture_layoutParams);
		tcb_numberpicture.setId(7);
		tcb_numberpicture.setOnTouchListener(this);
		tcb_numberpicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_shuliang.png", 1, 48, 21));
		this.addView(tcb_numberpicture);

		tcb_number = new TextView(context);
		LayoutParams tcb_number_layoutParams = new LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(100),
				GameActivity.gameActivity.getStandardPixel_Y(21));
		tcb_number_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(407), GameActivity.gameActivity
				.getStandardPixel_Y(227), 0, 0);
		tcb_number.setTextSize(10);
		tcb_number.setTextColor(Color.WHITE);
		tcb_number.setLayoutParams(tcb_number_layoutParams);
		// Concatenation with an empty string turns the int count into label text, e.g. 3 becomes
		// "3".
		tcb_number.setText(buynum + "");
		tcb_number.setId(8);
		this.addView(tcb_number);

		tcb_pricepicture = new ImageView(context);
		LayoutParams tcb_pricepicture_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_pricepicture_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(349), GameActivity.gameActivity
				.getStandardPixel_Y(253), 0, 0);
		tcb_pricepicture.setLayoutParams(tcb_pricepicture_layoutParams);
		tcb_pricepicture.setId(9);
		tcb_pricepicture.setOnTouchListener(this);
		tcb_pricepicture.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"chat_shoujia.png", 1, 47, 21));
		this.addView(tcb_pricepicture);

		tcb_price = new TextView(context);
		LayoutParams tcb_price_layoutParams = new LayoutParams(
				GameActivity.gameActivity.getStandardPixel_X(100),
				GameActivity.gameActivity.getStandardPixel_Y(21));
		tcb_price_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(407), GameActivity.gameActivity
				.getStandardPixel_Y(253), 0, 0);
		tcb_price.setTextSize(10);
		tcb_price.setTextColor(Color.WHITE);
		tcb_price.setLayoutParams(tcb_price_layoutParams);
		// The total shown is count times unit price, so 3 at 20 shows 60. It is the same product
		// that onTouch checks against the buyer's silver and that allowBuy debits.
		tcb_price.setText((buynum * clickgoodsell.getSellPrice()) + "");
		tcb_price.setId(10);
		this.addView(tcb_price);

		tcb_confirm_bg = new ImageView(context);
		LayoutParams tcb_confirm_bg_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_confirm_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(282), GameActivity.gameActivity
				.getStandardPixel_Y(286), 0, 0);
		tcb_confirm_bg.setLayoutParams(tcb_confirm_bg_layoutParams);
		// Ids 11 and 12, the button background and its label, both start the confirm path in
		// onTouch, so a touch anywhere on the button counts.
		tcb_confirm_bg.setId(11);
		tcb_confirm_bg.setOnTouchListener(this);
		tcb_confirm_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_Press.png", 1, 83, 29));
		this.addView(tcb_confirm_bg);

		tcb_confirm = new ImageView(context);
		LayoutParams tcb_confirm_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_confirm_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(303), GameActivity.gameActivity
				.getStandardPixel_Y(290), 0, 0);
		tcb_confirm.setLayoutParams(tcb_confirm_layoutParams);
		tcb_confirm.setId(12);
		tcb_confirm.setOnTouchListener(this);
		tcb_confirm.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_words15.png", 1, 40, 21));
		this.addView(tcb_confirm);

		tcb_cancel_bg = new ImageView(context);
		LayoutParams tcb_cancel_bg_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_cancel_bg_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(433), GameActivity.gameActivity
				.getStandardPixel_Y(286), 0, 0);
		tcb_cancel_bg.setLayoutParams(tcb_cancel_bg_layoutParams);
		// Ids 13 and 14 both close the dialog without a request.
		tcb_cancel_bg.setId(13);
		tcb_cancel_bg.setOnTouchListener(this);
		tcb_cancel_bg.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_Press.png", 1, 83, 29));
		this.addView(tcb_cancel_bg);

		tcb_cancel = new ImageView(context);
		LayoutParams tcb_cancel_layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tcb_cancel_layoutParams.setMargins(GameActivity.gameActivity
				.getStandardPixel_X(454), GameActivity.gameActivity
				.getStandardPixel_Y(292), 0, 0);
		tcb_cancel.setLayoutParams(tcb_cancel_layoutParams);
		tcb_cancel.setId(14);
		tcb_cancel.setOnTouchListener(this);
		tcb_cancel.setBackgroundDrawable(BitmapDecoder.getBitmapDrawable(
				"backpack_words16.png", 1, 39, 18));
		this.addView(tcb_cancel);
	}

	/**
	 * Debits the buyer in the local store before the request goes out. With 500 silver, buynum 3
	 * and price 20, the stored silver becomes 440, and 60 is sent as the total.
	 */
	public void allowBuy() {
		Parameter parameter = new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		user.setUserSilver(user.getUserSilver()
				- buynum * clickgoodsell.getSellPrice());
		us.updateUser(user, true);
		// The payload is one '@'-joined string in this fixed order: buyer id, seller id, goods id,
		// goods number, goods type, count, total, function type. The fields carry no names, so
		// their position is the only thing that tells them apart.
		parameter.setPara1(UserData.userId + "@" + selluserid
				+ "@" + clickgood.getId() + "@"
				+ clickgood.getGoodsNumber() + "@"
				+ clickgood.getGoodsType() + "@" + buynum + "@"
				+ (buynum * clickgoodsell.getSellPrice()) + "@" + clickgood.getFunctionType());

		MessageSend.sendMessage(ModelDriven.ConvertToSendObject(
				"BackpackSellAction", "buyGoods", parameter));
		// The answer arrives off the main thread: the dialog is removed there.
		GameActivity.gameActivity.uiView.post(new Runnable() {
			public void run() {
				GameActivity.gameActivity.uiView.removeView(TalkConfirmBuyDialogView.this);
			}
		});
	}

	/**
	 * Acts only on ACTION_UP. The buyer record is read from UserService on every call, before the
	 * action is known, and the cases below use it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Parameter parameter = new Parameter();
		UserService us = new UserService();
		Users user = us.queryUser(UserData.userId);
		switch (event.getAction()) {
		// Returning true on ACTION_DOWN keeps this listener in the gesture, so it receives the
		// ACTION_UP that does the work.
		case MotionEvent.ACTION_DOWN:

			break;
		case MotionEvent.ACTION_UP:
			switch (v.getId()) {
			// The checks run in this order, and the first failure shows its message: no buyer
			// record ("purchase failed"), seller is the buyer, not enough silver, 48 or more
			// backpack entries, count would pass 99.
			case 11:
				if (user != null) {
					if (this.selluserid.equals(UserData.userId)) {
						ConfirmDialogView.showMessage("无法购买自己的物品！", null, 0);
					} else {
						// The comparison is strict, so silver of 100 against a total of 5 × 20 =
						// 100 goes to the not-enough-silver message.
						if (user.getUserSilver() > this.buynum
								* this.clickgoodsell.getSellPrice()) {
							BackpackService bs = new BackpackService();
							List<Backpack> back = bs
									.getBackpackAsGoodsQualityAndUserId(UserData.userId);
							if (back != null) {
								// The capacity check counts list entries, whatever quantity each
								// entry holds.
								if (back.size() >= 48) {
									ConfirmDialogView.showMessage("背包已满！", null, 0);
								} else {
									// Goods quality 97 plus buynum 3 is 100 and is refused; 96
									// plus 3 is 99 and goes through.
									if (this.clickgoodsell.getGoodsQuality()
											+ this.buynum > 99) {
										ConfirmDialogView.showMessage(
												"携带物品上限不能超过99个！", null, 0);
									} else {
										// Only the seller id and the sell-record id are sent.
										// Setting para1 is also what keeps the dialog open below.
										parameter.setPara1(selluserid);
										parameter.setPara2(clickgoodsell
												.getId());
										MessageSend
												.sendMessage(ModelDriven
														.ConvertToSendObject(
																"TradeStateAction",
																"allowBuy", parameter));
									}
								}
							}else{
								// A null backpack list skips both capacity checks and sends the
								// same request directly.
								parameter.setPara1(selluserid);
								parameter.setPara2(clickgoodsell
										.getId());
								MessageSend
										.sendMessage(ModelDriven
												.ConvertToSendObject(
														"TradeStateAction",
														"allowBuy", parameter));
							}
						} else {
							ConfirmDialogView.showMessage("银两不足！", null, 0);
						}
					}
				} else {
					ConfirmDialogView.showMessage("购买失败！", null, 0);
				}
				// findViewById includes this view itself, so it returns the dialog. It is removed
				// after an error message; once allowBuy is asked it stays for the answer to find.
				TalkConfirmBuyDialogView dialog = (TalkConfirmBuyDialogView) findViewById(103);
				if (parameter.getPara1() == null) {
					GameActivity.gameActivity.uiView.removeView(dialog);
				}
				break;
			// Same checks, messages and request as case 11, for a touch on the confirm label
			// instead of its background.
			case 12:
				if (user != null) {
					if (this.selluserid.equals(UserData.userId)) {
						ConfirmDialogView.showMessage("无法购买自己的物品！", null, 0);
					} else {
						if (user.getUserSilver() > this.buynum
								* this.clickgoodsell.getSellPrice()) {
							BackpackService bs = new BackpackService();
							List<Backpack> back = bs
									.getBackpackAsGoodsQualityAndUserId(UserData.userId);
							if (back != null) {
								if (back.size() >= 48) {
									ConfirmDialogView.showMessage("背包已满！", null, 0);
								} else {
									if (this.clickgoodsell.getGoodsQuality()
											+ this.buynum > 99) {
										ConfirmDialogView.showMessage(
												"携带物品上限不能超过99个！", null, 0);
									} else {
										parameter.setPara1(selluserid);
										parameter.setPara2(clickgoodsell
												.getId());
										MessageSend
												.sendMessage(ModelDriven
														.ConvertToSendObject(
																"TradeStateAction",
																"allowBuy", parameter));
									}
								}
							}else{
								parameter.setPara1(selluserid);
								parameter.setPara2(clickgoodsell
										.getId());
								MessageSend
										.sendMessage(ModelDriven
												.ConvertToSendObject(
														"TradeStateAction",
														"allowBuy", parameter));
							}
						} else {
							ConfirmDialogView.showMessage("银两不足！", null, 0);
						}
					}
				} else {
					ConfirmDialogView.showMessage("购买失败！", null, 0);
				}
				// Same rule as case 11: the dialog is removed only when no allowBuy request was
				// sent.
				TalkConfirmBuyDialogView dialog1 = (TalkConfirmBuyDialogView) findViewById(103);
				if (parameter.getPara1() == null) {
					GameActivity.gameActivity.uiView.removeView(dialog1);
				}
				break;
			// Cancel background and cancel label close the dialog at once, with no check and no
			// request.
			case 13:
				TalkConfirmBuyDialogView dialog2 = (TalkConfirmBuyDialogView) findViewById(103);
				GameActivity.gameActivity.uiView.removeView(dialog2);
				break;
			case 14:
				TalkConfirmBuyDialogView dialog3 = (TalkConfirmBuyDialogView) findViewById(103);
				GameActivity.gameActivity.uiView.removeView(dialog3);
				break;
			}
			break;
		// Moves and all other actions are not consumed, so they pass on to other handlers.
		default:
			return false;
		}
		return true;
	}
}
