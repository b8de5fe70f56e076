/*
 * Shows a panel that slides down over a dimmed screen, lets the player pick one of four supply
 * tiers and charges that tier's cost before starting a battle. paint runs both the slide-in and
 * the slide-out by stepping menuOffsetIndex, and it removes the dialog once the exit run reaches
 * index 0. A pointer press sets the tier and button highlights, and a pointer release carries out
 * the action under the pointer. The back button, the battle button and doClose only clear menuIn,
 * so the dialog is removed only in a later paint call.
 */
package com.brivavan.littlecommander2.notify;

import com.brivavan.engine.Global;
import com.brivavan.engine.Sys;
import com.brivavan.engine.animation.normal.CollisionArea;
import com.brivavan.engine.animation.normal.Playerr;
import com.brivavan.engine.util.AntiCrackNumF;
import com.brivavan.engine.util.Tool;
import com.brivavan.j2me.lcdui.Graphics;
import com.brivavan.littlecommander2.LSDefenseCover;
import com.brivavan.littlecommander2.LSDefenseGame;
import com.brivavan.littlecommander2.net.LSClient;

public class ProWorldWarDialog extends Dialog {

    private boolean backPressed;
    private boolean okPressed;
    /**
     * Vertical slide offsets, indexed by menuOffsetIndex. paint moves the index two steps per
     * frame from 0, so only even entries are used: -600, -500 … 0, then 20, 40, 40, 20, 0. The
     * panel drops in, overshoots by 40 and settles at index 22.
     */
    private int[] menuOffset = new int[]{-600, -550, -500, -450, -400, -350,
        -300, -250, -200, -150, -100, -50, 0, 10, 20, 30, 40, 50, 40, 30, 20,
        10, 0};
    public String account = "";
    public String password = "";
    public int width = 450;
    public int height = 270;
    public AntiCrackNumF battlePowerReward = new AntiCrackNumF();
    /**
     * True while the panel is entering or shown; false runs the exit animation.
     */
    private boolean menuIn = true;
    private int menuOffsetIndex = 0;

    public Playerr war;
    public CollisionArea[] warArea;
    public LSClient client;
    /**
     * Chosen tier slot, 0 to 3; it starts at tier 0, which is charged nothing.
     */
    private int selectPressed=0;

    public ProWorldWarDialog() {
        super(1000000);
        war = new Playerr(Sys.spriteRoot + "UI_promoteWar", true, true);
        // Frame 0's areas give the layout: 0 to 3 are tier slots, 4 is back, 5 is the title, 6 is
        // the battle button and 7 is the hint line.
        warArea = war.getFrame(0).getReformedCollisionAreas();
        client=LSDefenseCover.instance.client;
    }


    public void paint(Graphics g, float offx, float offy) {
        if (finished) return;
        // The backdrop follows the animation: at index 22 the alpha is 0.5*22/23, about 0.48, and
        // it falls to 0 on exit.
        g.setColor(0, 0, 0, 0.5f * menuOffsetIndex / menuOffset.length);
        g.fillRect(0, 0, Global.scrWidth, Global.scrHeight);
        g.setColor(1, 1, 1, 1);
        // Two steps per frame keep the index even, so it lands exactly on 22 (length - 1) going in
        // and on 0 going out.
        if (menuIn && menuOffsetIndex < menuOffset.length - 1) {
            menuOffsetIndex++;
            menuOffsetIndex++;
        } else if (!menuIn && menuOffsetIndex > 0) {
            menuOffsetIndex--;
            menuOffsetIndex--;
        }
        // Once the exit is done, the sprite is released and the dialog detaches from the cover
        // screen, drawing nothing this frame.
        if (!menuIn && menuOffsetIndex == 0) {
            finished = true;
            clear();
            LSDefenseCover.instance.dialog = null;
            return;
        }
        // Recomputed every frame from the user's rank and the client value force_add_base, which
        // defaults to 1.0. For example, rank 5 with base 1.0 gives (5+10)*0.1 = 1.5.
        battlePowerReward.setValue((client.user.user_m_rank + 10) * 0.1f * client.values.getFloatValue(("force_add_base"), 1.0f));
        war.getFrame(0).paintNinePatch(g, Global.halfScrW, Global.halfScrH + menuOffset[menuOffsetIndex], 60, 80);
        LSDefenseGame.instance.font.setSize(14);
        LSDefenseGame.instance.font.drawString(g, "点击开战将会扣除相应物资", warArea[7].centerX(), warArea[7].centerY() + menuOffset[menuOffsetIndex] + 15, 3, 0xffff00);

        // Slots show the reward times 1, 2, 3 and 5. A 1.5 base gives 1.5, 3, 4.5 and 7.5 before
        // Tool.scaleNum formats them.
        for (int i = 0; i < 4; i++) {
            war.getFrame(1).paintFrame(g, warArea[i].centerX(), warArea[i].centerY() + menuOffset[menuOffsetIndex]);
            // The icon frame follows the user's force, offset by 7.
            war.getFrame(client.user.user_force+7).paintFrame(g, warArea[i].x + 20, warArea[i].y + 12 + menuOffset[menuOffsetIndex]);
            if (i == 0)
                LSDefenseGame.instance.font.drawBorderedString(g, "+" + Tool.scaleNum(1,battlePowerReward.getValue()), warArea[i].x + 79, warArea[i].y + 10 + menuOffset[menuOffsetIndex], 24, 0xff0000, 0xffff00);
            else if (i == 1) {
                LSDefenseGame.instance.font.drawBorderedString(g, "+" + Tool.scaleNum(1,battlePowerReward.getValue() * 2), warArea[i].x + 79, warArea[i].y + 10 + menuOffset[menuOffsetIndex], 24, 0xff0000, 0xffff00);
            } else if (i == 2) {
                LSDefenseGame.instance.font.drawBorderedString(g, "+" + Tool.scaleNum(1,battlePowerReward.getValue() * 3), warArea[i].x + 79, warArea[i].y + 10 + menuOffset[menuOffsetIndex], 24, 0xff0000, 0xffff00);
            } else if (i == 3) {
                LSDefenseGame.instance.font.drawBorderedString(g, "+" + Tool.scaleNum(1,battlePowerReward.getValue() * 5), warArea[i].x + 79, warArea[i].y + 10 + menuOffset[menuOffsetIndex], 24, 0xff0000, 0xffff00);
            }
        }

        // The selection marker sits near the bottom-right corner of the chosen slot.
        war.getFrame(5).paintFrame(g, warArea[selectPressed].right()-10, warArea[selectPressed].bottom()-10 + menuOffset[menuOffsetIndex]);

        war.getFrame(2).paintFrame(g, warArea[1].centerX(), warArea[1].centerY() + menuOffset[menuOffsetIndex]);
        war.getFrame(3).paintFrame(g, warArea[2].centerX(), warArea[2].centerY() + menuOffset[menuOffsetIndex]);
        war.getFrame(3).paintFrame(g, warArea[3].centerX(), warArea[3].centerY() + menuOffset[menuOffsetIndex]);

        LSDefenseGame.instance.font.drawString(g, "短缺", warArea[0].centerX(), warArea[0].centerY() + 15 + menuOffset[menuOffsetIndex], 3, 0xffffff);
        // These cost labels match the charges in HUDPointerReleased, so they must be changed
        // together.
        LSDefenseGame.instance.font.drawString(g, "100000", warArea[1].centerX(), warArea[1].centerY() + 30 + menuOffset[menuOffsetIndex], 3, 0xffffff);
        LSDefenseGame.instance.font.drawString(g, "500", warArea[2].centerX(), warArea[2].centerY() + 30 + menuOffset[menuOffsetIndex], 3, 0xffffff);
        LSDefenseGame.instance.font.drawString(g, "2000", warArea[3].centerX(), warArea[3].centerY() + 30 + menuOffset[menuOffsetIndex], 3, 0xffffff);

        // Back and battle buttons draw at 90% size while held.
        war.getFrame(4).paintFrame(g, warArea[4].centerX(), warArea[4].centerY() + menuOffset[menuOffsetIndex], 0, false, backPressed ? 0.9f : 1, backPressed ? 0.9f : 1);
        LSDefenseGame.instance.font.setSize(22);
        LSDefenseGame.instance.font.drawString(g, "选择提供的物资量", warArea[5].centerX() - 30, warArea[5].centerY() + menuOffset[menuOffsetIndex], 3, 0xffff00);
        war.getFrame(6).paintFrame(g, warArea[6].centerX(), warArea[6].centerY() + menuOffset[menuOffsetIndex], 0, false, okPressed ? 0.9f : 1, okPressed ? 0.9f : 1);
        LSDefenseGame.instance.font.setSize(18);
        LSDefenseGame.instance.font.setScale(okPressed ? 0.9f : 1);
        LSDefenseGame.instance.font.drawString(g, "开战", warArea[6].centerX(), warArea[6].centerY() + menuOffset[menuOffsetIndex], 3, 0xffff00);
    }


    public void logic() {
        if (finished) return;


    }



    public void clear() {
        // The null check lets clear run more than once.
        if (war != null) {
            war.clear();
            war = null;
        }
    }


    /**
     * Only starts the exit animation; cleanup waits for paint.
     */
    public void doClose() {
        menuIn = false;
    }

    public boolean HUDPointerPressed(float x, float y, int pointer) {
        // A press on back takes priority and leaves the tier selection unchanged.
        if (warArea[4].contains(x, y)) backPressed = true;
        else {
            if (warArea[6].contains(x, y)) okPressed = true;

            // The tier is picked on press, not release, and stays picked if the pointer then moves
            // away.
            for (int i = 0; i < 4; i++) {
                if (warArea[i].contains(x, y)){
                    selectPressed=i;
                }
            }
        }

        // Returns true for every press, even outside the panel.
        return true;
    }

    public boolean HUDPointerReleased(float x, float y, int pointer) {
        // Highlights are always cleared, and the action depends only on the release point, so
        // sliding off a button cancels it.
        backPressed = false;
        okPressed = false;
        if (warArea[4].contains(x, y))
            menuIn = false;
        else if(warArea[6].contains(x, y)) {
            //确认则关闭界面
            if(selectPressed==1){
                // Tier 1 costs 100000 credits, deducted before startBattle receives the tier
                // index.
                if(LSDefenseCover.instance.getCredits()>=100000) {
                    LSDefenseCover.instance.subPts(100000);
                    LSDefenseCover.instance.startBattle(selectPressed);
                } else {
                    // On a shortfall, a toast is shown and the cover's buy panel opens with its
                    // animation restarted from index 0.
                    LSDefenseCover.instance.handler.showToast("点券不足");
                    LSDefenseCover.instance.showBuyCredits = true;
                    LSDefenseCover.instance.dialogIn = true;
                    LSDefenseCover.instance.dialogOffsetIndex = 0;
                }
            }
            else if(selectPressed==2){
                // Tiers 2 and 3 cost 500 and 2000 crystals, with the same shortfall handling.
                if(LSDefenseCover.instance.getCrystals()>=500) {
                    LSDefenseCover.instance.subCrystals(500);
                    LSDefenseCover.instance.startBattle(selectPressed);
                } else {
                    LSDefenseCover.instance.handler.showToast("晶体不足");
                    LSDefenseCover.instance.showBuyCrystals = true;
                    LSDefenseCover.instance.dialogIn = true;
                    LSDefenseCover.instance.dialogOffsetIndex = 0;
                }
            }
            else if(selectPressed==3){

                if(LSDefenseCover.instance.getCrystals()>=2000) {
                    LSDefenseCover.instance.subCrystals(2000);
                    LSDefenseCover.instance.startBattle(selectPressed);
                } else {
                    LSDefenseCover.instance.handler.showToast("晶体不足");
                    LSDefenseCover.instance.showBuyCrystals = true;
                    LSDefenseCover.instance.dialogIn = true;
                    LSDefenseCover.instance.dialogOffsetIndex = 0;
                }
            }
            else{
                // Tier 0 starts the battle without any charge.
                LSDefenseCover.instance.startBattle(selectPressed);
            }
            // Runs whether or not a battle started, so a failed purchase also closes this panel.
            menuIn=false;
        }
        return true;
    }

    public boolean HUDPointerDragged(float x, float y, int pointer) {
        // Drags are accepted and have no effect.
        return true;
    }

}
