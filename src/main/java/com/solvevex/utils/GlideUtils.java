/*
 * Loads images into ImageViews through Glide with fixed placeholders and optional circle cropping
 * or square resizing. A single lazily created instance is reached through getGlideUtils and holds
 * no state of its own.
 */
package com.solvevex.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvevex.app.R;
import com.solvevex.library.utils.ResourceUtils;
import com.solvevex.library.widget.GlideCircleTransfromUtil;

public class GlideUtils {
    private static GlideUtils glideUtils;
    private GlideUtils() {

    }
    public static GlideUtils getGlideUtils() {
        // Lazy creation on first call; later calls return the same object.
        if (null==glideUtils) {
            glideUtils=new GlideUtils();
        }
        return glideUtils;
    }
    //加载图片
    public void disPlay(Context context,ImageView imageView,String url){
        // Only this method catches exceptions, so a failure in Glide.with or the load chain is
        // logged here instead of reaching the caller; the other methods let it propagate.
        try{
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.default_logo)
                    .thumbnail(0.1f)
                    .into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //按指定尺寸加载图片
    public void disPlaySize(Context context,ImageView imageView,String url,int demanId){
        // The dimension resource gives one value used for both width and height, so the result is
        // always requested as a square.
        int size = ResourceUtils.getDimens(context,demanId);
        Glide.with(context)
                .load(url)
                .override(size,size)
                .into(imageView);
    }
    //显示圆形图片
    public void disPlayCircle(Context context,ImageView imageView,String url){
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_user_head)
                .transform(new GlideCircleTransfromUtil(context))
                .into(imageView);
    }

    //显示圆形图片
    public void disPlayCircleSize(Context context,ImageView imageView,String url,int demanId){
        int size = ResourceUtils.getDimens(context,demanId);
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.icon_user_head)
                .transform(new GlideCircleTransfromUtil(context))
                .override(size,size)
                .thumbnail(0.1f)
                .into(imageView);
    }

}
