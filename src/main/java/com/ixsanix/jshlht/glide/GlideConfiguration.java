/*
 * Configures Glide for the app through an AppGlideModule. applyOptions puts the disk cache in a
 * glide_cache directory capped at 20 MB, and raises the default memory cache and bitmap pool sizes
 * by 20 percent. registerComponents makes Glide load GlideUrl requests through an OkHttp client
 * with 10-second connect and read timeouts. getCacheFile picks the cache directory, and
 * getOkHttpClient builds a new client each time it is called.
 */
package com.ixsanix.jshlht.glide;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 自定义Glide的配置
 */
public class GlideConfiguration extends AppGlideModule {

    // 磁盘缓存最大的值 20兆
    public static final int IMAGE_DISK_CACHE_MAX_SIZE = 20 * 1024 * 1024;

    /**
     * 禁用清单解析
     *
     * @return 是否解析清单
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // With manifest parsing off, Glide does not look for GlideModule entries declared in
        // AndroidManifest.xml and uses only this annotated module.
        return false;
    }


    /**
     * Picks the cache root from storage state. When external storage is mounted, the root is the
     * app's external cache directory plus the package name. If that directory is null, the root is
     * the external storage root plus the package name. Otherwise the root is the internal files
     * directory. glide_cache is created under whichever root is chosen.
     */
    private File getCacheFile(Context context) {
        String path;
        //判断存储卡是否挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //外部储存可用
            File file = context.getExternalCacheDir();
            if (file == null) {
                // getExternalCacheDir can return null even while storage reports mounted, so the
                // path falls back to the external storage root instead.
                path = Environment.getExternalStorageDirectory().getPath() + File.separator + context.getPackageName();
            } else {
                path = file.getAbsolutePath() + File.separator + context.getPackageName();
            }
        } else {
            path = context.getFilesDir().getAbsolutePath();
        }
        File cacheFile = new File(path, "glide_cache");
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return cacheFile;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        //磁盘缓存
        builder.setDiskCache(() -> DiskLruCacheWrapper.create(getCacheFile(context), IMAGE_DISK_CACHE_MAX_SIZE));

        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();

        // 内存值的大小（以字节为单位），当前设备可以分配给每个应用程序的 MemoryCache
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        //内存值的大小（以字节为单位），可以保留当前设备的 Bitmap 数据
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();

        //设置MemoryCache，扩大一些 默认值的百分之20
        int customMemoryCacheSize = (int) (defaultMemoryCacheSize * 1.2);
        builder.setMemoryCache(new LruResourceCache(customMemoryCacheSize));

        //Bitmap 缓存的大小也扩大一些 默认值的百分之20
        int customBitmapPoolSize = (int) (defaultBitmapPoolSize * 1.2);
        //替换现有的BitmapPool:
        builder.setBitmapPool(new LruBitmapPool(customBitmapPoolSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        //替换 GlideUrl loader工厂。使得Glide和Okhttp结合起来加载网络请求
        registry.replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(getOkHttpClient()));
    }

    private static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A request that takes more than 10 seconds to connect, or more than 10 seconds between
        // reads, fails with a timeout.
        OkHttpClient okHttpClient = builder.connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .build();
        return okHttpClient;
    }
}
