/*
 * Shows searched users as avatar-and-name rows built on HeaderFooterAdapter, inflating
 * item_seach_result and binding each MemberList through MemberViewHolder.bind.
 */
package com.ixvetor.recommend.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.MemberList;

import java.util.List;

/**
 * 搜索用户Adapter
 */
public class MemberHeaderAdapter extends HeaderFooterAdapter<MemberList> {
    private ImageLoader imageLoader;
    public MemberHeaderAdapter(Context context, List<MemberList> items) {
        super(context, items);
        imageLoader = new ImageLoader(context);
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_seach_result, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        ((MemberViewHolder) holder).bind(position);
    }

    /**
     * Holds the avatar, the name text and an extra image that is shown only on the overflow row.
     */
    class MemberViewHolder extends SparseViewHolder {
        private ImageView avatarImage;
        private TextView idText;
        private ImageView coverImage;//更多
        public MemberViewHolder(View itemView) {
            super(itemView);
            avatarImage = (ImageView) itemView.findViewById(R.id.img_avatar);
            idText = (TextView) itemView.findViewById(R.id.tv_id);
            coverImage = (ImageView) itemView.findViewById(R.id.img_cover);
        }
        /**
         * Position 4, the fifth row, becomes a more entry: the extra image is shown and the text
         * reads the more string instead of a name, while the avatar still loads from that item.
         * Every other row hides the image again, because a recycled holder may have been the more
         * row. The item is read before the check, so position 4 must exist in items.
         */
        public void bind(int position) {
            MemberList member = items.get(position);
            if(position==4){
                coverImage.setVisibility(View.VISIBLE);
                idText.setText(context.getString(R.string.more));
            }else{
                coverImage.setVisibility(View.GONE);
                idText.setText(member.getMemberPetName());
            }
            imageLoader.loadImage(member.getMemberSmallImg(), avatarImage);
        }
    }
}
