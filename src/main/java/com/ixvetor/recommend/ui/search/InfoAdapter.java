/*
 * Displays searched article items in a list built on HeaderFooterAdapter. Each row shows a cover,
 * title, author, hit count and vote count, and the title's matched words are highlighted when a
 * keyword is set. The base adapter calls createItemViewHolder and then onBindItemViewHolder, which
 * hands the position to InfoViewHolder.bind. Bind reads the item's vote flags to set the pressed
 * icons and the count colour. It also routes like and dislike taps through a login check to the
 * listener set via setOnVoteClickListener, which receives the vote change and the row position.
 */
package com.ixvetor.recommend.ui.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.helper.ViewFadeUtil;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.util.HtmlUtils;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.InfoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯Adapter
 */
public class InfoAdapter extends HeaderFooterAdapter<InfoList> {

    /**
     * Only decides whether bind highlights the title: when empty, the plain title is shown. The
     * highlighted words come from each item, not from this string.
     */
    private String keyword = "";

    /**
     * Receives every vote tap that passes the login check; it must be set before such a tap,
     * because bind's handlers call it without a null check.
     */
    private NewListAdapter.OnVoteClickListener voteListener;
    /**
     * Shared by all holders and refilled from the current item on each bind, so it only holds the
     * words of the row bound most recently.
     */
    private List<String> words = new ArrayList<>();
    private String defaultText="";

    /**
     * One loader per adapter, used for both the cover and the avatar of every row.
     */
    private ImageLoader imageLoader;
    public InfoAdapter(Context context, List<InfoList> articles, String keyword) {
        super(context, articles);
        this.keyword = keyword;
        imageLoader=new ImageLoader(context);
    }
    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_search, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        ((InfoViewHolder) holder).bind(position);

    }

    public void setOnVoteClickListener(NewListAdapter.OnVoteClickListener voteListener) {
        this.voteListener = voteListener;
    }

    /**
     * Takes effect only for rows bound after this call; rows already on screen keep their
     * highlighting until they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Caches the row's views once. The unpressed like and dislike icons stay visible, and bind
     * only toggles the pressed icons drawn over them.
     */
    class InfoViewHolder extends SparseViewHolder {
        private ImageView coverImage;
        private TextView hitsText;
        private TextView votesText;
        private TextView contentText;
        private TextView usernameText;
        private ImageView userAvatar;
        private ImageView dislikeIcon;
        private ImageView dislikePressIcon;
        private ImageView likeIcon;
        private ImageView likePressIcon;
        private View likeLayout;
        private View dislikeLayout;

        public InfoViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.img_content);
            // The adapter's context must be an Activity, because this cast fails for any other
            // Context.
            int width = ScreenUtils.getScreenWidth((Activity) context);
            // Cover height follows the screen width at a 2.3:1 ratio, rounded to the nearest
            // pixel: a 1080 px screen gives 1080 / 2.3 + 0.5 = 470.06, cast to 470.
            coverImage.getLayoutParams().height = (int) (width / 2.3 + 0.5);
            hitsText = (TextView) itemView.findViewById(R.id.tv_hits);
            votesText = (TextView) itemView.findViewById(R.id.tv_votes);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            usernameText = (TextView) itemView.findViewById(R.id.tv_username);
            userAvatar = (ImageView) itemView.findViewById(R.id.img_user);
            dislikeIcon = (ImageView) itemView.findViewById(R.id.img_dislike);
            dislikePressIcon = (ImageView) itemView.findViewById(R.id.img_dislike_press);
            likeIcon = (ImageView) itemView.findViewById(R.id.img_like);
            likePressIcon = (ImageView) itemView.findViewById(R.id.img_like_press);
            likeLayout = itemView.findViewById(R.id.rl_like);
            dislikeLayout = itemView.findViewById(R.id.rl_dislike);
            likeIcon.setVisibility(View.VISIBLE);
            dislikeIcon.setVisibility(View.VISIBLE);


        }

        /**
         * Leaves the row untouched when the item is null. The click listeners capture this item
         * and position, so a tap acts on the data bound last.
         */
        public void bind(final int position) {
            final InfoList info = items.get(position);
            if (info != null) {
                // Cleared first because the list is shared across rows; getWords must return
                // non-null, or addAll throws.
                words.clear();
                words.addAll(info.getWords());
                // Only the pressed-state icons and the count colour are switched here; each branch
                // sets them because the holder may be recycled from an item with a different vote
                // state.
                if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {
                    votesText.setTextColor(context.getResources().getColor(R.color.green_two));
                    likeIcon.setVisibility(View.VISIBLE);
                    dislikeIcon.setVisibility(View.VISIBLE);
                    likePressIcon.setVisibility(View.INVISIBLE);
                    dislikePressIcon.setVisibility(View.INVISIBLE);
                }else if (info.getIsUpVote() == 1) {//赞的状态
                    votesText.setTextColor(Color.parseColor("#ffc840"));
                    likePressIcon.setVisibility(View.VISIBLE);
                    dislikePressIcon.setVisibility(View.INVISIBLE);
                } else if (info.getIsDownVote() == 1) {//踩的状态
                    votesText.setTextColor(Color.parseColor("#63b69f"));
                    likePressIcon.setVisibility(View.INVISIBLE);
                    dislikePressIcon.setVisibility(View.VISIBLE);
                }
                imageLoader.loadImage(info.getCoverImage(), coverImage, R.drawable.dft_banner);
                imageLoader.loadImage(info.getMemberSmallImg(), userAvatar);
                contentText.setText(info.getInfoTitle());
                usernameText.setText(info.getMemberPetName());
                hitsText.setText(String.valueOf(info.getHits()));
                votesText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f);
                votesText.setText(info.getVoteNumShow());
                // The title was already set as plain text above; here it is replaced by a version
                // in which the item's words are coloured with search_key_color.
                if (!TextUtils.isEmpty(keyword)) {
                    String targetStr=info.getInfoTitle();
                    if (info.getInfoTitle() != null) {
                        contentText.setText(HtmlUtils.highlight(
                                context,targetStr,
                                R.color.search_key_color,
                                words.toArray(new String[words.size()])));
                    }
                } 
                // Avatar and name both open the author's profile by member id, one through an
                // ARouter path and the other through NavigationUtil.
                userAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/mine/personalinfo").withString("memberId",info.getMemberId()).navigation();
                    }
                });
                usernameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.openPersonalInfo(info.getMemberId());
                    }
                });
                // Dislike tap: nothing happens unless ensureLoggedIn returns true. The count turns
                // the dislike colour at once and the icons cross-fade, but the handler leaves
                // info's vote flags unchanged.
                dislikeLayout.setOnClickListener(new View.OnClickListener() {//点击踩
                    @Override
                    public void onClick(View v) {
                        if (NavigationUtil.ensureLoggedIn(context)) {
                            votesText.setTextColor(Color.parseColor("#63b69f"));
                            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {//无状态
                                // onVote's first argument is -1 only when the tap repeats the
                                // current vote, otherwise 1. The second is the tapped direction,
                                // -1 for dislike, so from no vote this sends (1, -1).
                                voteListener.onVote(1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikeIcon, dislikePressIcon, 1000);

                            } else if (info.getIsUpVote() == 1) {//赞的状态
                                voteListener.onVote(1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                // Switching from a like: the pressed like icon fades out over 800
                                // ms while the pressed dislike fades in over 1000 ms.
                                ViewFadeUtil.crossFadeSwitch(likePressIcon, likeIcon, 800);
                                ViewFadeUtil.crossFadeSwitch(dislikeIcon, dislikePressIcon, 1000);

                            } else if (info.getIsDownVote() == 1) {//踩的状态
                                // A repeated dislike sends (-1, -1) and fades the pressed dislike
                                // icon back out.
                                voteListener.onVote(-1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikePressIcon, dislikeIcon, 1000);
                            }
                        }
                    }
                });
                // Like tap mirrors the dislike handler with direction 1: it sends (1, 1) from no
                // vote or from a dislike, and (-1, 1) when already liked.
                likeLayout.setOnClickListener(new View.OnClickListener() { //点击赞
                    @Override
                    public void onClick(View v) {
                        if (NavigationUtil.ensureLoggedIn(context)) {
                            votesText.setTextColor(Color.parseColor("#ffc840"));

                            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {//无状态
                                voteListener.onVote(1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likeIcon, likePressIcon, 1000);

                            } else if (info.getIsUpVote() == 1) {//赞的状态
                                voteListener.onVote(-1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likePressIcon, likeIcon, 1000);

                            } else if (info.getIsDownVote() == 1) {//踩的状态
                                voteListener.onVote(1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                // Leaving a dislike: its pressed icon fades out over 800 ms while
                                // the pressed like fades in over 1000 ms.
                                ViewFadeUtil.crossFadeSwitch(dislikePressIcon, dislikeIcon, 800);
                                ViewFadeUtil.crossFadeSwitch(likeIcon, likePressIcon, 1000);

                            }
                        }

                    }
                });

            }


        }


    }

}
