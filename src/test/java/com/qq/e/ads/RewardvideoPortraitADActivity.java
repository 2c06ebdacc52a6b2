package com.qq.e.ads;

import android.app.Activity;

/** Stands for an ad network's reward-video screen (the activity name SplashHelper watches for). */
public class RewardvideoPortraitADActivity extends Activity {
}
