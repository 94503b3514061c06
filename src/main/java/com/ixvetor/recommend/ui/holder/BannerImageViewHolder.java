/*
 * Builds and binds one banner page for the recommendation header. createView inflates item_banner
 * and keeps its image view and an image loader in fields. onBind then loads the banner image into
 * that view and sets a click handler that routes on the banner's fields. Because the view and
 * loader are held in fields, each holder serves one page, and createView must run before onBind.
 */
package com.ixvetor.recommend.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.BannerList;
import com.ixvetor.recommend.ui.navigation.Navigator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerImageViewHolder implements MZViewHolder<BannerList> {

    private ImageView bannerImage;
    private ImageLoader imageLoader;


    @Override
    public View createView(Context context) {
        imageLoader = new ImageLoader(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner,null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);

        return view;
    }

    @Override
    public void onBind(final Context context, int position, final BannerList bannerBean) {
        // dft_banner is the fallback drawable shown while loading or when loading fails.
        imageLoader.loadImage(bannerBean.getBannerImg(),bannerImage, R.drawable.dft_banner);
        bannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null URL makes the tap do nothing.
                if (bannerBean.getBannerUrl() != null) {
                    // The external-browser flag takes precedence over the relation type. Otherwise
                    // type 1 opens an inner page, type 2 opens an article only when member info
                    // exists, and type 3 opens a subject by relation id. Any other type does
                    // nothing.
                    if ("1".equals(bannerBean.getIsExtBrowsers())) {
                        AppUtils.openBrowser(context,bannerBean.getBannerUrl());
                    }else if ("1".equals(bannerBean.getBannerRelType())) {  //内页
                        NavigationUtil.openInnerPage(context,bannerBean.getBannerUrl());
                    } else if ("2".equals(bannerBean.getBannerRelType())) {   //文章
                        if (bannerBean.getMemberInfo() != null) {
                            NavigationUtil.openArticleWebWithInfo(context, bannerBean.getBannerUrl(), bannerBean.getBannerRelId(), bannerBean.getMemberInfo().getMemberId(),bannerBean.getMemberInfo().getMemberBigImg(), 1);
                        }
                    }else if ("3".equals(bannerBean.getBannerRelType())){  //专题
                        Navigator.startSubject(context,bannerBean.getBannerRelId());
                    }

                }

            }
        });
    }
}
