/*
 * Loads an avatar into an ImageView. An empty path gets a bundled default image, and any other
 * path goes through a circular-cropped Glide request.
 */
package cn.brarorix.client.user.toolwrap;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.brarorix.client.user.R;
import cn.brarorix.commonlib.utils.glide.GlideCircleTransform;

import com.bumptech.glide.Glide;

public class ImageLoader {


    public static void loadUserAvater(Context context, @Nullable String path, ImageView imageView) {
        if (context == null || imageView==null){
            return;
        }
        // A null or empty path skips Glide and sets the default drawable directly. A null context
        // or view has already returned with no change.
        if (TextUtils.isEmpty(path)) {
            imageView.clearAnimation();
            imageView.setImageResource(R.drawable.icon_default_avater);
        } else {
            // The placeholder shows while Glide loads, and the default avatar replaces a failed
            // load.
            Context applicationContext = context.getApplicationContext();
            Glide.with(applicationContext).load(path).placeholder(R.drawable.iconfont_default_headpic).error(R
                    .drawable.icon_default_avater).crossFade(500).bitmapTransform(new GlideCircleTransform(context)).into(imageView);
        }
    }

}
