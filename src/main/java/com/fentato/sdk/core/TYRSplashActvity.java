/*
 * Shows a full-screen splash and then opens the game activity named in the manifest. onCreate
 * starts the CDN address fetch, builds a bare LinearLayout, and may load a splash hook class named
 * by the model. The hook can delay entry, either before or after the image is set up; a positive
 * delay schedules jump and skips the rest. Otherwise the image fades in over two seconds and the
 * end of the fade calls jump. Key presses never reach the system while the splash is up.
 */
package com.fentato.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentato.sdk.TYRUtils;
import com.fentato.sdk.bean.TYRModelP;
import com.fentato.sdk.cb.ISplashCB;
import com.fentato.sdk.net.CCCH;
import com.fentato.sdk.switc.SwitchChannelHandler;
import com.fentato.sdk.util.RR;

public class TYRSplashActvity extends Activity {
    /**
     * Created by reflection from the model's splash class name; it stays null when there is no
     * model, and then only the default image-and-fade path runs.
     */
    private ISplashCB mISplashCB;

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshed on every start as well as in onCreate, so TRCore.isLand follows the
        // orientation the activity has at that moment.
        TRCore.isLand = TYRUtils.appisLand(this);
    }

    /**
     * Returns 0 for a null context or an empty type or name; otherwise it looks the name up in the
     * app's own package, where getIdentifier also gives 0 when nothing matches.
     */
    private static int getId(String resName, String type, Context cx) {
        if (cx == null) {
            return 0;
        }

        if (TextUtils.isEmpty(type)) {
            return 0;
        }

        if (TextUtils.isEmpty(resName)) {
            return 0;
        }
        return cx.getResources().getIdentifier(resName, type, cx.getPackageName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fires the asynchronous CDN lookup on the shared CCCH instance before any UI work; its
        // result is cached there for later callers.
        CCCH.getCCCH().request();
        LinearLayout rootView = new LinearLayout(this);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置根布局
        setContentView(rootView);
        // Must run before the image choice below, which reads TRCore.isLand to pick the land or
        // port drawable.
        TRCore.isLand = TYRUtils.appisLand(this);
        TYRModelP p = TYRUtils.getModelPName(this);
        TYRUtils.getGameName(this);
        if (p != null) {
            // The cast throws ClassCastException if the named class loads but does not implement
            // ISplashCB.
            mISplashCB = (ISplashCB) TYRUtils.getObjectByFullPackageName(this, p.getSplash_p(), false);
        }
        if (mISplashCB != null) {
            // 在setContent之前运行，返回值大于0时延迟该毫秒数后进入游戏
            long delayMillis = mISplashCB.onSetContentBefore(this, null);
            // A positive delay returns before any image is added, so the screen stays an empty
            // root until jump runs; zero or negative values fall through to the normal setup.
            if (delayMillis > 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        jump();
                    }
                }, delayMillis);
                return;
            }
        }
        //SETCONTENT
        ImageView imageView = new ImageView(this);
        // An empty name skips the bitmap entirely, but the background colour below is still
        // applied.
        String imgname = TYRUtils.getSplashImgName(this, TYRUtils.isLand(this));
        Bitmap bm = null;
        //不为空
        if (!TextUtils.isEmpty(imgname)) {
            // With the switch on, the bitmap comes from the tyr_splash_land or tyr_splash_port
            // drawable, and imgname only decides whether any image is shown; with it off, imgname
            // is read as an assets file.
            boolean switch_tyy = SwitchChannelHandler.get_switch_tyy(this);
            if (switch_tyy) {
                if (TRCore.isLand) {
                    int tyr_splash_land = RR.getId("tyr_splash_land", "drawable", TYRSplashActvity.this);
                    bm = BitmapFactory.decodeResource(getResources(), tyr_splash_land);
                } else {
                    int tyr_splash_port = RR.getId("tyr_splash_port", "drawable", TYRSplashActvity.this);
                    bm = BitmapFactory.decodeResource(getResources(), tyr_splash_port);
                }
            } else {
                bm = TYRUtils.getImageFromAssetsFile(this, imgname);
            }
            // A missing resource or a failed decode leaves the view without an image instead of
            // failing.
            if (null != bm) {
                imageView.setImageBitmap(bm);
                TYRUtils.setSplashIMG_SC(this, imageView);
            }
        }
        //set bkg
        String bgc = TYRUtils.getSplashBGC(this);
        if (!TextUtils.isEmpty(bgc)) {
            // Only values starting with "#" that Color.parseColor reads (#RRGGBB or #AARRGGBB)
            // are applied. Any other value leaves the default background.
            if (bgc.startsWith("#")) {
                try {
                    imageView.setBackgroundColor(Color.parseColor(bgc));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        //再去设置显示内容布局
        rootView.addView(imageView, params);
        if (mISplashCB != null) {
            // 在setContent之后运行，返回值大于0时延迟该毫秒数后进入游戏
            long delayMillis = mISplashCB.onSetContentAfter(this, null);
            // Here the content is already on screen; returning skips appendAnimation, so the timer
            // is then the only route to jump.
            if (delayMillis > 0) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        jump();
                    }
                }, delayMillis);
                return;
            }
        }
        // On the default path the fade's end is what triggers jump, so leaving this out would keep
        // the splash up indefinitely.
        appendAnimation(imageView);

    }

    /**
     * The fade runs from 0 to 1 alpha over 2000 ms. A repeat count of 0 means it plays once, so
     * the REVERSE mode has no visible effect. It is attached with setAnimation rather than started
     * directly.
     */
    private void appendAnimation(ImageView image) {
        //创建一个AlphaAnimation对象
        AlphaAnimation ani = new AlphaAnimation(0.0f, 1.0f);
        ani.setRepeatMode(Animation.REVERSE);//循环模式
        ani.setRepeatCount(0);//重复次数
        ani.setDuration(2000);//动画时间
        image.setAnimation(ani);//添加动画
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //动画开始时调用

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //动画重复播放时
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束时调用
                TYRSplashActvity.this.jump();
            }
        });

    }

    /**
     * The target activity is read from the manifest entry "JumpGameActivity". When that entry is
     * empty, the splash just finishes without opening anything.
     */
    void jump() {
        String jumpGameActivity = TYRUtils.getJumpActivityNameByManifest(this, "JumpGameActivity");
        if (TextUtils.isEmpty(jumpGameActivity)) {
            this.finish();
        } else {
            TYRUtils.startGameMainActivity(this, jumpGameActivity);
        }
    }

    /**
     * Returning true consumes every key, Back included, so the splash cannot be dismissed from the
     * keyboard.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }
}
