/*
 * RecyclerView adapter for a list of CollectInfo entries, built on HeaderFooterAdapter with three
 * view types: item rows, a single empty-state row and an optional footer. Full binds go through
 * bindViewHolder, which fills a CollectViewHolder; updateItem triggers a payload rebind that
 * refreshes only the vote icons, hit count and vote text. Vote taps need a login, switch icons
 * with cross-fades and report the change to OnVoteListener, while cover and title taps and cover
 * long taps go to OnItemClickListener. The adapter never alters CollectInfo; new vote state
 * arrives only through updateItem or setData.
 */
package com.ixvetor.mine.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.helper.ViewFadeUtil;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.entities.CollectInfo;

import java.util.List;

public class CollectAdapter extends HeaderFooterAdapter<CollectInfo> {
    /**
     * Whether a footer row follows the items; setFooterShown only stores it, so the row appears or
     * vanishes at the next notify call.
     */
    private   boolean   footerShown             = false;
    private OnItemClickListener itemClickListener;



    /**
     * Both methods receive the adapter position captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemLongClick(int position);
        void onItemClick(int position);
    }

    public CollectAdapter(Context context, List list) {
        super(context, list);
    }
    /**
     * Type 1 is an item row and 2 the empty-state row; any other type, in practice the 0 returned
     * for the footer, gets a footer holder.
     */
    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        SparseViewHolder holder;
        if (viewType == 1) {
            holder = new CollectViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_collect, parent, false));
        } else if (viewType == 2) {
            holder = new NullViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_null, parent, false));
        } else {
            // Inflated with no parent, so layout params are set by hand to give the footer full
            // width and its own height.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(v);
        }
        return holder;
    }
    /**
     * Left empty because binding happens in bindViewHolder, reached from the onBindViewHolder
     * override that takes payloads.
     */
    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {

    }
    public void bindViewHolder(SparseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // No payload means a full bind; a payload from updateItem means only the vote state is
        // refreshed from items at that position.
        if (payloads.isEmpty()) {
            if (holder instanceof CollectViewHolder) {
                ((CollectViewHolder) holder).bind(position);
            }
        } else {
            ((CollectViewHolder) holder).bindVoteState(items.get(position));
        }
    }
    private OnVoteListener voteListener;

    /**
     * countChange is 1 or -1 and voteType is 1 for like or -1 for dislike; num is
     * info.getVoteNum() at tap time.
     */
    public interface OnVoteListener {
        void onVote(int countChange, int voteType, String customInfoId, int num, int position);
    }


    public void setVoteListener(OnVoteListener l) {
        voteListener = l;
    }
    public void setItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    /**
     * Replaces the list and passes the item as payload, so bindViewHolder refreshes only the vote
     * widgets at that position instead of rebinding the row.
     */
    public void updateItem(List<CollectInfo> items, int position) {
        this.items = items;
        notifyItemChanged(position, this.items.get(position));
    }


    public void setFooterShown(boolean footerShown) {
        this.footerShown = footerShown;
    }
    /**
     * Replaces the list and redraws every row; a null list leaves only the footer, if enabled.
     */
    public void setData(List<CollectInfo> infos) {
        this.items = infos;
        notifyDataSetChanged();
    }

    public boolean isFooterShown() {
        return footerShown;
    }
    /**
     * Null items give 1 with the footer on and 0 with it off; an empty list gives 1, the
     * empty-state row, whatever the footer flag; five items with the footer on give 6.
     */
    @Override
    public int getItemCount() {
        int shownFooterSize = footerShown ? 1 : 0;
        return items != null ? (items.size() > 0 ? items.size() + shownFooterSize : 1) : shownFooterSize;
    }
    /**
     * With five items and the footer on, position 5 is type 0 and positions 0 to 4 are type 1; an
     * empty list makes its one position type 2, and null items still take the first branch, so a
     * lone footer is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() > 0) {
            return ((position + 1) == getItemCount() && isFooterShown()) ? 0 : 1;
        } else {
            return 2;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindViewHolder((SparseViewHolder) holder, position, payloads);
    }
    class CollectViewHolder extends SparseViewHolder {

        private TextView hitsText;
        private TextView votesText;
        private TextView contentText;
        private TextView usernameText;
        private View      likeLayout;
        private View      dislikeLayout;
        private ImageView coverImage;
        private ImageView avatarImage;
        private ImageView dislikeIcon;
        private ImageView likeIcon;
        private ImageView dislikePressIcon;
        private ImageView likePressIcon;

        public CollectViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.img_content);
            // Cover height is screen width divided by 2.3, rounded: a 1080-pixel screen gives
            // 469.57 + 0.5, cast to 470. The cast requires context to be an Activity.
            coverImage.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth((Activity) context) / 2.3 + 0.5);
            hitsText = (TextView) itemView.findViewById(R.id.tv_hits);
            votesText = (TextView) itemView.findViewById(R.id.tv_votes);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            usernameText = (TextView) itemView.findViewById(R.id.tv_username);
            avatarImage = (ImageView) itemView.findViewById(R.id.img_user);
            dislikeIcon = (ImageView) itemView.findViewById(R.id.img_dislike);
            dislikePressIcon = (ImageView) itemView.findViewById(R.id.img_dislike_press);
            likeIcon = (ImageView) itemView.findViewById(R.id.img_like);
            likePressIcon = (ImageView) itemView.findViewById(R.id.img_like_press);
            likeLayout = itemView.findViewById(R.id.rl_like);
            dislikeLayout = itemView.findViewById(R.id.rl_dislike);
            // Rows start with the unpressed like and dislike icons; bindVoteState then swaps in
            // pressed ones where needed.
            likeIcon.setVisibility(View.VISIBLE);
            dislikeIcon.setVisibility(View.VISIBLE);
        }
        /**
         * The up-vote flag wins if both flags are 1; if no branch matches, for example isUpVote 0
         * with isDownVote 2, icons and text color keep what the view showed before.
         */
        private void bindVoteState(final CollectInfo info) {
            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {
                votesText.setTextColor(context.getResources().getColor(R.color.green_two));
                likeIcon.setVisibility(View.VISIBLE);
                likePressIcon.setVisibility(View.GONE);
                dislikeIcon.setVisibility(View.VISIBLE);
                dislikePressIcon.setVisibility(View.GONE);
            } else if (info.getIsUpVote() == 1) {
                votesText.setTextColor(Color.parseColor("#ffc840"));
                likeIcon.setVisibility(View.GONE);
                likePressIcon.setVisibility(View.VISIBLE);
                dislikeIcon.setVisibility(View.VISIBLE);
                dislikePressIcon.setVisibility(View.GONE);
            } else if (info.getIsDownVote() == 1) {
                votesText.setTextColor(Color.parseColor("#63b69f"));
                likeIcon.setVisibility(View.VISIBLE);
                likePressIcon.setVisibility(View.GONE);
                dislikeIcon.setVisibility(View.GONE);
                dislikePressIcon.setVisibility(View.VISIBLE);
            }
            hitsText.setText(String.valueOf(info.getHits()));
            votesText.setText(info.getVoteNumShow());
        }
        public void bind(final int position) {
            final CollectInfo info = items.get(position);
            // A null entry leaves every widget and listener as the recycled view last had them.
            if (info != null) {
                bindVoteState(info);
                util.loadImage(info.getCoverImage(), coverImage, R.drawable.dft_banner);
                util.loadImage(info.getMemberSmallImg(), avatarImage, R.drawable.default_avatar);
                contentText.setText(info.getInfoTitle());
                usernameText.setText(info.getMemberPetName());
                // Avatar and username both open the member's profile by member id, but the avatar
                // goes through Navigator with the adapter's context and the username through
                // NavigationUtil.
                avatarImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openPersonalInfo(context, info.getMemberId());
                    }
                });
                usernameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationUtil.openPersonalInfo(info.getMemberId());
                    }
                });
                // Only after ensureLoggedIn succeeds: from neutral it sends (1, -1), from a like
                // it sends (1, -1) and also fades the like off, and on an existing dislike it
                // sends (-1, -1) to retract. The text takes the dislike color first, even when
                // retracting. setVoteListener must have been called, as voteListener has no null
                // check.
                dislikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NavigationUtil.ensureLoggedIn(context)) {
                            votesText.setTextColor(Color.parseColor("#63b69f"));
                            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {
                                voteListener.onVote(1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikeIcon, dislikePressIcon, 1000);
                            } else if (info.getIsUpVote() == 1) {
                                voteListener.onVote(1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likePressIcon, likeIcon, 800);
                                ViewFadeUtil.crossFadeSwitch(dislikeIcon, dislikePressIcon, 1000);
                            } else if (info.getIsDownVote() == 1) {
                                voteListener.onVote(-1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikePressIcon, dislikeIcon, 1000);
                            }
                        }
                    }
                });
                // Mirrors the dislike tap: neutral sends (1, 1); an existing like sends (-1, 1)
                // and fades the pressed icon back; an existing dislike sends (1, 1), fading
                // dislike off over 800 and like on over 1000. Tapping like on an item with voteNum
                // 12 and no vote calls onVote(1, 1, id, 12, position).
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NavigationUtil.ensureLoggedIn(context)) {
                            votesText.setTextColor(Color.parseColor("#ffc840"));
                            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {
                                voteListener.onVote(1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likeIcon, likePressIcon, 1000);
                            } else if (info.getIsUpVote() == 1) {
                                voteListener.onVote(-1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likePressIcon, likeIcon, 1000);
                            } else if (info.getIsDownVote() == 1) {
                                voteListener.onVote(1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikePressIcon, dislikeIcon, 800);
                                ViewFadeUtil.crossFadeSwitch(likeIcon, likePressIcon, 1000);
                            }
                        }
                    }
                });
                coverImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemLongClick(position);
                        }
                        // Returning true consumes the long click, so no click on the cover follows
                        // on release.
                        return true;
                    }
                });
                // Title and cover taps both report onItemClick with the bound position.
                contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });

            }

        }
    }

    /**
     * Binds nothing; the footer's content comes from its layout alone.
     */
    public class FooterViewHolder extends SparseViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }
    /**
     * Empty-state row; its message is set once at creation, not on each bind.
     */
    public class NullViewHolder extends SparseViewHolder {


        public NullViewHolder(View itemView) {
            super(itemView);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_no_message);
            textView.setText(context.getString(R.string.collect_null));
        }
    }
}
