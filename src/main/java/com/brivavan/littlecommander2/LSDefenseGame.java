/*
 * Runs the game shell: it loads the definition tables once, builds the promotion overlay, the font
 * and two remote-config clients, and once loading is done it creates the cover and map-manager
 * sub-systems and switches to the cover. Each frame, render clears the screen and paints the
 * current sub-system, shifted by the shake offsets while a shake runs. renderHUD either draws the
 * loading screen or the sub-system's HUD. The showLoading flag is shared state that gates logic,
 * render, the HUD and pointer release. drawLoading steps loadingProgress and feeds it to the
 * sub-system's loadResource until it reaches 100.
 */
package com.brivavan.littlecommander2;

import com.brivavan.android.StageApplicationAdapter;
import com.brivavan.engine.Global;
import com.brivavan.engine.SimpleGame;
import com.brivavan.engine.SubSys;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.Callback;
import com.brivavan.engine.util.Tool;
import com.brivavan.freetype.FairyFont;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.def.Enemys;
import com.brivavan.littlecommander2.def.Level;
import com.brivavan.littlecommander2.def.Missions;
import com.brivavan.littlecommander2.def.ModuleBeans;
import com.brivavan.littlecommander2.def.TowerDef;
import com.brivavan.littlecommander2.lan.Lan;
import com.brivavan.promotion.IPromotionSystemStateListener;
import com.brivavan.promotion.ui.PromotionSystem;
import com.brivavan.remote.servervars.RemoteClient;

/**
 * Root game object that owns the cover and map-manager sub-systems and decides which one is
 * current.
 */
public class LSDefenseGame extends SimpleGame {
	public static LSDefenseGame instance;
	public LSDefenseCover cover;
	public LSDefenseMapManager mm;

	/**
	 * Holds StageApplicationAdapter.renderTimes from the last frame painted without a shake;
	 * shaken frames leave it unchanged.
	 */
	public int gameRender;
	public int hudRender;

	/**
	 * Remote vars whose callback re-runs initRemoteVars, so the menu slots and gift settings
	 * follow the fetched values.
	 */
	public static RemoteClient values;
	public static RemoteClient alipayChannel;

	/**
	 * Index into Lan.tip; it is picked again whenever a loading screen ends, so the next one can
	 * show a different tip.
	 */
	private int tipNo = Tool.getRandom(Lan.tip.length);

	public PromotionSystem promoSystem;
	
	static {
		// Runs when the class is first initialised, so the tables are loaded before any instance
		// is built.
		TowerDef.load();
		Enemys.load();
		ModuleBeans.load();
		Missions.load();
		Level.load();
	}

	/** 是否显示广告 **/
	public static boolean showAds = false;

	/**
	 * Built at size 24, but drawLoading resizes it per language and then to 20, so callers must
	 * set the size they need.
	 */
	public FairyFont font;

	public LSDefenseGame() {
		// Set first so code reached during construction can find the game through instance.
		instance = this;
		if (Statics.useSysFont)
			promoSystem = new PromotionSystem(LSDefenseMain.instance.promoHandler, true);
		else
			promoSystem = new PromotionSystem(LSDefenseMain.instance.promoHandler, "DroidSansFallback.ttf", true);

		// Leaving the hidden state (-1) for states 0 to 3 saves whether ads were on and stops ad
		// requests; returning to -1 turns them back on only if they were on before. For example,
		// ads on, -1→1 saves true, 1→2 keeps it, and 2→-1 re-enables them. Any other target state
		// is ignored.
		promoSystem.setStateListener(new IPromotionSystemStateListener() {

			// Saved only when leaving -1, so moves between visible states don't overwrite it with
			// the already-disabled value.
			private boolean lastAdEnable = false;
			@Override
			public void stateChanged(int fromState, int toState) {
				// -1: promotion hidden
				if (toState == -1) {
					if (lastAdEnable) {
						LSDefenseMain.instance.handler.setEnableAdRequest(true);
					}
				} else if (toState == 1 
						|| toState == 0
						|| toState == 2
						|| toState == 3) {
					if (fromState == -1) {
						lastAdEnable = LSDefenseMain.instance.handler.isAdEnabled();
					}
					LSDefenseMain.instance.handler.setEnableAdRequest(false);
				}
			}
			
		});
		int fontSize = 24;
		if (Statics.useSysFont)
			font = new FairyFont(fontSize);
		else
			font = new FairyFont(Sys.rootSuffix + "DroidSansFallback.ttf",
					fontSize);
				
		// Fills the channel flags in Statics when the callback runs, each defaulting to false, and
		// logs them.
		alipayChannel = new RemoteClient("guoneidanji.htm", new Callback() {
				public void callback(int code) {
					Statics.zhihuiguan2_360 = alipayChannel.getBoolean("zhihuiguan2_360", false);
					Statics.zhihuiguan2_xiaomi = alipayChannel.getBoolean("zhihuiguan2_xiaomi", false);
					Statics.zhihuiguan2_baidu = alipayChannel.getBoolean("zhihuiguan2_baidu", false);
					Statics.zhihuiguan2_yyb = alipayChannel.getBoolean("zhihuiguan2_yyb", false);
					Statics.zhihuiguan2_other = alipayChannel.getBoolean("zhihuiguan2_other", false);
					
					System.out.println("---------------Statics.zhihuiguan2_360-------------"+Statics.zhihuiguan2_360);
					System.out.println("---------------Statics.zhihuiguan2_yyb-------------"+Statics.zhihuiguan2_yyb);
					System.out.println("---------------Statics.zhihuiguan2_xiaomi-------------"+Statics.zhihuiguan2_xiaomi);
					System.out.println("---------------Statics.zhihuiguan2_baidu-------------"+Statics.zhihuiguan2_baidu);
					System.out.println("---------------Statics.zhihuiguan2_other-------------"+Statics.zhihuiguan2_other);
				}
			});
		values = new RemoteClient("lc2.htm", new Callback() {
				public void callback(int code) {
					initRemoteVars();
				}
			});
		// Applies whatever values returns right away, falling back to each default, without
		// waiting for the callback.
		initRemoteVars();

	}

	/**
	 * Blanks menu slots 0 to 2 and fills slots 3 to 5 and the gift settings. China channels read
	 * the "_cn" keys, and one channel constant gets its own key for slot 5.
	 */
	private void initRemoteVars() {
		cover.menuFunction[0] = "";
		cover.menuFunction[1] = "";
		cover.menuFunction[2] = "";
		if (LSDefenseMain.instance.isChinaChannel()) {
			cover.menuFunction[3] = values.getStringValue("menu_4_cn", "share");
			cover.menuFunction[4] = values.getStringValue("menu_5_cn", "about");
			if (cover.handler.getChannel() == ILSDefenseHandler.CHANNEL_BAIDU) {
				cover.menuFunction[5] = values.getStringValue(
						"menu_6_cn_baidu", "more");
			} else {
				cover.menuFunction[5] = values.getStringValue("menu_6_cn",
						"more");
			}
			Statics.show_gift_novice = values.getBoolean("show_gift_novice_cn",
					true);
			Statics.show_gift_senior = values.getBoolean("show_gift_senior_cn",
					true);
			Statics.show_gift_tower1 = values.getBoolean("show_gift_tower1_cn",
					true);
			Statics.show_gift_tower2 = values.getBoolean("show_gift_tower2_cn",
					true);
			Statics.gift_price = values.getStringValue("gift_price_cn", "4");
		} else {
			cover.menuFunction[3] = values.getStringValue("menu_4", "share");
			cover.menuFunction[4] = values.getStringValue("menu_5", "about");
			cover.menuFunction[5] = values.getStringValue("menu_6", "more");
			Statics.show_gift_novice = values.getBoolean("show_gift_novice",
					true);
			Statics.show_gift_senior = values.getBoolean("show_gift_senior",
					true);
			Statics.show_gift_tower1 = values.getBoolean("show_gift_tower1",
					true);
			Statics.show_gift_tower2 = values.getBoolean("show_gift_tower2",
					true);
			Statics.gift_price = values.getStringValue("gift_price", "2.99");
			// Whatever the remote returned, the non-China branch ends with the price set to 0.99.
			Statics.gift_price = "0.99";
		}
		// Puts the price in place of the "*" placeholder; once it has been replaced, later calls
		// find no "*" and leave the text unchanged.
		Lan.sales[1] = Lan.sales[1].replace("*", "" + Statics.gift_price);
	}

	/**
	 * Builds the sub-systems only after the base load, then opens the cover with memory clearing
	 * and init requested.
	 */
	public void onLoadFinish() {
		super.onLoadFinish();
		cover = new LSDefenseCover(this);
		mm = new LSDefenseMapManager(this);
		setCurrSys(cover, -1, true, true, new Callback());
	}

	public void setCurrSys(SubSys newSys, final int changeScene, boolean lastClearMem, boolean init, final Callback callback) {
		// When going back from the game to the cover, the cover is reset first and given the
		// caller's callback; any other switch hands it on.
		Callback switched = callback;
		if (currSubSys.equals(mm) && newSys.equals(cover)) {//set current sub sys from mm to cm, which means, it's from game to cover
			cover.resetInit(callback);
			// The cover already holds the caller's callback, so the base switch receives a blank
			// one instead.
			switched = new Callback();
		}
		super.setCurrSys(newSys, lastClearMem, init, switched);
	}

	@Override
	public void render(Graphics g) {
		// The whole screen is filled with opaque black every frame, so nothing is painted over a
		// stale image while loading.
		g.setRenderColor(0xff000000);
		g.fillRect(0f, 0f, Global.scrWidth, Global.scrHeight);
		if (!showLoading) {
			if (shockRemain > 0) {
				drawShock(g);
				// Shake type 2 swaps the axes, passing shockY as x and shockX as y.
				if (shockType == 2) {
					currSubSys.paint(g, shockY, shockX);
				} else {
					currSubSys.paint(g, shockX, shockY);
				}
				endShock(g);
			} else {
				currSubSys.paint(g, 0f, 0f);
				gameRender = StageApplicationAdapter.renderTimes;
			}
		}
	}

	@Override
	public void logic() {
		// 加载期间阻断逻辑处理
		if (!showLoading) {
			// While loading, the base logic is skipped entirely.
			super.logic();
		}
	}

	@Override
	public void renderHUD(Graphics g) {
		if (showLoading) {
			drawLoading(g);
		} else {
			currSubSys.paintHUD(g);
			hudRender = StageApplicationAdapter.renderTimes;
			// The splash is drawn on top of the HUD while splashRemain is above 0.
			if (splashRemain > 0)
				drawSplash(g);
		}
	}

	public void HUDPointerPressed(float x, float y, int pointer) {
		super.HUDPointerPressed(x, y, pointer);
	}

	public void HUDPointerDragged(float x, float y, int pointer) {
		super.HUDPointerDragged(x, y, pointer);
	}

	/**
	 * While loading, a tap closes the screen only at progress 100, and that is also where the map
	 * manager's music starts. Earlier taps are dropped and never forwarded.
	 */
	public void HUDPointerReleased(float x, float y, int pointer) {
		if (showLoading) {
			if (loadingProgress == 100) {
				loadingStop = 0;
				showLoading = false;
				tipNo = Tool.getRandom(Lan.tip.length);
				if (load != null) {
					load.clear();
					load = null;
				}
				// 加载完成后播放背景音乐
				mm.playBGM();
			}
		} else {
			super.HUDPointerReleased(x, y, pointer);
		}
	}

	/**
	 * Loading-screen sprite; it is created lazily and cleared and nulled when loading ends, so the
	 * next loading screen rebuilds it.
	 */
	private Playerr load;

	/**
	 * Stays at 1 below 100 and then drops by 0.05 per frame.
	 */
	private float loadingAlpha;

	/**
	 * Areas of frame 2 placed at the screen centre: [0] is the bar, [1] the level-name box and [2]
	 * the tip box.
	 */
	private CollisionArea rect[];

	/**
	 * Each call raises progress by at most 1 toward loadingStop. For example, with loadingStop 60
	 * and progress 58 it goes to 59, then 60, then waits. Resources therefore load in steps tied
	 * to frames.
	 */
	public void drawLoading(Graphics g) {
		if (showLoading) {
			if (loadingProgress < loadingStop) {
				loadingProgress++;
			}
			if (load == null) {
				load = new Playerr(Sys.spriteRoot + "UI_Loading", true, true);
				
				
				rect = load.getFrame(2).getReformedCollisionAreas(Global.halfScrW, Global.halfScrH);
			}
			// Called every frame, even when progress did not move.
			currSubSys.loadResource(loadingProgress);
			load.getFrame(2).paintFrame(g);
			if (loadingProgress >= 100) {
				if (loadingAlpha > 0) {
					loadingAlpha -= 0.05f;
				}
			} else {
				loadingAlpha = 1f;
			}
			g.setColor(1f, 1f, 1f, loadingAlpha);
			load.getFrame(0).paintFrame(g);
			if (loadingProgress < 100) {
				// Only the filled share of the bar is shown, e.g. width 400 at progress 25 gives a
				// clip 100 px wide. Once progress reaches 100, the clip is skipped and the whole bar
				// is drawn.
				g.setClip((int) rect[0].x, (int) rect[0].y, (int) rect[0].width * loadingProgress / 100, (int) rect[0].height);
			}
			load.getFrame(1).paintFrame(g);

			g.setClip(0, 0, Global.scrWidth, Global.scrHeight);
			g.setColor(1f, 1f, 1f, 1f);

			if (loadingProgress < 100) {
				g.setFilter(true);
				// The knob sits at the fill edge: with x 100, width 400 and progress 25 it lands
				// at 200.
				load.getFrame(4).paintFrame(g, rect[0].x + rect[0].width * loadingProgress / 100.0f, rect[0].centerY());
				g.setFilter(false);
			}
			// Title size is 32 for English, 36 for Japanese and 44 for every other language.
			if(Lan.TYPE == Lan.TYPE_EN){
				instance.font.setSize(32);
			}else if(Lan.TYPE == Lan.TYPE_JP){
				instance.font.setSize(36);
			}else{
				instance.font.setSize(44);
			}
			if (mm.gameType == 0) {
				instance.font.drawBorderedString(g, Lan.mapName[cover.selectedLevel], rect[1].centerX(), rect[1].centerY(), 3, 0xaa000000, 0xffffffff);
			} else {
				String areaName;
				// Pads the level number to three digits: 7 gives "Area 007", 42 gives "Area 042"
				// and 123 gives "Area 123".
				if (cover.selectedLevel < 10) {
					areaName = "Area 00" + cover.selectedLevel;
				} else if (cover.selectedLevel < 100) {
					areaName = "Area 0" + cover.selectedLevel;
				} else {
					areaName = "Area " + cover.selectedLevel;
				}
				instance.font.drawBorderedString(g, areaName, rect[1].centerX(), rect[1].centerY(), 3, 0xaa000000, 0xffffffff);
			}
			// Game type 0 shows frame diff+5, so diff 0 shows frame 5; other types show frame 7.
			if (mm.gameType == 0) {
				load.getFrame(cover.diff+5).paint(g);
			} else {
				load.getFrame(7).paint(g);
			}
			instance.font.setSize(20);
			float len = instance.font.getWidth(Lan.tip[tipNo]);
			// Lifts long tips: at 900 px in a 400 px box, 2.25−1 truncates to 1, so the tip moves
			// 20 px up; at 300 px, −0.25 truncates to 0, so it stays centred.
			int h = (int) (len / rect[2].width - 1) * 20;
			if(Lan.TYPE == Lan.TYPE_EN){
				instance.font.drawStringMulti(g, Lan.tip[tipNo], rect[2].x, rect[2].centerY() - h, 36, 0xffffff, rect[2].width);
			}else{
				instance.font.drawStringMulti(g, Lan.tip[tipNo], rect[2].x, rect[2].centerY() - h, 36, 0xffffff, rect[2].width);
			}
			// Ends loading with the same cleanup as the tap path, but without starting the music.
			if(loadingProgress == 100){
				showLoading = false;
				tipNo = Tool.getRandom(Lan.tip.length);
				if (load != null) {
					load.clear();
					load = null;
				}
				
			}
		}
	}

}
