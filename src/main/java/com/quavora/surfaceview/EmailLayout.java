/*
 * Builds a mail screen with a received tab and a sent tab, showing seven rows per page. All of its
 * views sit on one layer with id "Inbox". The constructor takes both lists from an Email object,
 * builds every view once in initEmail, and then fills the rows through updateinbox. Touches change
 * the shared type and currPage state, and then call updateinbox or updateoutbox, which recompute
 * maxPage and rewrite the rows and the page label. Tapping a row opens a detail screen, and the
 * write button opens a compose screen; each goes through the game frame.
 */
package com.quavora.surfaceview;

import android.view.MotionEvent;

import com.quavora.journey.GameActivity;
import com.quavora.po.UserEmail;
import com.quavora.ui.ImageView;
import com.quavora.ui.Layer;
import com.quavora.ui.TextView;
import com.quavora.ui.UILayout;
import com.quavora.ui.ViewIdData;
import com.quavora.util.UserData;
import com.quavora.vo.Email;

import java.util.List;

public class EmailLayout extends UILayout {
	/**
	 * A null list is handled as a mailbox with no rows, not as an error.
	 */
	private List<UserEmail> inboxlist = null;
	private List<UserEmail> outboxlist = null;
	/**
	 * Set only by updateinbox and updateoutbox; it is at least 1 after either runs with a non-null
	 * list.
	 */
	private int maxPage = 0;
	/**
	 * Zero-based page index; row i on screen shows list item currPage*7+i.
	 */
	private int currPage = 0;

	// 1：收件箱，2：发件箱
	public int type = 1;

	// email构造方法
	public EmailLayout(Email emails) {
		this.uiType = "EmailLayout";
		this.inboxlist = emails.getInbox();
		this.outboxlist = emails.getOutbox();
		// Views must exist before any update, because the update methods look views up by id.
		initData();
	}

	public void initData() {
		initEmail();
		updateinbox();
	}

	// 邮件布局
	public void initEmail() {

		Layer layer = new Layer();
		layer.setId("Inbox");
		// Arguments run in the order x, y, height, width, so 421 is the height and 303 the width
		// here. Views with a null id are decoration and are never looked up later.
		initImageView("gang_bg.png", null, 410, 21, 421, 303, layer);
		initImageView("gang_border2.png", null, 402, 11, 73, 76, layer);
		initImageView("gang_border6u.png", null, 475, 21, 4, 177, layer);
		initImageView("gang_border1.png", null, 647, 11, 73, 76, layer);
		initImageView("gang_border5l.png", null, 410, 80, 355, 4, layer);
		initImageView("gang_border5r.png", null, 711, 80, 355, 4, layer);
		initImageView("gang_border4.png", null, 410, 429, 17, 18, layer);
		initImageView("gang_border3.png", null, 697, 429, 17, 18, layer);
		initImageView("gang_border6d.png", null, 428, 442, 4, 275, layer);
		initImageView("backpack_On.png", null, 512, 11, 24, 110, layer);
		// This header image is swapped between the two tab titles by OnTouchMethod.
		initImageView("email_shoujianxiang.png", "email_shoujianxiang", 535,
				13, 18, 65, layer);
		initImageView("chat_brush.png", "email_shoujian_bg", 370, 73, 63, 65,
				layer);
		initImageView("email_shoujian.png", "email_shoujian", 380, 93, 22, 49,
				layer);
		initImageView("chat_brush.png", "email_fajian_bg", 370, 135, 63, 65,
				layer);
		initImageView("email_fajian.png", "email_fajian", 380, 156, 22, 49,
				layer);

		// Seven row slots start at y=70 and step by 40. Each text view email1..email7 sits 10
		// right and 5 down from its background. The placeholder text is overwritten or hidden by
		// the first update.
		initImageView("email_xinjian_bg.png", null, 430, 70, 38, 274, layer);
		initTextView("player(abcde)的邮件", "email1", 440, 75, 21, 254, -1, 10,
				layer);
		initImageView("email_xinjian_bg.png", null, 430, 110, 38, 274, layer);
		initTextView("player(abcde)的邮件", "email2", 440, 115, 21, 254, -1, 10,
				layer);
		initImageView("email_xinjian_bg.png", null, 430, 150, 38, 274, layer);
		initTextView("player(abcde)的邮件", "email3", 440, 155, 21, 254, -1, 10,
				layer);
		initImageView("email_xinjian_bg.png", null, 430, 190, 38, 274, layer);
		initTextView("player(abcde)的邮件", "email4", 440, 195, 21, 254, -1, 10,
				layer);
		initImageView("email_xinjian_bg.png", null, 430, 230, 38, 274, layer);
		initTextView("player(abcde)的邮件", "email5", 440, 235, 21, 254, -1, 10,
				layer);
		initImageView("email_xinjian_bg.png", null, 430, 270, 38, 274, layer);
		initTextView("player(abcde)的邮件", "email6", 440, 275, 21, 254, -1, 10,
				layer);
		initImageView("email_xinjian_bg.png", null, 430, 310, 38, 274, layer);
		initTextView("player(abcde)的邮件", "email7", 440, 315, 21, 254, -1, 10,
				layer);

		initImageView("backpack_Press1.png", "email_xiexin_bg", 525, 358, 38,
				95, layer);
		initImageView("email_xiexin.png", "email_xiexin", 550, 369, 18, 43,
				layer);

		// The ids lastpage_id and nextpage_id drive paging in OnTouchMethod. page_id shows
		// "current/max".
		initImageView("op_guide_left.png", "lastpage_id", 469, 413, 22, 22,
				layer);
		initTextView("1/1", "page_id", 550, 413, 21, 100, -1, 10, layer);
		initImageView("op_guide_right.png", "nextpage_id", 640, 413, 22, 22,
				layer);

		initImageView("btn_closeup.png", "close", 681, 5, 52, 53, layer);
		// The layer id "Inbox" is the key every update method uses; the sent tab reuses it as
		// well.
		this.addLayer(layer);

	}

	public void updateinbox() {
		// The active tab gets its plain icon and the other tab gets the "_x" icon; updateoutbox
		// does the reverse.
		this.updateImageView("email_shoujian", -1, -1, -1, -1,
				"email_shoujian.png", true, "Inbox");
		this.updateImageView("email_fajian", -1, -1, -1, -1,
				"email_fajian_x.png", true, "Inbox");
		if (inboxlist != null) {

			// Set whenever the inbox list is non-null, even if that list is empty.
			UserData.isNewMessage = true;

			// maxPage is the ceiling of size/7, with a minimum of 1. For example, 0 to 6 mails
			// give 1 page, 14 give 14/7=2, and 15 give 2+1=3.
			int tempnum = inboxlist.size();
			if (tempnum < 7) {
				maxPage = 1;

			} else {
				if (tempnum % 7 == 0) {
					maxPage = tempnum / 7;
				} else {
					maxPage = tempnum / 7 + 1;
				}

			}
			// Each of the seven slots either shows an item or is hidden with empty text. With
			// currPage=1 and 9 mails, slots 1 and 2 show items 7 and 8, and slots 3 to 7 are
			// hidden.
			for (int i = 0; i < 7; i++) {
				if ((currPage * 7 + i) < tempnum) {
					this.updateTextView(
							"email" + (i + 1),
							-1,
							-1,
							-1,
							-1,
							null,
							"["
									+ inboxlist.get(currPage * 7 + i)
											.getAddresserName() + "]发送邮件", true,
							"Inbox");

				} else {
					this.updateTextView("email" + (i + 1), -1, -1, -1, -1,
							null, "", false, "Inbox");
				}

			}
			// The label is 1-based, so currPage=0 with 3 pages shows "1/3".
			this.updateTextView("page_id", -1, -1, -1, -1, null, (currPage + 1)
					+ "/" + maxPage, true, "Inbox");
		} else {
			// With no list, every row is hidden and the label is fixed at "1/1". maxPage keeps
			// whatever value it already had.
			UserData.isNewMessage = false;
			for (int i = 0; i < 7; i++) {
				this.updateTextView("email" + (i + 1), -1, -1, -1, -1, null,
						"", false, "Inbox");

			}

			this.updateTextView("page_id", -1, -1, -1, -1, null, (1) + "/"
					+ 1, true, "Inbox");
		}
	}

	/**
	 * Mirrors updateinbox for the sent list, with the same paging arithmetic. The rows name the
	 * recipient, and UserData.isNewMessage is not touched here.
	 */
	public void updateoutbox() {
		this.updateImageView("email_shoujian", -1, -1, -1, -1,
				"email_shoujian_x.png", true, "Inbox");
		this.updateImageView("email_fajian", -1, -1, -1, -1, "email_fajian.png",
				true, "Inbox");
		if (outboxlist != null) {

			int tempnum = outboxlist.size();
			if (tempnum < 7) {
				maxPage = 1;
			} else {
				if (tempnum % 7 == 0) {
					maxPage = tempnum / 7;
				} else {
					maxPage = tempnum / 7 + 1;

				}

			}
			for (int i = 0; i < 7; i++) {
				if ((currPage * 7 + i) < tempnum) {
					this.updateTextView(
							"email" + (i + 1),
							-1,
							-1,
							-1,
							-1,
							null,
							"发给["
									+ outboxlist.get(currPage * 7 + i)
											.getConsigneeName() + "]的邮件", true,
							"Inbox");

				} else {
					this.updateTextView("email" + (i + 1), -1, -1, -1, -1,
							null, "", false, "Inbox");
				}

			}
			this.updateTextView("page_id", -1, -1, -1, -1, null, (currPage + 1)
					+ "/" + maxPage, true, "Inbox");

		} else {
			for (int i = 0; i < 7; i++) {
				this.updateTextView("email" + (i + 1), -1, -1, -1, -1, null,
						"", false, "Inbox");

			}
			this.updateTextView("page_id", -1, -1, -1, -1, null, (1) + "/"
					+ 1, true, "Inbox");
		}
	}

	// 更新TextView，参数为-1或null时不修改对应属性
	public void updateTextView(String id, float x, float y, int height,
			int width, String color, String text, boolean visibility,
			String layerid) {
		// The view is cast to TextView by id, so the id must belong to a text view on that layer.
		// The value -1 (or null) means "leave unchanged", so -1 itself can never be set as a
		// position or size.
		TextView textView = (TextView) layers.get(layerid).viewMap.get(id);
		if (x != -1) {
			textView.setX(x);
		}
		if (y != -1) {
			textView.setY(y);
		}
		if (height != -1) {
			textView.setHeight(height);
		}
		if (width != -1) {
			textView.setWidth(width);
		}
		if (color != null) {
			// The color arrives as a decimal string and is parsed with Integer.parseInt; text that
			// is not numeric throws NumberFormatException.
			textView.setColor(Integer.parseInt(color));
		}

		if (text != null) {
			textView.setText(text);
		}
		// Visibility is applied on every call, so a caller that only changes text must still pass
		// the visibility it wants.
		textView.setVisibility(visibility);
	}

	// 初始化无动画ImageView
	public void initImageView(String bitMapname, String id, float x, float y,
			int height, int width, Layer layer) {
		// Only the bitmap name, id, position and size are set; other properties keep the ImageView
		// defaults.
		ImageView imageView = new ImageView();
		imageView.setBitMapName(bitMapname);
		imageView.setId(id);
		imageView.setX(x);
		imageView.setY(y);
		imageView.setHeight(height);
		imageView.setWidth(width);
		layer.addView(imageView);
	}

	// 初始化textView（不设字号）
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, Layer layer) {
		// Same as the next overload, except that the font size keeps the TextView default.
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setWidth(width);
		textView.setHeight(height);
		textView.setColor(color);
		layer.addView(textView);

	}

	// 初始化textView
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, Layer layer) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		layer.addView(textView);
	}

	/**
	 * Same as the font-size overload, plus text gravity.
	 */
	public void initTextView(String textname, String id, float x, float y,
			int height, int width, int color, int fontSize, int gravity,
			Layer layer) {
		TextView textView = new TextView();
		textView.setText(textname);
		textView.setId(id);
		textView.setX(x);
		textView.setY(y);
		textView.setHeight(height);
		textView.setWidth(width);
		textView.setColor(color);
		textView.setFontSize(fontSize);
		textView.setGravity(gravity);
		layer.addView(textView);
	}

	public void updateImageView(String id, float x, float y, int height,
			int width, String bitMapName, boolean visibility, String layerid) {
		// The same -1/null "keep" rule applies as in updateTextView. The new bitmap goes through
		// setNewBitMapName, and the view is then passed to the inherited setImageView.
		ImageView imageView = (ImageView) layers.get(layerid).viewMap.get(id);
		if (x != -1) {
			imageView.setX(x);
		}
		if (y != -1) {
			imageView.setY(y);
		}
		if (height != -1) {
			imageView.setHeight(height);
		}
		if (width != -1) {
			imageView.setWidth(width);
		}
		if (bitMapName != null) {
			imageView.setNewBitMapName(bitMapName);
		}
		imageView.setVisibility(visibility);
		setImageView(imageView);
	}

	/**
	 * type selects the detail screen: 1 opens InboxLayout and 2 opens RetrievemailLayout. Any
	 * other value does nothing.
	 */
	public void checkEmail(UserEmail userEmail) {
		if (type == 1) {
			GameActivity.gameActivity.uiView.gameFrame
					.setUI(new InboxLayout(userEmail));
		} else if (type == 2) {
			GameActivity.gameActivity.uiView.gameFrame
					.setUI(new RetrievemailLayout(userEmail));
		}

	}

	@Override
	public void OnTouchMethod(MotionEvent event) {
		// Only finger release acts. Raw screen coordinates are hit-tested against the views to
		// find the touched id.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			ViewIdData viewIdData = returnClickedId(event.getRawX(),
					event.getRawY());
			if (viewIdData != null) {
				if (viewIdData.getId().equals("close")) {
					// Closes this screen through the game frame.
					GameActivity.gameActivity.uiView.gameFrame.closeUI();
				} else if (viewIdData.getId().equals("email1")) {
					if (type == 1) {

						// Row N maps to list index currPage*7 + (N-1). For example, email1 on the
						// second page reads index 7 of the list for the current tab.
						checkEmail(inboxlist.get(currPage * 7));
					} else if (type == 2) {
						checkEmail(outboxlist.get(currPage * 7));
					}
				} else if (viewIdData.getId().equals("email2")) {
					if (type == 1) {
						checkEmail(inboxlist.get(currPage * 7 + 1));

					} else if (type == 2) {
						checkEmail(outboxlist.get(currPage * 7 + 1));
					}
				} else if (viewIdData.getId().equals("email3")) {
					if (type == 1) {
						checkEmail(inboxlist.get(currPage * 7 + 2));

					} else if (type == 2) {
						checkEmail(outboxlist.get(currPage * 7 + 2));
					}
				} else if (viewIdData.getId().equals("email4")) {
					if (type == 1) {
						checkEmail(inboxlist.get(currPage * 7 + 3));

					} else if (type == 2) {
						checkEmail(outboxlist.get(currPage * 7 + 3));
					}
				} else if (viewIdData.getId().equals("email5")) {
					if (type == 1) {
						checkEmail(inboxlist.get(currPage * 7 + 4));

					} else if (type == 2) {
						checkEmail(outboxlist.get(currPage * 7 + 4));
					}
				} else if (viewIdData.getId().equals("email6")) {
					if (type == 1) {
						checkEmail(inboxlist.get(currPage * 7 + 5));

					} else if (type == 2) {
						checkEmail(outboxlist.get(currPage * 7 + 5));
					}
				} else if (viewIdData.getId().equals("email7")) {
					if (type == 1) {
						checkEmail(inboxlist.get(currPage * 7 + 6));

					} else if (type == 2) {
						checkEmail(outboxlist.get(currPage * 7 + 6));
					}
				} else if (viewIdData.getId().equals("lastpage_id")) {

					// Going back is allowed only from page index 1 or higher; the current tab's
					// list is then redrawn.
					if (currPage >= 1) {
						currPage -= 1;
						if (type == 1) {
							updateinbox();
						} else if (type == 2) {
							updateoutbox();
						}

					}

				} else if (viewIdData.getId().equals("nextpage_id")) {

					// Going forward is allowed only while another page exists. With maxPage=3,
					// currPage stops at 2.
					if ((currPage + 1) < maxPage) {
						currPage += 1;
						if (type == 1) {
							updateinbox();
						} else if (type == 2) {
							updateoutbox();
						}
					}

				} else if ((viewIdData.getId().equals("email_shoujian_bg") || viewIdData
						.getId().equals("email_shoujian"))) {
					// Switching tabs resets to the first page before redrawing. Without the reset,
					// a page index from the other list could go past this list's last page.
					type = 1;
					currPage = 0;
					updateImageView("email_shoujianxiang", -1, -1, -1, -1,
							"email_shoujianxiang.png", true, "Inbox");
					updateinbox();
				} else if ((viewIdData.getId().equals("email_fajian_bg") || viewIdData
						.getId().equals("email_fajian"))) {
					type = 2;
					currPage = 0;
					// The same header view takes the sent-mail title image.
					updateImageView("email_shoujianxiang", -1, -1, -1, -1,
							"email_fajianxiang.png", true, "Inbox");
					updateoutbox();
				}
				else if(viewIdData.getId().equals("email_xiexin_bg") || viewIdData
						.getId().equals("email_xiexin")) {
					// Replaces this screen with the compose screen.
					GameActivity.gameActivity.uiView.gameFrame.setUI(new SendmailLayout(""));
				}
			}

		}

	}

}
