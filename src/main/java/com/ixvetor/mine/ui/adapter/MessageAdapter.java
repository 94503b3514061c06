package com.ixvetor.mine.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.mine.R;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.entities.Message;

import java.util.List;

/**
 * Adapter for a mixed message list. Rows whose data type is "3" use the kefu layout and every
 * other row uses the message layout. Views are built and bound through HeaderFooterAdapter's item
 * hooks.
 */
public class MessageAdapter extends HeaderFooterAdapter<Message> {

    public MessageClickListener clickListener;
    private MessageLongClickListener longClickListener;
    public final int viewTypeKefu = 1;
    public final int viewTypeMessage = 2;

    public MessageAdapter(Context context, List<Message> data) {
        super(context, data);
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Only viewTypeKefu gets the kefu layout and every other type falls through to
        // MessageHolder. A new view type needs its own branch here and in onBindItemViewHolder.
        if (viewType == viewTypeKefu) {
            return new KefuHolder(LayoutInflater.from(context).inflate(R.layout.item_info_kefu, parent, false));
        } else {
            return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.item_info_message, parent, false));
        }
    }


    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type. A holder of neither class is left unbound.
        if (holder instanceof MessageHolder) {
            ((MessageHolder) holder).bind(position);
        } else if (holder instanceof KefuHolder) {
            ((KefuHolder) holder).bind(position);
        }
    }

    class KefuHolder extends SparseViewHolder {

        private final TextView timeView;
        private final TextView redTipView;
        private final TextView titleView;
        private final RelativeLayout kefuLayout;

        KefuHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            redTipView = (TextView) itemView.findViewById(R.id.message_red_tip);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            kefuLayout = (RelativeLayout) itemView.findViewById(R.id.rl_kefu_message);
        }

        public void bind(final int position) {
            Message message = items.get(position);
            // The unread badge appears only for a count above 0. For example, a count of 5 shows
            // "5", while 0 or below hides the badge.
            if (message.getCount() > 0) {
                redTipView.setVisibility(View.VISIBLE);
                redTipView.setText(message.getCount() + "");
            } else {
                redTipView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(message.getMsgContent()))
                titleView.setText(message.getMsgContent());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is looked up again at click time, using the position captured
                    // during bind.
                    Navigator.openKefu(context, items.get(position).getFromId());
                }
            });
            timeView.setText(message.getInputTime());
        }
    }

    class MessageHolder extends SparseViewHolder {

        private final ImageView avatarView;
        private final TextView memberNameView;
        private final TextView timeView;
        private final TextView shareView;
        private final TextView contentView;
        private final TextView commentTypeView;
        private final ImageView shareImageView;
        private final TextView showOrHideView;
        private final LinearLayout shareLayout;

        MessageHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avator);
            memberNameView = (TextView) itemView.findViewById(R.id.tv_member_name);
            commentTypeView = (TextView) itemView.findViewById(R.id.tv_comment_typt);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            shareView = (TextView) itemView.findViewById(R.id.tv_share);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            shareImageView = (ImageView) itemView.findViewById(R.id.img_share);
            showOrHideView = (TextView) itemView.findViewById(R.id.tv_show_or_hide);
            shareLayout = (LinearLayout) itemView.findViewById(R.id.sns_share_linear);
        }

        /**
         * Binds one message row: avatar, optional share image, texts, read colour and the three
         * listeners.
         */
        public void bind(final int position) {
            final Message message = items.get(position);
            util.loadAvatar(message.getHeadImage(), avatarView);
            if (!TextUtils.isEmpty(message.getInfoImage())) {
                util.loadImage(message.getInfoImage(), shareImageView);
            } else
                shareImageView.setVisibility(View.VISIBLE);
            memberNameView.setText(message.getMemberName());
            timeView.setText(message.getInputTime());
            contentView.setText(message.getMsgContent());
            shareView.setText(message.getInfoTitle());
            // An empty message body hides both the content and its show/hide toggle.
            if (TextUtils.isEmpty(message.getMsgContent())) {
                contentView.setVisibility(View.GONE);
                showOrHideView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(message.getMsgContent());
            }
            // Only "1" counts as read and gets grey text. Any other value, null included, gets
            // black_text, since "1".equals never throws.
            if ("1".equals(message.getIsRead()))
                contentView.setTextColor(Color.parseColor("#999999"));
            else
                contentView.setTextColor(context.getResources().getColor(R.color.black_text));
            // An empty or null operation name clears the label so that a reused row shows no
            // earlier text.
            if (TextUtils.isEmpty(message.getOperName()))
                commentTypeView.setText("");
            else
                commentTypeView.setText(message.getOperName());

            // The share block is hidden only when both the image and the title are empty.
            if (TextUtils.isEmpty(message.getInfoImage()) && TextUtils.isEmpty(message.getInfoTitle())) {
                shareLayout.setVisibility(View.GONE);
            }
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onClick(v, position);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null)
                        longClickListener.onLongClick(v, position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of the member captured when this row was bound.
                    NavigationUtil.openPersonalInfo(message.getMemberId());
                }
            });
        }
    }

    /**
     * Either listener may be null, because every handler checks it before calling.
     */
    public void setListeners(MessageClickListener listener, MessageLongClickListener longListener) {
        clickListener = listener;
        longClickListener = longListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The data type must not be null, because equals is called on it. Any value other than
        // "3", including "", maps to viewTypeMessage.
        String dateType = items.get(position).getDataType();
        return dateType.equals("3") ? viewTypeKefu : viewTypeMessage;
    }

    public interface MessageClickListener {
        void onClick(View view, int position);
    }

    public interface MessageLongClickListener {
        void onLongClick(View view, int position);
    }
}
