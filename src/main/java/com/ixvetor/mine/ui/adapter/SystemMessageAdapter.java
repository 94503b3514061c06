package com.ixvetor.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.util.TimeFormatUtils;
import com.ixvetor.mine.R;
import com.ixvetor.mine.entities.SystemMessage;

import java.util.List;

/**
 * Single-type list of system messages, with every row a SystemMessageHolder.
 */
public class SystemMessageAdapter extends HeaderFooterAdapter<SystemMessage> {

    private SystemMessageLongClickListener longClickListener;

    public SystemMessageAdapter(Context context, List<SystemMessage> data) {
        super(context, data);
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageHolder(LayoutInflater.from(context).inflate(R.layout.item_system_message, parent, false));
    }


    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        ((SystemMessageHolder) holder).bind(position);

    }

    class SystemMessageHolder extends SparseViewHolder {

        private TextView timeView;
        private ImageView imageView;
        private TextView titleView;

        SystemMessageHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.inputTime);
            imageView = (ImageView) itemView.findViewById(R.id.message_image);
            titleView = (TextView) itemView.findViewById(R.id.mmtitle);

        }

        public void bind(final int position) {
            SystemMessage message = items.get(position);
            timeView.setText(TimeFormatUtils.formatTime(message.getInputTime()));
            titleView.setText(message.getMemberMsgTitle());
            // The unread dot shows only for "0". getIsRead must not return null.
            if (message.getIsRead().equals("0"))
                imageView.setVisibility(View.VISIBLE);
            else
                imageView.setVisibility(View.GONE);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null)
                        longClickListener.onLongClick(position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    public interface SystemMessageLongClickListener {
        void onLongClick(int position);
    }

}
