/*
 * Maps each purchase id (0 to 18) to a payment-SDK item alias and, once the SDK reports success,
 * grants the matching goods to the current user and saves the user record. init must run first,
 * because it stores the Activity that every other method uses and initialises the SDK. uniPay
 * posts to the UI thread and sends payCode[id][0] as the item alias. Its success listener calls
 * okBuy with the same id, a failure only shows a toast, and a cancel does nothing. sdkExit hands
 * the exit prompt to the SDK and finishes the Activity only if the player confirms.
 */
package com.brivavan.littlesoldiers2mm;

import android.app.Activity;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.brivavan.littlecommander2.LSDefenseMain;
import com.brivavan.littlecommander2.Statics;
import com.brivavan.littlecommander2.bean.User;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.littlecommander2.notify.Gifts3_TowerPackage1;
import com.brivavan.littlecommander2.notify.Gifts4_TowerPackage2;
import com.brivavan.littlesoldiers2mm.egame.R;

import java.util.HashMap;
import java.util.Map;

public class TelcomBilling {
	static Activity activity;
	public static String appId = "小小指挥官2";
	public static String coinsName = "点券";
	public static String coinsName1 = "晶体";
	/**
	 * code, payCode, price, amount and priceValue are parallel tables of 19 entries each, indexed
	 * by the same purchase id that uniPay and okBuy take.
	 */
	final static String[] code;
	/**
	 * Each row pairs the alias sent to the SDK as toolsAlias with a display label. Rows 0-5 sell
	 * coinsName packs, 6-11 sell coinsName1 packs, and 12-18 are bundles and towers, matching the
	 * branches in okBuy.
	 */
	final static String[][] payCode;
	final static String[] price;
	final static int[] amount;
	static double[] priceValue;
	static {
		payCode = new String[][] { { "TOOL1", "3000点券" }, { "TOOL2", "10000点券" }, { "TOOL3", "25000点券" }, { "TOOL4", "45000点券" }, { "TOOL5", "70000点券" }, { "TOOL6", "120000点券" },

				{ "TOOL7", "300晶体" }, { "TOOL8", "1000晶体" }, { "TOOL9", "2500晶体" }, { "TOOL10", "4500晶体" }, { "TOOL11", "7000晶体" }, { "TOOL12", "12000晶体" },

				{ "TOOL13", "新手大礼包" }, { "TOOL14", "进阶大礼包" }, { "TOOL15", "初级炮塔大礼包" }, { "TOOL16", "高级炮塔大礼包" }, { "TOOL17", "天体激光" }, { "TOOL18", "超级磁暴线圈" }, { "TOOL19", "奶牛抛射塔" }, };
		code = new String[] { "009", "010", "011", "012", "013", "014", "015", "016", "017", "018", "019", "020", "025", "022", "023", "024", "026", "027", "028" };
		price = new String[] { "一口价:2.0", "一口价:5.0", "一口价:10.0", "一口价:15.0", "一口价:20.0", "一口价:30.0", "一口价:2.0", "一口价:5.0", "一口价:10.0", "一口价:15.0", "一口价:20.0", "一口价:30.0", "一口价:4.0", "一口价:20.0", "一口价:10.0",
				"一口价:20.0", "一口价:10.0", "一口价:10.0", "一口价:10.0" };
		// okBuy reads only entries 0-11, as the base quantity granted; the bundle branches use
		// fixed amounts written in okBuy instead.
		int[] amounts = { 3000, 10000, 25000, 45000, 70000, 120000, //点券
				300, 1000, 2500, 4500, 7000, 12000,//晶体
				3000, 25000, 70000, 120000, 0, 0, 0 };
		amount = amounts;

		double[] values = { 2.0, 5.0, 10.0, 15.0, 20.0, 30.0, 2.0, 5.0, 10.0, 15.0, 20.0, 30.0, 120.0, 10.0, 20.0, 10.0, 10.0, 10.0, 10.0 };
		priceValue = values;
	}

	/**
	 * Must run before any other method here, since all of them dereference the stored Activity.
	 */
	public static void init(Activity activity) {
		TelcomBilling.activity = activity;
		EgamePay.init(activity);
	}

	/**
	 * Posts to the UI thread so it can be called from the payment listener or any game thread.
	 */
	public static void showToast(final String msg) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * id must be 0 to 18. An out-of-range id throws inside the runnable, where the catch only
	 * prints the stack trace, so no payment starts.
	 */
	public static void uniPay(final int id) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {

					HashMap<String, String> payParams = new HashMap<String, String>();
					payParams.put("toolsAlias", payCode[id][0]);// 道具别名，用于区分道具

					EgamePay.pay(activity, payParams, new EgamePayListener() {

						@Override
						public void payCancel(Map<String, String> params) {

						}

						@Override
						public void payFailed(Map<String, String> params, int errorInt) {
							// toolsPrice comes from the map the SDK passes back, not from the
							// price table here.
							showToast("道具" + params.get("toolsPrice") + "支付失败：错误代码：" + errorInt);
						}

						@Override
						public void paySuccess(Map<String, String> arg0) {
							// Goods are granted only here, after the SDK confirms payment, using
							// the id captured by uniPay.
							okBuy(id);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Grants the goods for a purchase id and persists the user through saveUserRMS(true). Currency
	 * and crystal packs double when Statics.TWO_FOR_ONE is set and then clear it, so the bonus
	 * covers one purchase. For example, id 2 gives 25000, or 50000 with the flag on.
	 */
	public static void okBuy(final int id) {
		if (id < 6) {// 买点券
			int sum = amount[id];
			if (Statics.TWO_FOR_ONE) {
				sum *= 2;
			}
			LSDefenseMain.instance.game.cover.client.user.giftsGetted[5] = true;
			// The string resource uses @@@ as the placeholder for the granted quantity.
			showToast(activity.getString(R.string.str_buypts).replace("@@@", sum + ""));
			LSDefenseMain.instance.game.cover.client.user.credits.addValue(sum);
			Statics.adRemoved = true;
			Statics.TWO_FOR_ONE = false;
			LSDefenseMain.instance.game.cover.saveUserRMS(true);
		} else if (id < 12) {// 买晶体
			int sum = amount[id];
			if (Statics.TWO_FOR_ONE) {
				sum *= 2;
			}
			LSDefenseMain.instance.game.cover.client.user.giftsGetted[6] = true;
			showToast(activity.getString(R.string.str_buycrystals).replace("@@@", sum + ""));
			LSDefenseMain.instance.game.cover.client.user.crystals.addValue(sum);
			Statics.adRemoved = true;
			Statics.TWO_FOR_ONE = false;
			LSDefenseMain.instance.game.cover.saveUserRMS(true);
		} else {
			// Fixed grant of 10000 and 1000 crystals, whatever amount[12] holds.
			if (id == 12) {// 新手大礼包
				User user = LSDefenseMain.instance.game.cover.client.user;
				int buypts = 10000;
				showToast(activity.getString(R.string.str_buypts).replace("@@@", buypts + ""));
				LSDefenseMain.instance.game.cover.client.user.credits.addValue((float) buypts);
				buypts = 1000;
				showToast(activity.getString(R.string.str_buycrystals).replace("@@@", buypts + ""));
				LSDefenseMain.instance.game.cover.client.user.crystals.addValue((float) buypts);
				String str = "";
				String str1 = "";
				// Adds one each of modules i*20 and i*20+1 for i from 0 to 6, which is indices
				// 0,1,20,21 up to 120,121, 14 modules in all.
				for (int i = 0; i < 7; i++) {
					user.modules[i * 20].sum.addValue(1);
					user.modules[i * 20 + 1].sum.addValue(1);
					str += Lan.moduleName[i * 20] + " ";
					str1 += Lan.moduleName[i * 20 + 1] + " ";
				}
				// str_youget uses * as the slot for the space-separated module names, with one
				// toast per module column.
				showToast(activity.getString(R.string.str_youget).replace("*", str));
				showToast(activity.getString(R.string.str_youget).replace("*", str1));

				user.gift0Getted = true;
				Statics.adRemoved = true;
				LSDefenseMain.instance.game.cover.saveUserRMS(true);
			} else if (id == 13) {// 进阶大礼包
				User user = LSDefenseMain.instance.game.cover.client.user;
				int buypts = 100000;
				showToast(activity.getString(R.string.str_buypts).replace("@@@", buypts + ""));
				LSDefenseMain.instance.game.cover.client.user.credits.addValue(buypts);
				buypts = 10000;
				showToast(activity.getString(R.string.str_buycrystals).replace("@@@", buypts + ""));
				LSDefenseMain.instance.game.cover.client.user.crystals.addValue(buypts);
				String str = "";
				String str1 = "";
				String str2 = "";
				for (int i = 0; i < 7; i++) {
					user.modules[i * 20 + 4].sum.addValue(1);
					user.modules[i * 20 + 5].sum.addValue(1);
					user.modules[i * 20 + 6].sum.addValue(1);
					str += Lan.moduleName[i * 20 + 4] + " ";
					str1 += Lan.moduleName[i * 20 + 5] + " ";
					str2 += Lan.moduleName[i * 20 + 6] + " ";
				}
				showToast(activity.getString(R.string.str_youget).replace("*", str));
				showToast(activity.getString(R.string.str_youget).replace("*", str1));
				showToast(activity.getString(R.string.str_youget).replace("*", str2));

				user.giftsGetted[3] = true;
				Statics.adRemoved = true;
				LSDefenseMain.instance.game.cover.saveUserRMS(true);
			} else if (id == 14) {// 初级炮塔大礼包
				// Delegates the whole grant to the package class.
				Gifts3_TowerPackage1.addPkg();
			} else if (id == 15) {// 高级炮塔大礼包
				Gifts4_TowerPackage2.addPkg();
			} else {// 买炮塔
				LSDefenseMain.instance.game.cover.client.user.towerConfigs[id].available = true;
				LSDefenseMain.instance.game.cover.saveUserRMS(true);
			}
		}
	}

	/**
	 * Requires init. The SDK runs its exit flow and calls exit or cancel, and only exit closes the
	 * Activity.
	 */
	public static void sdkExit() {
		EgamePay.exit(activity, new EgameExitListener() {
			@Override
			public void exit() {
				activity.finish();
			}

			@Override
			public void cancel() {
			}
		});
	}

}
