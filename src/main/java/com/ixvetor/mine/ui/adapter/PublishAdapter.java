/*
 * Fills a RecyclerView with a user's publish rows taken from a list of PersonPublishInfo, plus an
 * optional trailing footer and a single placeholder row when the list is empty. getItemCount and
 * getItemViewType work out the layout from the list and the footer flag, and createItemViewHolder
 * inflates the matching holder. The payload-aware onBindViewHolder hands binds to bindItem. A full
 * bind fills a row's text, status icon, cover and click handlers, while a bind with a payload, as
 * sent by updateItem, only refreshes vote icons, counts and colour. Vote, click and long-press
 * taps are passed out through three listener interfaces that the host sets.
 */
package com.ixvetor.mine.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import com.ixvetor.mine.entities.PersonPublishInfo;

import java.util.List;

/**
 * The constructor takes a raw List, and items are read as PersonPublishInfo. The view types are 0
 * for the footer, 1 for a publish row and 2 for the empty placeholder.
 */
public class PublishAdapter extends HeaderFooterAdapter<PersonPublishInfo> {
    /**
     * Read by getItemCount and getItemViewType, so it decides whether the last position is a
     * footer. It starts hidden.
     */
    private boolean footerVisible = false;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener longClickListener;
    /**
     * Vote taps call this without a null check, so it must be set before a logged-in user can tap
     * a vote button.
     */
    private VoteListener voteListener;

    /**
     * Fired by a tap on either the title or the cover, with the position and item captured at the
     * last full bind.
     */
    public interface ItemClickListener {
        void onItemClick(int position, PersonPublishInfo infomation);
    }

    /**
     * voteState is -1 when the tapped button is already active and 1 otherwise. state is 1 for the
     * like button and -1 for the dislike button. voteNum is the count held by the item when it was
     * bound. For example, tapping like on a row that is already liked gives onVote(-1, 1, id,
     * count, position).
     */
    public interface VoteListener {
        void onVote(int voteState, int state, String customInfoId, int voteNum, int position);
    }

    /**
     * Fired by a long press on the cover image.
     */
    public interface ItemLongClickListener {
        void onItemLongClick(int position);
    }

    /**
     * Elements are read back as PersonPublishInfo when rows bind, so a list holding anything else
     * fails with a cast error at bind time.
     */
    public PublishAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        SparseViewHolder holder;
        // Types 1 and 2 get their own layouts. Any other type, including 0, falls through to the
        // footer.
        if (viewType == 1) {
            holder = new PublishHolder(LayoutInflater.from(context).inflate(R.layout.item_publish, parent, false));
        } else if (viewType == 2) {
            holder = new NullHolder(LayoutInflater.from(context).inflate(R.layout.item_null, parent, false));
        } else {
            // Inflating with a null root drops the layout parameters declared in the XML, so width
            // and height are set explicitly on the next line.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new FooterHolder(view);
        }
        return holder;
    }

    /**
     * Left empty because all binding goes through bindItem, reached from the onBindViewHolder
     * override further down.
     */
    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {

    }

    /**
     * An empty payload list means a full bind, and only publish rows have anything to fill. A
     * non-empty list only reruns the vote display for that item, so the cover image and click
     * handlers are kept.
     */
    public void bindItem(SparseViewHolder holder, int position, List<Object> payloads) {
        // This calls the parent class's three-argument version, not this class's override, so it
        // does not loop back into bindItem.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            if (holder instanceof PublishHolder) {
                ((PublishHolder) holder).bind(position);
            }
        } else {
            // Payloads come from updateItem's notifyItemChanged, which targets an item position.
            PublishHolder publishHolder = (PublishHolder) holder;
            publishHolder.updateVoteState(items.get(position));
        }
    }

    public void setVoteListener(VoteListener voteListener) {
        this.voteListener = voteListener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setLongClickListener(ItemLongClickListener listener) {
        longClickListener = listener;
    }

    /**
     * Swaps in the new list and notifies one position, passing the item as payload. That routes
     * the rebind to the vote-only branch of bindItem. The position must be a valid index in data,
     * or get throws.
     */
    public void updateItem(List<PersonPublishInfo> data, int position) {
        this.items = data;
        notifyItemChanged(position, items.get(position));
    }

    /**
     * Holds one publish row. The view lookups run once here and are reused each time the holder is
     * recycled.
     */
    class PublishHolder extends SparseViewHolder {
        private ImageView coverView;
        private TextView hitsView;
        private TextView votesView;
        private TextView contentView;
        private TextView timeView;
        private ImageView dislikeView;
        private ImageView dislikePressView;
        private ImageView likeView;
        private ImageView likePressView;
        private ImageView loadingView;
        private View likeLayout;
        private View dislikeLayout;

        PublishHolder(View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.img_content);
            // Sets the cover height to screen width / 2.3, rounded. A 1080-pixel-wide screen gives
            // 1080 / 2.3 + 0.5 = 470.06, so the height is 470. The adapter's context must be an
            // Activity for this cast.
            coverView.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth((Activity) context) / 2.3 + 0.5);
            hitsView = (TextView) itemView.findViewById(R.id.tv_hits);
            votesView = (TextView) itemView.findViewById(R.id.tv_votes);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            dislikeView = (ImageView) itemView.findViewById(R.id.img_dislike);
            dislikePressView = (ImageView) itemView.findViewById(R.id.img_dislike_press);
            likeView = (ImageView) itemView.findViewById(R.id.img_like);
            likePressView = (ImageView) itemView.findViewById(R.id.img_like_press);
            loadingView = (ImageView) itemView.findViewById(R.id.img_loading);
            likeLayout = itemView.findViewById(R.id.rl_like);
            dislikeLayout = itemView.findViewById(R.id.rl_dislike);
            likeView.setVisibility(View.VISIBLE);
            dislikeView.setVisibility(View.VISIBLE);
        }

        /**
         * The cases are checked in order, so an item with both flags at 1 shows as liked. Any
         * other combination, for example isUpVote 0 and isDownVote 2, leaves icons and colour as
         * the previous binding left them. Hits and vote text are set in every case.
         */
        private void updateVoteState(PersonPublishInfo info) {
            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {
                likeView.setVisibility(View.VISIBLE);
                likePressView.setVisibility(View.GONE);
                dislikeView.setVisibility(View.VISIBLE);
                dislikePressView.setVisibility(View.GONE);
                votesView.setTextColor(context.getResources().getColor(R.color.green_two));
            } else if (info.getIsUpVote() == 1) {
                votesView.setTextColor(Color.parseColor("#ffc840"));
                likeView.setVisibility(View.GONE);
                likePressView.setVisibility(View.VISIBLE);
                dislikeView.setVisibility(View.VISIBLE);
                dislikePressView.setVisibility(View.GONE);
            } else if (info.getIsDownVote() == 1) {
                votesView.setTextColor(Color.parseColor("#63b69f"));
                likeView.setVisibility(View.VISIBLE);
                likePressView.setVisibility(View.GONE);
                dislikeView.setVisibility(View.GONE);
                dislikePressView.setVisibility(View.VISIBLE);
            }
            hitsView.setText(String.valueOf(info.getHits()));
            votesView.setText(info.getVoteNumShow());
        }

        /**
         * A null item leaves the row showing whatever it last held. The handlers set below capture
         * this position and info object.
         */
        public void bind(final int position) {
            final PersonPublishInfo info = items.get(position);
            if (info != null) {
                updateVoteState(info);
                if (info.getIsRecommend() == 2) {
                    // The four characters of "icon" are covered by the span from 0 to 4, so the
                    // image replaces them. The tab and title are then appended after the icon.
                    ImageSpan imageSpan = new ImageSpan(context, R.drawable.ic_recommend);
                    SpannableString spannable = new SpannableString("icon");
                    spannable.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentView.setText(spannable);
                    contentView.append("\t" + info.getInfoTitle());
                } else {
                    contentView.setText(info.getInfoTitle());
                }
                // The status icon is set only for items with an empty member id. Otherwise the
                // time view's drawables are cleared.
                if (TextUtils.isEmpty(info.getMemberId())) {
                    // With isTopHrtt 1, infoState -1 gives audit_fail and any other state gives
                    // head_line. Otherwise, state 0 gives auditing, -1 gives audit_fail, and any
                    // other state is decided by isPublic: -2, -1 or 0. Any other isPublic value
                    // leaves the drawable null, so no icon is shown. For example, isTopHrtt 0,
                    // infoState 1 and isPublic -1 pick article_encryption.
                    Drawable drawable = null;
                    if (info.getIsTopHrtt() == 1) {
                        if (info.getInfoState() == -1) {
                            drawable = context.getResources().getDrawable(R.drawable.audit_fail);
                        } else {
                            drawable = context.getResources().getDrawable(R.drawable.head_line);
                        }
                    } else {
                        if (info.getInfoState() == 0) {
                            drawable = context.getResources().getDrawable(R.drawable.auditing);
                        } else if (info.getInfoState() == -1) {
                            drawable = context.getResources().getDrawable(R.drawable.audit_fail);
                        } else {
                            switch (info.getIsPublic()) {
                                case -2:
                                    drawable = context.getResources().getDrawable(R.drawable.article_private);
                                    break;

                                case -1:
                                    drawable = context.getResources().getDrawable(R.drawable.article_encryption);
                                    break;

                                case 0:
                                    drawable = context.getResources().getDrawable(R.drawable.article_share);
                                    break;

                            }
                        }
                    }
                    if (drawable != null) {
                        // setCompoundDrawables draws with the drawable's own bounds, which start
                        // empty. Without this step the icon would take no space and not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    }
                    timeView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    timeView.setCompoundDrawables(null, null, null, null);
                }
                util.loadImage(info.getCoverImage(), coverView, R.drawable.dft_banner);
                // These resets run before the marker check because a recycled holder may still
                // show the previous row's loading animation in place of the time.
                loadingView.setVisibility(View.GONE);
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(info.getInputDate());
                // For a row whose input date is this marker string, the counts set by
                // updateVoteState are overwritten with fixed text and the time gives way to the
                // animation. The resource must be an animation list for the cast below to hold.
                if (info.getInputDate().equals("正在上传")) {
                    hitsView.setText("0");
                    votesView.setText("点赞");
                    timeView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setImageResource(R.drawable.uploading_animal);
                    AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
                    drawable.start();
                }
                // Reads the vote flags of the info captured at this full bind. A payload update
                // through updateItem refreshes the icons but does not replace this captured
                // object. The text colour changes before the branch, even when cancelling.
                dislikeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When the login check returns false, the tap does nothing more here.
                        if (!NavigationUtil.ensureLoggedIn(context))
                            return;
                        // Rows carrying the marker date ignore vote taps.
                        if (!info.getInputDate().equals("正在上传")) {
                            votesView.setTextColor(Color.parseColor("#63b69f"));
                            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {
                                // From a neutral or liked row the dislike is set, as onVote(1, -1,
                                // ...). Coming from liked, the like icon fades out over 800 ms
                                // while the dislike fades in over 1000 ms.
                                voteListener.onVote(1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikeView, dislikePressView, 1000);
                            } else if (info.getIsUpVote() == 1) {
                                voteListener.onVote(1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likePressView, likeView, 800);
                                ViewFadeUtil.crossFadeSwitch(dislikeView, dislikePressView, 1000);
                            } else if (info.getIsDownVote() == 1) {
                                // Tapping dislike on a disliked row cancels it, as onVote(-1, -1,
                                // ...).
                                voteListener.onVote(-1, -1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikePressView, dislikeView, 1000);
                            }
                        }
                    }
                });
                // Mirrors the dislike handler: a neutral or disliked row sends onVote(1, 1, ...),
                // and a liked row sends onVote(-1, 1, ...) to cancel.
                likeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!NavigationUtil.ensureLoggedIn(context))
                            return;
                        if (!info.getInputDate().equals("正在上传")) {
                            votesView.setTextColor(Color.parseColor("#ffc840"));
                            if (info.getIsUpVote() == 0 && info.getIsDownVote() == 0) {
                                voteListener.onVote(1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likeView, likePressView, 1000);
                            } else if (info.getIsUpVote() == 1) {
                                voteListener.onVote(-1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(likePressView, likeView, 1000);
                            } else if (info.getIsDownVote() == 1) {
                                voteListener.onVote(1, 1, info.getCustomInfoId(), info.getVoteNum(), position);
                                ViewFadeUtil.crossFadeSwitch(dislikePressView, dislikeView, 800);
                                ViewFadeUtil.crossFadeSwitch(likeView, likePressView, 1000);
                            }
                        }
                    }
                });
                coverView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (longClickListener != null)
                            longClickListener.onItemLongClick(position);
                        // Returning true consumes the long press, so no click on the cover follows
                        // on release.
                        return true;
                    }
                });

                // The title and the cover fire the same item click, and a null listener makes both
                // taps do nothing.
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position, info);
                    }
                });
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position, info);
                    }
                });
            }
        }
    }

    /**
     * The single row shown for an empty list. Its text is set once at creation, so it needs no
     * bind step.
     */
    class NullHolder extends SparseViewHolder {
        public NullHolder(View itemView) {
            super(itemView);
            TextView noPublishView = (TextView) itemView.findViewById(R.id.tv_no_message);
            noPublishView.setText(context.getString(R.string.publish_null));
        }
    }

    /**
     * Has no bind work, and bindItem's full-bind branch skips it.
     */
    public class FooterHolder extends SparseViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Overrides RecyclerView's payload version so that every bind reaching it, with or without
     * payloads, goes through bindItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItem((SparseViewHolder) holder, position, payloads);
    }

    /**
     * Only stores the flag. The item count changes the next time the adapter is notified, so
     * callers need to notify after changing it.
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
    }

    /**
     * A null list is accepted, and getItemCount then counts only the footer.
     */
    public void setData(List<PersonPublishInfo> data) {
        items = data;
        notifyDataSetChanged();
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    /**
     * With five items and the footer shown, the count is 5 + 1 = 6. An empty list always counts 1
     * for the placeholder, whatever the footer flag. A null list counts 0, or 1 with the footer
     * shown.
     */
    @Override
    public int getItemCount() {
        int number = footerVisible ? 1 : 0;
        if (items != null) {
            return items.size() > 0 ? items.size() + number : 1;
        } else {
            return number;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list can only show the footer. The footer sits at the last
        // position, for example position 5 when the count is 6.
        if (items == null || items.size() > 0) {
            int itemViewType = 1;
            // 0 is the footer (last position when shown), 1 a publish item
            return ((position + 1) == getItemCount() && isFooterVisible()) ? 0 : itemViewType;
        } else {
            // empty placeholder
            return 2;
        }
    }
}
