/*
 * Shows an ad carousel built from the ad list in TYAppService.sNewInitSdkBean: one ImageView per
 * entry inside a ViewPager, with each image loaded through HttpUtils when its page is created. A
 * single-thread scheduler advances the shared volatile currentItem and posts an empty message to a
 * Handler, which moves the pager. Manual swipes write back into currentItem through
 * onPageSelected. A tap passes the entry's url to an OnImgClick listener if one is set, or else to
 * jump. Detaching shuts the scheduler down, and re-attaching starts a new one.
 */
package com.sdk.tysdk.ui.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sdk.tysdk.bean.ADListBean;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.Ry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class SlideShowView extends FrameLayout {

    /**
     * Ad entries shown as pages. initData replaces this with TYAppService.sNewInitSdkBean.adlist
     * when that list is non-null; otherwise it stays empty and no pages are built.
     */
    List<ADListBean> imageUrls = new ArrayList<>();

    /**
     * 上下文
     */
    private Context context;

    /**
     * 自动轮播的时间间隔
     */
    private static final int TIME_INTERVAL = 5;
    /**
     * 判断是否停止自动轮播
     */
    private static final boolean isAutoPlay = true;


    /**
     * 装ImageView的数组
     */
    private List<ImageView> imageViewsList;
    /**
     * 定时任务
     */
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * 当前轮播页
     */
    private volatile int currentItem = 0;

    private static final int IMAGE_COUNT = 1;

    private ViewPager viewPager;
    /**
     * Must be set by the host before a tap reaches jump; while it is null, taps without an
     * OnImgClick listener do nothing.
     */
    public Activity mActivity;

    /**
     * When a listener is set, it receives every non-empty url that is tapped, and jump is skipped.
     */
    public interface OnImgClick {
        void onClick(String url);
    }


    public SlideShowView(Context context) {
        this(context,null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initData must run first: it builds the pager that startPlay needs, and with no ads startPlay
     * returns without creating a scheduler.
     */
    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;


        //初始化图片资源
        initData();
        //开始轮播效果
        startPlay();
    }


    /**
     * 跳转
     */
    private void jump(String url) {
        if(TextUtils.isEmpty(url))
        {
            return;
        }
        if(mActivity == null){
            return;
        }

        // There are two paths. When AppUtils.TYAPP reports true, the url goes as extra sdkurl in
        // an ACTION_VIEW intent typed tysdk/; otherwise it opens as a data URI. Failures to start
        // an activity are only printed.
        boolean tyapp = AppUtils.TYAPP(mActivity);
        if (tyapp) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("tysdk/");
                intent.putExtra("sdkurl", url);
                mActivity.startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if(TextUtils.isEmpty(url)){
                return;
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    private OnImgClick mOnImgClick;

    public void setOnImgClick(OnImgClick onImgClick) {
        mOnImgClick = onImgClick;
    }


    /**
     * 开始轮播图切换，没有广告时不轮播
     */
    private void startPlay() {
        // viewPager is set only by initUI when there is at least one ad, so this check also
        // guarantees SlideShowTask never takes a modulo by a zero size.
        if (viewPager == null) {
            return;
        }
        // A new executor is made each time, since a shut-down one rejects tasks. The first advance
        // comes after 1 second, then one every 4 seconds.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(), 1, 4, TimeUnit.SECONDS);
    }


    /**
     * 停止轮播图切换
     */
    private void stopPlay() {
        scheduledExecutorService.shutdown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an executor that a detach has shut down. The first attach after
        // construction finds it running and does nothing, and an ad-less view never has one.
        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scheduledExecutorService != null) {
            stopPlay();
        }
    }


    /**
     * 初始化相关Data
     */
    private void initData() {
        // Created before the early return, so getCount and destoryBitmaps see an empty list rather
        // than null.
        imageViewsList = new ArrayList<>();
        if(TYAppService.sNewInitSdkBean == null){
            return;
        }
        List<ADListBean> adlist =  TYAppService.sNewInitSdkBean.adlist;

        if(null!= adlist){
            imageUrls = adlist;
        }
        initUI(context);

    }


    /**
     * 初始化Views等UI
     */
    private void initUI(Context context) {
        if(imageUrls.size() <= 0){
            return;
        }
        // The inflated layout must hold a ViewPager with id Ry.id.viewPager.
        LayoutInflater.from(context).inflate(Ry.layout.tysdkn_ssv, this, true);


        for (ADListBean temp : imageUrls) {

            ImageView view = new ImageView(context);
            // The tag carries the bean, so instantiateItem can read its img and url.
            view.setTag(temp);

            view.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViewsList.add(view);

        }

        viewPager = findViewById(Ry.id.viewPager);
        // 设置可以获取焦点
        viewPager.setFocusable(true);
        /**
         * 设置ViewPager的适配器
         */
        viewPager.setAdapter(new MyPagerAdapter());
        /**
         * 设置ViewPager的切换监听
         */
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * 填充ViewPager的页面适配器
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViewsList.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Each instantiation starts a load through HttpUtils, which checks the memory cache
            // first, so returning to a page is usually served from memory.
            ImageView imageView = imageViewsList.get(position);
            final ADListBean tag = (ADListBean) imageView.getTag();
            HttpUtils.onNetAcition(imageView,tag.img);
            ((ViewPager) container).addView(imageViewsList.get(position));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String url = tag.url;
                    // With a listener set, jump is never called, even when the url is empty.
                    if(null!= mOnImgClick){
                        if(!TextUtils.isEmpty(url)){
                            mOnImgClick.onClick(url);
                        }
                        return ;
                    }
                    jump(url);
                }
            });
            return imageViewsList.get(position);
        }

        @Override
        public int getCount() {
            return imageViewsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        boolean isAutoPlay = false;

        /**
         * States 1, 2 and 0 are dragging, settling and idle. isAutoPlay here is this listener's
         * own flag: a drag that settles onto another page sets it true, so only a drag released
         * without a page change wraps around. Example with 3 pages: dragging past the last page
         * (index 2) and releasing goes to 0; doing the same at index 0 goes to 2.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 1:// 手势滑动中
                    isAutoPlay = false;
                    break;
                case 2:// 界面切换中
                    isAutoPlay = true;
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕

                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                        viewPager.setCurrentItem(0);

                    } else if (viewPager.getCurrentItem() == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);

                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Keeps the timer in step, so automatic advance continues from the page the user
            // chose.
            currentItem = pos;

        }
    }


    /**
     * 执行轮播图切换任务
     */
    private class SlideShowTask implements Runnable {

        @Override
        public void run() {
            // Runs on the scheduler thread and only computes the next index, leaving the pager
            // change to the handler. Example with 3 images: item 2 becomes (2 + 1) % 3 = 0.
            synchronized (viewPager) {
                currentItem = (currentItem +1) % imageViewsList.size();

                //这里采用主动发送一个空信息,并发送出去,
                handler.obtainMessage().sendToTarget();
            }
        }

    }

    /**
     * Created with the current thread's looper during field initialization, before the constructor
     * starts the timer, so setCurrentItem runs on the thread that built the view.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewPager.setCurrentItem(currentItem);
        }

    };


    /**
     * 回收bitmap
     */
    public void destoryBitmaps() {
        // Only detaches each drawable's callback from its view; the drawables stay set and are not
        // recycled.
        for (int i = 0; i < imageViewsList.size(); i++) {
            if(null == imageViewsList || imageViewsList.size()==0){
                return ;
            }
            ImageView imageView = imageViewsList.get(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                //解除drawable对view的引用
                drawable.setCallback(null);
            }
        }
    }

}
