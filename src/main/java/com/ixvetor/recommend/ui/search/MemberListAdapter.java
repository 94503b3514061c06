/*
 * Recycler adapter for member search results: each row shows a member's avatar, pet name, sign
 * info and a follow badge. Tapping the avatar opens the member's personal info page. Tapping the
 * follow area, once the login check passes, flips the badge at once and hands the requested follow
 * state and row position to the OnFollowClickListener. The item's own follow flag is left
 * untouched here.
 */
package com.ixvetor.recommend.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.MemberList;

import java.util.List;

public class MemberListAdapter extends HeaderFooterAdapter<MemberList> {

    private OnFollowClickListener followListener;


    public MemberListAdapter(Context context, List<MemberList> list) {
        super(context, list);
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_relevant_user, parent, false));
    }


    public interface OnFollowClickListener {
        /**
         * state is 1 when the tap asks to follow, and 0 when it asks to unfollow or when the
         * current follow flag is neither 0 nor 1.
         */
        void onFollow(int state, int position);
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        followListener = listener;
    }

    class MemberViewHolder extends SparseViewHolder {

        private ImageView followIcon;
        private ImageView avatar;

        private TextView followText;
        private TextView nameText;
        private TextView descText;

        private LinearLayout followLayout;

        public MemberViewHolder(View itemView) {
            super(itemView);
            followIcon = itemView.findViewById(R.id.img_follow);
            avatar = itemView.findViewById(R.id.img_avatar);
            followText = itemView.findViewById(R.id.tv_follow);
            nameText = itemView.findViewById(R.id.tv_username);
            descText = itemView.findViewById(R.id.tv_desc);
            followLayout = itemView.findViewById(R.id.ll_follow);
        }

        public void bind(final int position) {
            // A null entry leaves the holder's views and click listeners exactly as the previous
            // bind left them.
            final MemberList item = items.get(position);
            if (item != null) {

                // isFollow 1 shows the followed badge in grey #778c99 and isFollow 0 the
                // unfollowed badge in yellow #ffc840; any other value hides both icon and text.
                if (item.getIsFollow() == 1) {
                    followIcon.setVisibility(View.VISIBLE);
                    followText.setVisibility(View.VISIBLE);
                    followIcon.setImageResource(R.drawable.has_follow);
                    followText.setText("已关注");
                    followText.setTextColor(Color.parseColor("#778c99"));
                } else if (item.getIsFollow() == 0) {
                    followIcon.setVisibility(View.VISIBLE);
                    followText.setVisibility(View.VISIBLE);
                    followIcon.setImageResource(R.drawable.follow);
                    followText.setText("未关注");
                    followText.setTextColor(Color.parseColor("#ffc840"));
                } else {
                    followIcon.setVisibility(View.GONE);
                    followText.setVisibility(View.GONE);
                }


                util.loadAvatar(item.getMemberSmallImg(), avatar);
                nameText.setText(item.getMemberPetName());
                descText.setText(item.getSignInfo());

                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.openPersonalInfo(item.getMemberId());
                    }
                });

                followLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the login check fails, the tap does nothing further: the badge and
                        // the listener are not touched.
                        if (!NavigationUtil.ensureLoggedIn(context)) {
                            return;
                        }
                        // Worked case: isFollow 1 switches the badge to unfollowed and reports
                        // onFollow(0, position); isFollow 0 switches it to followed and reports
                        // onFollow(1, position); any other value leaves the badge alone but still
                        // reports 0.
                        int state = 0;
                        if (item.getIsFollow() == 1) {
                            followText.setTextColor(Color.parseColor("#ffc840"));
                            followIcon.setImageResource(R.drawable.follow);
                            followText.setText("未关注");
                        } else if (item.getIsFollow() == 0) {
                            followIcon.setImageResource(R.drawable.has_follow);
                            followText.setText("已关注");
                            followText.setTextColor(Color.parseColor("#778c99"));
                            state = 1;
                        }
                        // Because item.getIsFollow() is not updated here, a second tap before the
                        // model changes or the row is rebound sends the same state again.
                        if (followListener != null) {
                            followListener.onFollow(state, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        ((MemberViewHolder) holder).bind(position);
    }
}
