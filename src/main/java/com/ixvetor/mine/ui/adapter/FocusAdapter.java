/*
 * Shows the list of followed members as rows with a nickname, a signature, an avatar and a follow
 * button styled by the follow state (0 to 3). RecyclerView's payload overload of onBindViewHolder
 * forwards to bindViewHolder. With an empty payload list the full row is bound, and otherwise only
 * the follow button is restyled from the item's current state. This lets a caller update one
 * button after a follow change without rebinding the rest. Button taps go to clickListener with
 * the view and position, and avatar taps open the member's personal info through Navigator.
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
 * The constructor takes a raw List. Items are read as FansMsg at bind, so any other element type
 * throws ClassCastException.
 */
public class FocusAdapter extends HeaderFooterAdapter<FansMsg> {

  public FocusAdapter(Context context, List items) {
    super(context, items);
  }

  @Override
  protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return new FocusHolder(LayoutInflater.from(context).inflate(R.layout.item_focus_list, parent,
        false));
  }

  /**
   * Intentionally empty, because rows are bound from bindViewHolder instead.
   */
  @Override
  protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
  }

  // A non-empty payload only refreshes the follow state
  public void bindViewHolder(SparseViewHolder holder, int position, List<Object> payloads) {
    // Base-class payload handling runs before this adapter's own binding.
    super.onBindViewHolder(holder, position, payloads);
    if (payloads.isEmpty()) {
      ((FocusHolder) holder).bindData(position);
    } else {
      // Only the presence of a payload matters. Its contents are ignored, and the state is read
      // from the item again.
      FansMsg fansMsg = items.get(position);
      ((FocusHolder) holder).updateFollowState(fansMsg);
    }
  }

  /**
   * Public and nullable. Taps are dropped while no listener is set.
   */
  public FocusItemClickListener clickListener;

  public void setClickListener(FocusItemClickListener listener) {
    this.clickListener = listener;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
    // RecyclerView calls this raw-typed overload, and it passes the holder on to bindViewHolder.
    bindViewHolder((SparseViewHolder) holder, position, payloads);
  }

  class FocusHolder extends SparseViewHolder {

    private TextView nicknameView;
    private TextView signView;
    private ImageView avatarView;
    private TextView followButton;

    FocusHolder(View itemView) {
      super(itemView);
      nicknameView = (TextView) itemView.findViewById(R.id.tv_nickname);
      signView = itemView.findViewById(R.id.tv_sign);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      followButton = itemView.findViewById(R.id.tv_add_focus);
    }

    /**
     * Follow state 0 hides the button. 1, 2 and 3 each set an icon, a text and a colour. Any other
     * value leaves the button exactly as a previous bind left it.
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
        // Bounds must be set because setCompoundDrawables does not size the drawable itself.
        // Without them the top icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The button is shown again in case this recycled holder last bound a state-0 item.
        followButton.setVisibility(View.VISIBLE);
        followButton.setCompoundDrawables(null, drawable, null, null);
      }
    }

    public void bindData(final int position) {
      // The follow state is styled first, matching what a payload-only bind would produce for the
      // same item.
      final FansMsg fansMsg = items.get(position);
      updateFollowState(fansMsg);
      nicknameView.setText(fansMsg.getMemberPetName());
      signView.setText(fansMsg.getSignInfo());
      util.loadAvatar(fansMsg.getMemberSmallImg(), avatarView);
      // The click listener is set on each bind so the position reported matches the current item.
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
          // The listener uses the member id of the item captured when the row was bound.
          Navigator.openPersonalInfo(context, fansMsg.getMemberId());
        }
      });
    }
  }

  public interface FocusItemClickListener {
    void onItemButtonClick(View view, int position);
  }
}
