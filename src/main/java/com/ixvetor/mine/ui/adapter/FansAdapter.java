/*
 * Shows a list of fans as rows with a nickname, a signature, an avatar and a follow button whose
 * icon, text and colour depend on the follow state (0 to 3). RecyclerView calls the payload
 * overload of onBindViewHolder, which goes to bindViewHolder. An empty payload list binds the
 * whole row, and a non-empty one only restyles the follow button for that item. Callers can
 * therefore refresh a single button with a payload-carrying change notification and avoid
 * reloading the avatar. Follow-button taps report the view and position to clickListener, and
 * avatar taps open that member's personal info.
 */
package com.ixvetor.mine.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.R;
import com.ixvetor.mine.entities.FansMsg;

import java.util.List;

/**
 * The constructor takes a raw List. Every item is read as FansMsg at bind, so any other element
 * type throws ClassCastException.
 */
public class FansAdapter extends HeaderFooterAdapter<FansMsg> {

  public FansAdapter(Context context, List items) {
    super(context, items);
  }

  @Override
  protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return new FansHolder(LayoutInflater.from(context).inflate(R.layout.item_fans_list, parent,
        false));
  }

  /**
   * Left empty because all binding goes through bindViewHolder from the payload overload.
   */
  @Override
  protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
  }

  // A non-empty payload only refreshes the follow state
  public void bindViewHolder(SparseViewHolder holder, int position, List<Object> payloads) {
    // The base class's payload handling runs first, before the row content is set.
    super.onBindViewHolder(holder, position, payloads);
    if (payloads.isEmpty()) {
      ((FansHolder) holder).bindData(position);
    } else {
      // The payload's contents are never read. Any non-empty payload just means the follow state
      // is read again from the item.
      FansMsg fansMsg = items.get(position);
      ((FansHolder) holder).updateFollowState(fansMsg);
    }
  }

  /**
   * Public and possibly null. While it is unset, follow-button taps do nothing.
   */
  public FansItemClickListener clickListener;

  public void setClickListener(FansItemClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // This raw-typed override is the entry point RecyclerView uses. It only casts the holder and
    // forwards it.
    bindViewHolder((SparseViewHolder) holder, position, payloads);
  }

  class FansHolder extends SparseViewHolder {

    private TextView nicknameView;
    private TextView signView;
    private ImageView avatarView;
    private TextView followButton;

    FansHolder(View itemView) {
      super(itemView);
      nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
      signView = itemView.findViewById(R.id.tv_sign);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      followButton = itemView.findViewById(R.id.tv_add_focus);
    }

    /**
     * State 0 hides the button. States 1, 2 and 3 each pick an icon, a text and a colour. Any
     * other value changes nothing, so a recycled row keeps the button look from its previous bind.
     */
    private void updateFollowState(FansMsg fansMsg) {
      Drawable drawable = null;
      if (fansMsg.getFollowState() ==
          0) {
        followButton.setVisibility(View.GONE);
      } else if (fansMsg.getFollowState() ==
          1) {
        drawable = context.getResources().getDrawable(R.drawable.ic_focused);
        followButton.setText(context.getString(R.string.focused));
        followButton.setTextColor(context.getResources().getColor(R.color.green_two));
      } else if (fansMsg.getFollowState() == 2) {
        drawable = context.getResources().getDrawable(R.drawable.ic_add_focus);
        followButton.setText(context.getString(R.string.focus_add));
        followButton.setTextColor(Color.parseColor("#ffc840"));
      } else if (fansMsg.getFollowState() == 3) {
        drawable = context.getResources().getDrawable(R.drawable.ic_focus_each_other);
        followButton.setText(context.getString(R.string.focus_each_other));
        followButton.setTextColor(context.getResources().getColor(R.color.green_two));
      }
      if (drawable != null) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // the drawable's minimum size first. The icon is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        followButton.setCompoundDrawables(null, drawable, null, null);
        // The button is made visible again here because an earlier state-0 bind of this recycled
        // holder may have hidden it.
        followButton.setVisibility(View.VISIBLE);
      }
    }

    public void bindData(final int position) {
      // The follow state is applied before the text fields, so a full bind and a payload bind
      // style the button the same way.
      final FansMsg fansMsg = items.get(position);
      updateFollowState(fansMsg);
      nicknameView.setText(fansMsg.getMemberPetName());
      signView.setText(fansMsg.getSignInfo());
      util.loadAvatar(fansMsg.getMemberSmallImg(), avatarView);
      // The listener is set on each bind, so the reported position is the one this holder was last
      // bound to.
      followButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (clickListener != null) {
            clickListener.onItemButtonClick(view, position);
          }
        }
      });

      avatarView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The member id comes from the item captured at bind time, not from a fresh lookup by
          // position.
          Navigator.openPersonalInfo(context, fansMsg.getMemberId());
        }
      });
    }
  }

  public interface FansItemClickListener {
    void onItemButtonClick(View view, int position);
  }
}
