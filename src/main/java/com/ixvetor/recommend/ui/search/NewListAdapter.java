/*
 * Recycler adapter for recommended content cards: each row shows a cover image, title, author, hit
 * count and a vote count with like and dislike controls. Symposium rows hide the vote controls and
 * show a type icon instead. Tapping the cover reports the item id to the OnItemClickListener, and
 * the avatar or name opens the author's profile. Like and dislike taps, after a login check,
 * cross-fade the icons and send the requested vote change to the OnVoteClickListener without
 * touching the item's vote flags.
 */
package com.ixvetor.recommend.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.helper.ViewFadeUtil;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.NewList;

import java.util.List;

public class NewListAdapter extends HeaderFooterAdapter<NewList> {

    /**
     * The vote handlers call this without a null check, so it has to be set before the user can
     * tap like or dislike.
     */
    private OnVoteClickListener voteListener;
    private OnItemClickListener itemClickListener;

    public NewListAdapter(Context context, List<NewList> list) {
        super(context, list);
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new NewListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend, parent, false));
    }

    class NewListViewHolder extends SparseViewHolder {

        private ImageView coverImage;
        private ImageView avatar;
        private ImageView likeIcon;
        private ImageView likePressedIcon;
        private ImageView dislikeIcon;
        private ImageView dislikePressedIcon;
        private ImageView subjectTypeIcon;

        private TextView hitsText;
        private TextView voteText;
        private TextView titleText;
        private TextView userNameText;

        private View likeLayout;
        private View dislikeLayout;


        public NewListViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.img_content);
            // Cover height is screen width divided by 2.3, rounded to the nearest pixel: a
            // 1080-pixel-wide screen gives 1080 / 2.3 + 0.5 = 470.06, so 470. The cast requires
            // the adapter's context to be an Activity.
            coverImage.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth((Activity) context) / 2.3 + 0.5);
            hitsText = itemView.findViewById(R.id.tv_hits);
            voteText = itemView.findViewById(R.id.tv_votes);
            titleText = itemView.findViewById(R.id.tv_content);
            userNameText = itemView.findViewById(R.id.tv_username);
            avatar = itemView.findViewById(R.id.img_user);
            dislikeIcon = itemView.findViewById(R.id.img_dislike);
            dislikePressedIcon = itemView.findViewById(R.id.img_dislike_press);
            subjectTypeIcon = itemView.findViewById(R.id.img_subject_type);
            likeIcon = itemView.findViewById(R.id.img_like);
            likePressedIcon = itemView.findViewById(R.id.img_like_press);
            likeLayout = itemView.findViewById(R.id.rl_like);
            dislikeLayout = itemView.findViewById(R.id.rl_dislike);
            // Defaults for a fresh holder; bind overwrites these for non-null items, except the
            // like and dislike icons when no vote branch matches.
            likeIcon.setVisibility(View.VISIBLE);
            dislikeIcon.setVisibility(View.VISIBLE);
            subjectTypeIcon.setVisibility(View.GONE);
        }

        public void bind(final int position) {
            final NewList item = items.get(position);
            if (item != null) {
                // Only the exact string 1 marks a symposium; null or any other value takes the
                // voting layout.
                if ("1".equals(item.getIsSymposium())) {
                    likeLayout.setVisibility(View.INVISIBLE);
                    dislikeLayout.setVisibility(View.INVISIBLE);
                    voteText.setVisibility(View.INVISIBLE);
                    // The addRule calls replace the anchor already stored for LEFT_OF. A recycled
                    // holder that switches layout therefore moves the hit count next to the
                    // subject icon in this branch and next to the like area in the other.
                    subjectTypeIcon.setVisibility(View.VISIBLE);
                    ((RelativeLayout.LayoutParams) hitsText.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.img_subject_type);
                } else {
                    likeLayout.setVisibility(View.VISIBLE);
                    dislikeLayout.setVisibility(View.VISIBLE);
                    voteText.setVisibility(View.VISIBLE);
                    subjectTypeIcon.setVisibility(View.GONE);
                    ((RelativeLayout.LayoutParams) hitsText.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.rl_like);
                }

                // No vote gives the green_two colour with both plain icons, an up vote gives
                // yellow with the pressed like icon, and a down vote gives green #63b69f with the
                // pressed dislike icon. Any other combination, such as an up vote of 2, matches no
                // branch and keeps what the previous bind set.
                if (item.getIsUpVote() == 0 && item.getIsDownVote() == 0) {
                    voteText.setTextColor(context.getResources().getColor(R.color.green_two));
                    likeIcon.setVisibility(View.VISIBLE);
                    likePressedIcon.setVisibility(View.GONE);
                    dislikeIcon.setVisibility(View.VISIBLE);
                    dislikePressedIcon.setVisibility(View.GONE);
                } else if (item.getIsUpVote() == 1) {
                    voteText.setTextColor(Color.parseColor("#ffc840"));
                    likeIcon.setVisibility(View.GONE);
                    likePressedIcon.setVisibility(View.VISIBLE);
                    dislikeIcon.setVisibility(View.VISIBLE);
                    dislikePressedIcon.setVisibility(View.GONE);
                } else if (item.getIsDownVote() == 1) {
                    voteText.setTextColor(Color.parseColor("#63b69f"));
                    likeIcon.setVisibility(View.VISIBLE);
                    likePressedIcon.setVisibility(View.GONE);
                    dislikeIcon.setVisibility(View.GONE);
                    dislikePressedIcon.setVisibility(View.VISIBLE);
                }

                util.loadImage(item.getCoverImage(), coverImage, R.drawable.dft_banner);
                util.loadAvatar(item.getMemberSmallImg(), avatar);
                titleText.setText(item.getInfoTitle());
                userNameText.setText(item.getMemberPetName());
                hitsText.setText(String.valueOf(item.getHits()));
                voteText.setText(item.getVoteNumShow());
                // The text size drops to 13sp only when the shown text is exactly the 投票 label
                // rather than a count. It is set back to 14sp on every other bind, so recycled
                // rows don't keep the smaller size.
                if ("投票".equals(item.getVoteNumShow())) {
                    voteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    voteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }


                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Item clicks come only from the cover image, and they report the content
                        // id together with the position captured at bind time.
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(item.getCustomInfoId(), position);
                        }
                    }
                });
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.openPersonalInfo(item.getMemberId());
                    }
                });
                userNameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.openPersonalInfo(item.getMemberId());
                    }
                });

                dislikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NavigationUtil.ensureLoggedIn(context)) {
                            return;
                        }
                        // The colour switches to the dislike green before the branch runs, even
                        // when the tap withdraws an existing down vote.
                        voteText.setTextColor(Color.parseColor("#63b69f"));
                        // Trace: with no vote, onVote(1, -1, ...) is sent. With an up vote, the
                        // same call is sent while the pressed like icon fades out in 800 ms and
                        // the dislike icon fades in over 1000 ms. With a down vote, onVote(-1, -1,
                        // ...) is sent and the dislike icon fades back.
                        if (item.getIsUpVote() == 0 && item.getIsDownVote() == 0) {
                            voteListener.onVote(1, -1, item.getCustomInfoId(), item.getVoteNum(), position);
                            ViewFadeUtil.crossFadeSwitch(dislikeIcon, dislikePressedIcon, 1000);
                        } else if (item.getIsUpVote() == 1) {
                            voteListener.onVote(1, -1, item.getCustomInfoId(), item.getVoteNum(), position);
                            ViewFadeUtil.crossFadeSwitch(likePressedIcon, likeIcon, 800);
                            ViewFadeUtil.crossFadeSwitch(dislikeIcon, dislikePressedIcon, 1000);
                        } else if (item.getIsDownVote() == 1) {
                            voteListener.onVote(-1, -1, item.getCustomInfoId(), item.getVoteNum(), position);
                            ViewFadeUtil.crossFadeSwitch(dislikePressedIcon, dislikeIcon, 1000);
                        }
                    }
                });

                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NavigationUtil.ensureLoggedIn(context)) {
                            return;
                        }
                        voteText.setTextColor(Color.parseColor("#ffc840"));
                        // Mirror of the dislike handler with into = 1. No vote sends onVote(1, 1,
                        // ...), and an up vote sends onVote(-1, 1, ...). A down vote sends
                        // onVote(1, 1, ...) while the dislike icon fades back in 800 ms and the
                        // like icon fades in over 1000 ms.
                        if (item.getIsUpVote() == 0 && item.getIsDownVote() == 0) {
                            voteListener.onVote(1, 1, item.getCustomInfoId(), item.getVoteNum(), position);
                            ViewFadeUtil.crossFadeSwitch(likeIcon, likePressedIcon, 1000);
                        } else if (item.getIsUpVote() == 1) {
                            voteListener.onVote(-1, 1, item.getCustomInfoId(), item.getVoteNum(), position);
                            ViewFadeUtil.crossFadeSwitch(likePressedIcon, likeIcon, 1000);
                        } else if (item.getIsDownVote() == 1) {
                            voteListener.onVote(1, 1, item.getCustomInfoId(), item.getVoteNum(), position);
                            ViewFadeUtil.crossFadeSwitch(dislikePressedIcon, dislikeIcon, 800);
                            ViewFadeUtil.crossFadeSwitch(likeIcon, likePressedIcon, 1000);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        ((NewListViewHolder) holder).bind(position);
    }

    public interface OnVoteClickListener {
        /**
         * state is -1 when the tap hits the vote already active and 1 otherwise; into is 1 for
         * like and -1 for dislike; voteNum is the item's count before the tap, passed unchanged.
         */
        void onVote(int state, int into, String customInfoId, int voteNum, int position);
    }

    public void setOnVoteClickListener(OnVoteClickListener listener) {
        voteListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String customInfoId, int position);
    }
}
