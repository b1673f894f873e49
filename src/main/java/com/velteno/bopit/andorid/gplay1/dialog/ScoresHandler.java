/*
 * Runs score-screen UI work on the handler's thread, chosen by message code. Code 0 inflates the
 * score panel, adds it to the shared content layout and scales it in; code 1 scales it out. Codes
 * 3 and 998 swap the login and logout sprites and set the session flag. Code 5 fills the score
 * list from the message payload, and codes 1000 and 999 start a Facebook login or logout. Code 997
 * clears the scene, and codes 1000 and 10002 lock it until a code 3 message unlocks it. All state
 * lives in fields of the owning ScoreScene.
 */
package com.velteno.bopit.andorid.gplay1.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.velteno.bopit.andorid.gplay1.MainActivity;
import com.velteno.bopit.andorid.gplay1.R;
import com.velteno.bopit.andorid.gplay1.adapter.FacebookScoreAdapter;
import com.velteno.bopit.andorid.gplay1.facebook.FacebookHelper;
import com.velteno.bopit.andorid.gplay1.util.Logger;
import com.flurry.android.FlurryAgent;

import java.util.List;
import java.util.Map;

class ScoresHandler extends Handler {
    
    final ScoreScene owner;
    ScoresHandler(ScoreScene owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Logger.log("handleMessage...ADD_SCORE_VIEW");
                Logger.log("handleMessage  ADD_SCORE_VIEW" + " isSessionValid ===" + owner.sessionValid);
                // The panel is inflated with no parent, then centred through layout params before
                // it is added to the content layout.
                owner.root = (RelativeLayout) View.inflate(MainActivity.appContext, R.layout.score_panel,
                        null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                owner.root.setLayoutParams(params);
                MainActivity.contentLayout.addView(owner.root);
                owner.connectItems();
                owner.scaleIn();
                break;
            case 1:
                owner.scaleOut();
                break;
            case 3:
                // Sprites are swapped only when both exist, but the scene is unlocked either way.
                // A lock from code 1000 or 10002 is therefore released even before the sprites are
                // built.
                if (owner.loginSprite != null && owner.logoutSprite != null) {
                    owner.logoutSprite.setVisible(true);
                    owner.loginSprite.setVisible(false);
                    owner.sessionValid = true;
                }
                owner.scene.unlock();
                break;
            case 5:
                Logger.logDebug("facebook", "handleMessage  case REFRESH_FRIENDS:");
                Logger.logDebug("facebook", "handleMessage   buttonState ===" + owner.buttonState);
                Logger.log("handleMessage  buttonState ===" + owner.buttonState);
                FlurryAgent.logEvent("fb_connect");
                // The payload is used only when buttonState is 1 and is dropped otherwise. msg.obj
                // must be a List of Maps with fb_id, score and name keys; a null or non-List
                // payload throws here.
                if (owner.buttonState == 1) {
                    owner.scores = (List) msg.obj;
                    for (Map m : (List<Map>) owner.scores) {
                        Logger.logDebug("facebook", "scoreList id = " + m.get("fb_id"));
                        Logger.logDebug("facebook", "scoreList score = " + m.get("score"));
                        Logger.logDebug("facebook", "scoreList name = " + m.get("name"));
                    }
                    // A fresh adapter replaces the list contents each time, and sharingEnabled is
                    // cleared afterwards.
                    owner.pendingLayer = new FacebookScoreAdapter(MainActivity.appContext, owner.scores);
                    owner.scoreList.setAdapter(owner.pendingLayer);
                    Logger.log("handleMessage REFRESH_FRIENDS" + " buttonState =1 set isRequest=false;");
                    FacebookHelper.getInstance().sharingEnabled = false;
                }
                break;
            case 999:
                // logoutRequested is set before logout(3) starts.
                ScoreScene.logoutRequested = true;
                FacebookHelper.getInstance().logout(3);
                break;
            case 1000: // login FB
                Logger.logInfo("ljh", "submit facebook !!");
                ScoreScene.loginRequested = true;
                MainActivity.isInLandScene = true;
                FacebookHelper.getInstance().login(3);
                MainActivity.isInLandScene = true;
                // The scene stays locked until a code 3 message arrives.
                owner.scene.lock();
                break;
            case 997:
              owner.clearScene();
                break;
            case 998:
              // Reverse of code 3: it shows the login sprite and marks the session invalid, but
              // leaves the scene lock unchanged.
              if (owner.loginSprite != null && owner.logoutSprite != null) {
                  owner.logoutSprite.setVisible(false);
                  owner.loginSprite.setVisible(true);
                  owner.sessionValid = false;
              }
                break;
            case 10002:
                owner.scene.lock();
                break;
            default:
                break;
        }
    }

}
