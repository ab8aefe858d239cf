/*
 * Fills the four view fields of RedEnvelopeHistoryActivity from a root view, using the same ids as
 * their @BindView annotations. Butter Knife's findRequiredViewAsType fails when a view is missing
 * or not of the given class. unbind does nothing, so the fields keep their views afterwards.
 */
package com.sollelia.bianhuan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollelia.bianhuan.views.recycleview.LRecyclerView;

import app.cleaner.core.Strings;

public class RedEnvelopeHistoryActivity_ViewBinding implements Unbinder {
  @UiThread
  public RedEnvelopeHistoryActivity_ViewBinding(RedEnvelopeHistoryActivity target, View source) {
    target.lRecyclerView = Utils.findRequiredViewAsType(source, 2131297451, Strings.decode(""), LRecyclerView.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, 2131297430, Strings.decode(""), LinearLayout.class);
    target.mNoPermissionLayout = Utils.findRequiredViewAsType(source, 2131297827, Strings.decode(""), LinearLayout.class);
    target.adsLayout = Utils.findRequiredViewAsType(source, 2131296335, Strings.decode(""), RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {}
}
