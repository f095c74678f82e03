package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/** One ad platform as the game sees it. */
public interface ISdk {
    void init(Activity act);

    void showBanner(ViewGroup group);

    void closeBanner(ViewGroup group);

    void showSplash(ViewGroup group);

    void showSpot(ViewGroup group);

    void loadSpot();

    void onDestory();
}
