/*
 * Sets up process-wide services when the app process starts, and keeps a static reference so other
 * code can reach the application through getApp. onCreate stores the instance and then runs, in
 * order, the IM SDK setup, HaoConnect with the package version name, the social-share
 * configuration, the image loader and crash reporting. getApp returns null until onCreate has run.
 */
package com.sylatia.android_10000care.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.android_10000care.R;
import com.sylatia.android_10000care.im.TCIMManager;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.Bugly;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.common.QueuedWork;

public class App extends MultiDexApplication {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is stored before any init call, so code reached from those calls that uses
        // getApp already gets this object.
        instance = this;

        initTCSDK();
        // getVersionName can return null here if the package lookup fails.
        HaoConnect.init(this.getApplicationContext(), getVersionName());
        initUMSetting();
        initImageLoader();
        initBugly();
    }

    public static App getApp() {
        return instance;
    }

    /**
     * Reads versionName from this app's own PackageInfo; flag 0 asks for no extra data. On
     * NameNotFoundException it prints the stack trace and returns null.
     */
    public String getVersionName() {
        String version = null;

        try {
            PackageManager pm = getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo(getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    private void initUMSetting() {
        Config.DEBUG = true;
        UMShareAPI.get(this);


        QueuedWork.isUseThreadPool = false;

        // 微信 appid appsecret
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        Config.DEBUG = true;
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

    }

    public void initTCSDK() {
        TCIMManager.init(getApplicationContext());
    }

    public void initBugly() {
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initImageLoader() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Defaults for every display call: cache in memory and on disk, and decode as RGB_565 (2
        // bytes per pixel instead of 4 for ARGB_8888). photo_none is shown while loading, for an
        // empty URI and on failure.
        DisplayImageOptions defaultOptions = builder.cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.drawable.photo_none)
                .showImageForEmptyUri(R.drawable.photo_none)
                .showImageOnFail(R.drawable.photo_none)
                .build();

        // Three loader threads run at NORM_PRIORITY - 2, which is 3. Decoded images kept in memory
        // are capped at 480x800. The weak-reference memory cache is sized at 2 * 1024 * 1024 =
        // 2,097,152 bytes. The disk cache holds 50 MiB (52,428,800 bytes) and at most 1000 files.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(1000)
                .defaultDisplayImageOptions(defaultOptions);

        // The ImageLoader singleton must be initialised before any display call, which is why this
        // runs at process start.
        ImageLoader.getInstance().init(config.build());
    }

}
