package com.sollelia.bianhuan.activity;

import android.content.Context;

import com.sollelia.bianhuan.base.HandOnActivity;

import app.cleaner.core.util.PermissionChecker;

/** Game boosting: records when it was done and hands on to the result page. */
public class GameBoosterActivity extends HandOnActivity {
    public GameBoosterActivity() {
        super(PermissionChecker.GAME, CompleteActivity.TYPE_GAME_BOOST);
    }

    public static void launch(Context context) {
        startPage(context, GameBoosterActivity.class);
    }
}
