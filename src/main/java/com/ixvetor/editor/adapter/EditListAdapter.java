/*
 * Drives an Android ListView that edits an article as alternating rows: a section row for each
 * article section, with an action row before the first section, between sections and after the
 * last. The adapter reads and changes the shared WebArticle, and hands editing to other activities
 * through startActivityForResult. It reports which section is being edited or inserted through
 * OnChangeListener. Moving and deleting are animated through shared state: mMovePos marks the
 * section row, mMoveUp gives the direction and mMoving blocks further moves, deletes and list
 * dragging until the model has changed. A move that first needs a scroll finishes from the scroll
 * listener once scrolling stops.
 */
package com.ixvetor.editor.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.ui.CheckImageActivity;
import com.ixvetor.editor.ui.TextEditActivity;
import com.ixvetor.editor.ui.imageselect.ImageSelectActivity;

public class EditListAdapter extends BaseAdapter
{
    /**
     * Request codes passed to startActivityForResult, so the host Activity can tell the results
     * apart when they come back.
     */
    public static final int REQ_CODE_NEW_TEXT = 2;
    public static final int REQ_CODE_EDIT_TEXT = 3;
    public static final int REQ_CODE_NEW_IMAGE = 4;
    public static final int REQ_CODE_NEW_VIDEO = 5;
    public static final int REQ_CODE_CHECK_IMAGE = 6;
    public static final int REQ_CODE_GET_IMAGE_FROM_EDIT = 7;


    /**
     * Used both for the smooth scroll before a move and for shrinking a deleted section's rows.
     * MOVE_DURATION is the length of the slide that swaps two sections.
     */
    private static final int SCROLL_DURATION = 300;
    private static final int MOVE_DURATION = 300;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final ListView mListView;
    private final OnChangeListener mListener;

    private WebArticle mArticle;
    /**
     * Section index of the action row that is expanded to show the insert-text and insert-image
     * buttons, or -1 when none is. Only one row can be expanded, since a single field holds it.
     */
    private int mActiveActionPos;
    /**
     * List position of the section row waiting to be moved or removed, or -1 when none is. The
     * scroll listener uses it to finish a move that had to wait for a scroll.
     */
    private int mMovePos = -1;
    private boolean mMoveUp;
    /**
     * True from a move or confirmed delete until the article has been changed and the list
     * refreshed. While it is set, further move and delete clicks are ignored and drag events on
     * the list are swallowed.
     */
    private boolean mMoving = false;

    public EditListAdapter(Context context, ListView listView, WebArticle article, OnChangeListener listener)
    {
        mContext = context;
        mListView = listView;
        mListener = listener;
        mInflater = LayoutInflater.from(context);

        mArticle = article;
        resetActionPos();

        mListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                // A move that needed a scroll leaves mMovePos set. The move is finished here once
                // the list is idle, so the swap is measured on the final child views.
                if (scrollState == SCROLL_STATE_IDLE && mMovePos != -1)
                {
                    // 等ListView滚动停止后再移动section的view
                    moveSection();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {

            }
        });

        // 在移动section期间拦截滑动事件
        mListView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning true consumes ACTION_MOVE while a section is moving, so the user
                // cannot scroll the rows out from under the running animation. Other touch actions
                // still reach the list.
                return event.getAction() == MotionEvent.ACTION_MOVE && mMoving;
            }
        });
    }

    @Override
    public int getCount()
    {
        // n sections give 2n + 1 rows. For example 3 sections give 7 rows: even positions 0, 2, 4
        // and 6 are action rows, and odd positions 1, 3 and 5 are sections 0, 1 and 2.
        return mArticle.getSectionCount() * 2 + 1;
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        // The two view types keep a recycled view in the same layout as the row it is reused for,
        // so the ViewHolder casts in getSectionView and getActionView hold.
        return position % 2 == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return position % 2 == 0 ? getActionView(position, convertView, parent) : getSectionView(position, convertView, parent);
    }

    /**
     * 获取section行的View
     */
    private View getSectionView(int position, View convertView, final ViewGroup parent)
    {
        View view = convertView;
        final ViewHolderSection holder;
        final ImageClickListener imageClickListener;
        final TextClickListener textClickListener;
        final DeleteClickListener deleteClickListener;
        final MoveUpClickListener moveUpClickListener;
        final MoveDownClickListener moveDownClickListener;
        // Integer division maps a section row to its section, for example position 5 to section 2.
        final int sectionPos = position / 2;

        if (view == null)
        {
            // 初始化ViewHolder与Item中的控件（以及控件可设置的id）
            view = mInflater.inflate(R.layout.item_edit_section, parent, false);

            holder = new ViewHolderSection();
            imageClickListener = new ImageClickListener();
            textClickListener = new TextClickListener();
            deleteClickListener = new DeleteClickListener();
            moveUpClickListener = new MoveUpClickListener();
            moveDownClickListener = new MoveDownClickListener();


            holder.mImage = (ImageView) view.findViewById(R.id.image_pic);
            holder.mImageVideo = (ImageView) view.findViewById(R.id.image_video);
            holder.mText = (TextView) view.findViewById(R.id.text_desc);
            holder.mButtonDelete = (ImageButton) view.findViewById(R.id.button_delete);
            holder.mButtonUp = (ImageButton) view.findViewById(R.id.button_up);
            holder.mButtonDown = (ImageButton) view.findViewById(R.id.button_down);

            holder.mImage.setOnClickListener(imageClickListener);
            holder.mText.setOnClickListener(textClickListener);
            holder.mButtonDelete.setOnClickListener(deleteClickListener);
            holder.mButtonUp.setOnClickListener(moveUpClickListener);
            holder.mButtonDown.setOnClickListener(moveDownClickListener);

            // The holder goes in the untagged slot. Each listener is stored under the id of the
            // child it listens to, so a recycled row gives back the same listener objects, and
            // init only has to point them at the new section.
            view.setTag(holder);
            view.setTag(holder.mImage.getId(), imageClickListener);
            view.setTag(holder.mText.getId(), textClickListener);
            view.setTag(holder.mButtonDelete.getId(), deleteClickListener);
            view.setTag(holder.mButtonUp.getId(), moveUpClickListener);
            view.setTag(holder.mButtonDown.getId(), moveDownClickListener);
        }
        else
        {
            // 从控件初始化ViewHolder与对应的点击监听器
            holder = (ViewHolderSection) view.getTag();
            imageClickListener = (ImageClickListener) view.getTag(holder.mImage.getId());
            textClickListener = (TextClickListener) view.getTag(holder.mText.getId());
            deleteClickListener = (DeleteClickListener) view.getTag(holder.mButtonDelete.getId());
            moveUpClickListener = (MoveUpClickListener) view.getTag(holder.mButtonUp.getId());
            moveDownClickListener = (MoveDownClickListener) view.getTag(holder.mButtonDown.getId());
        }

        // 初始化当前Item对应Section的内容及点击监听器中的信息
        imageClickListener.init(sectionPos, holder.mImage, holder.mText);
        textClickListener.init(sectionPos);
        deleteClickListener.init(sectionPos);
        moveUpClickListener.init(sectionPos);
        moveDownClickListener.init(sectionPos);

        holder.mText.setText(mArticle.getSectionText(sectionPos));
        // 0, 1 and 2 map to 12, 16 and 20 sp. Any other value leaves the size the view already
        // had.
        switch (mArticle.isSectionTextLarge(sectionPos)) {
            case 0:
                holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                break;
            case 1:
                holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                break;
            case 2:
                holder.mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
        }

        // When the stored color string is empty, the text keeps the color it already had.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if(!TextUtils.isEmpty(mArticle.getSectionTextColor(sectionPos)))
        {
            holder.mText.setTextColor(Color.parseColor(mArticle.getSectionTextColor(sectionPos)));
        }

        // "left" and "center" pick those alignments. Any other value, null included, right-aligns
        // the text, since TextUtils.equals accepts null.
        if(TextUtils.equals(mArticle.isSectionTextCenter(sectionPos),"left")){
            holder.mText.setGravity(Gravity.LEFT);
        }else if(TextUtils.equals(mArticle.isSectionTextCenter(sectionPos),"center")){
            holder.mText.setGravity(Gravity.CENTER_HORIZONTAL);
        }else{
            holder.mText.setGravity(Gravity.RIGHT);
        }

        // Any non-zero value counts as bold.
        if (mArticle.isSectionTextStrong(sectionPos) != 0) {
            holder.mText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        } else {
            holder.mText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

        holder.mImageVideo.setVisibility(View.INVISIBLE);
        if (mArticle.getSectionImgURL(sectionPos).isEmpty())
        {
            holder.mImage.setImageResource(R.drawable.edit_text_icon_normal);
            // Clearing the remembered URL makes sure that a later image for this recycled view
            // fails the equals check below and is loaded.
            holder.mImageURL = "";
            Log.e("TEXT", "TEXT");
        }
        else
        {
            String image = mArticle.getSectionImgURL(sectionPos);


                if (image.isEmpty())
                {
                    holder.mImageVideo.setVisibility(View.VISIBLE);
                }


            // 图片地址变化时才重新加载
            if (!holder.mImageURL.equals(image))
            {
                holder.mImageURL = image;
                ImageUtils.displayRotatedImage(image,holder.mImage);
                Log.e("TEXT", "IMAGE");
            }
        }

        // 第一个Section隐藏Up按钮，最后一个Section隐藏Down按钮，只有一个Section时都隐藏
        holder.mButtonUp.setVisibility(View.VISIBLE);
        holder.mButtonDown.setVisibility(View.VISIBLE);
        if (sectionPos == 0)
        {
            holder.mButtonUp.setVisibility(View.INVISIBLE);
        }
        else if (sectionPos == mArticle.getSectionCount() - 1)
        {
            holder.mButtonDown.setVisibility(View.INVISIBLE);
        }
        // getCount() / 2 equals the section count, because (2n + 1) / 2 is n. With one section
        // that is 3 / 2 = 1, so both buttons are hidden.
        if (getCount() / 2 < 2)
        {
            holder.mButtonUp.setVisibility(View.INVISIBLE);
            holder.mButtonDown.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * 获取Section间操作行的View
     */
    private View getActionView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ViewHolderAction holder;
        final InsertClickListener insertClickListener;
        final InsertTextClickListener insertTextClickListener;
        final InsertImageClickListener insertImageClickListener;
        // For an action row this is the index of the section below it, which is also where an
        // insert lands. For example, position 4 gives 2, the row between sections 1 and 2, and the
        // last row gives the section count.
        int sectionPos = position / 2;

        if (view == null)
        {
            // 初始化ViewHolder与Item中的控件（以及控件可设置的id）

            view = mInflater.inflate(R.layout.item_edit_action, parent, false);

            holder = new ViewHolderAction();
            insertClickListener = new InsertClickListener();
            insertTextClickListener = new InsertTextClickListener();
            insertImageClickListener = new InsertImageClickListener();


            holder.ll_edit = view.findViewById(R.id.ll_edit);
            holder.mButtonInsert = (ImageButton) view.findViewById(R.id.button_insert);
            holder.mButtonText = view.findViewById(R.id.button_text);
            holder.mButtonImage = view.findViewById(R.id.button_image);

            view.setOnClickListener(new ActionClickListener());
            holder.mButtonInsert.setOnClickListener(insertClickListener);
            holder.mButtonText.setOnClickListener(insertTextClickListener);
            holder.mButtonImage.setOnClickListener(insertImageClickListener);

            view.setTag(holder);
            view.setTag(holder.mButtonInsert.getId(), insertClickListener);
            view.setTag(holder.mButtonText.getId(), insertTextClickListener);
            view.setTag(holder.mButtonImage.getId(), insertImageClickListener);
        }
        else
        {
            // 从控件初始化ViewHolder与对应的点击监听器

            holder = (ViewHolderAction) view.getTag();
            insertClickListener = (InsertClickListener) view.getTag(holder.mButtonInsert.getId());
            insertTextClickListener = (InsertTextClickListener) view.getTag(holder.mButtonText.getId());
            insertImageClickListener = (InsertImageClickListener) view.getTag(holder.mButtonImage.getId());
        }

        // 初始化点击监听器中的信息
        insertClickListener.init(sectionPos);
        insertTextClickListener.init(sectionPos);
        insertImageClickListener.init(sectionPos);


        // The expanded row shows the text and image buttons in place of the insert button. All
        // other rows show the insert button.
        if (sectionPos == mActiveActionPos)
        {
            // 进入激活模式
            holder.ll_edit.setVisibility(View.VISIBLE);
            holder.mButtonInsert.setVisibility(View.GONE);
        }
        else
        {
            // 退出激活模式
            holder.ll_edit.setVisibility(View.GONE);
            holder.mButtonInsert.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * 退出ActionView的激活模式
     */
    public void resetActionPos()
    {

        // Callers that need the change on screen call notifyDataSetChanged themselves.
        mActiveActionPos = -1;
    }

    /**
     * 移动section的view
     */
    private void moveSection()
    {
        int move = 0;
        // Index among the ListView's children of the section row, taken as its list position minus
        // the first visible position plus one. For example, mMovePos 3 with first visible 0 gives
        // child 4.
        int viewPos = mMovePos - mListView.getFirstVisiblePosition() + 1;
        int sectionPos = mMovePos / 2;

        // Cleared before anything else, so a later idle scroll state cannot start the same move
        // twice.
        mMovePos = -1;

        // 获取section的view及当前section上面或下面的操作行的view，如果为null，表示不需要移动效果
        View upView = mListView.getChildAt(viewPos);
        // The neighbour section is two rows away in the chosen direction, and the action row
        // between them is one row away.
        View downView = mListView.getChildAt(mMoveUp ? viewPos - 2 : viewPos + 2);
        View actionView = mListView.getChildAt(mMoveUp ? viewPos - 1 : viewPos + 1);
        // All three views must be on screen for the animation. Otherwise the reorder and the reset
        // of mMoving run at once, without animation.
        if (upView != null && downView != null && actionView != null)
        {
            // The moving section travels its own height plus the action row's height, and the
            // neighbour travels the same distance the other way, so they look swapped. For
            // example, heights 200 and 40 moving up give -240 for the section and +240 for the
            // neighbour.
            if (mMoveUp)
            {
                // 向上移动
                move = -(upView.getHeight() + actionView.getHeight());
            }
            else
            {
                // 向下移动
                move = upView.getHeight() + actionView.getHeight();
            }

            ObjectAnimator animUp = ObjectAnimator.ofFloat(upView, "translationY", move);
            animUp.setDuration(MOVE_DURATION);
            animUp.start();

            final View finalUpView = upView;
            final View finalDownView = downView;
            ObjectAnimator animDown = ObjectAnimator.ofFloat(downView, "translationY", -move);
            animDown.setDuration(MOVE_DURATION);
            // Both animations last MOVE_DURATION, so the end of the neighbour's animation stands
            // for both. The article is reordered only here, after the slide.
            animDown.addListener(new Animator.AnimatorListener()
            {
                @Override
                public void onAnimationStart(Animator animation)
                {
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                    if (mMoveUp)
                    {
                        mArticle.moveUpSection(sectionPos);
                    }
                    else
                    {
                        mArticle.moveDownSection(sectionPos);
                    }

                    // Translations are reset before the refresh, so rows rebound to their new
                    // sections start from their normal place.
                    finalUpView.setTranslationY(0);
                    finalDownView.setTranslationY(0);

                    notifyDataSetChanged();

                    // Cleared last, so no new move or delete can start before the article and the
                    // rows agree.
                    mMoving = false;
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {

                }
            });
            animDown.start();
        }
        else
        {
            if (mMoveUp)
            {
                mArticle.moveUpSection(sectionPos);
            }
            else
            {
                mArticle.moveDownSection(sectionPos);
            }
            notifyDataSetChanged();
            mMoving = false;
        }
    }

    /**
     * 移除section的view
     */
    private void removeSection()
    {
        // Same child-index formula as in moveSection.
        int viewPos = mMovePos - mListView.getFirstVisiblePosition() + 1;
        int sectionPos = mMovePos / 2;

        // 下方的操作行不在可见范围内时使用上方的操作行
        boolean isLast = mMovePos + 2 > mListView.getLastVisiblePosition();

        mMovePos = -1;

        // 获取section的view及当前section上面或下面的操作行的view
        final View sectionView = mListView.getChildAt(viewPos);
        final View actionView = mListView.getChildAt(isLast ? viewPos - 1 : viewPos + 1);

        sectionView.getWidth();

        actionView.setPivotY(0);
        sectionView.setPivotY(0);

        // 缩短section的view
        shortenSection(sectionView, actionView, sectionPos);
    }

    /**
     * 缩短section及操作行的view，结束后删除该section
     */
    private void shortenSection(final View sectionView, final View actionView, final int sectionPos)
    {
        final LayoutParams lpSection = sectionView.getLayoutParams();
        final LayoutParams lpAction = actionView.getLayoutParams();

        // Each row's height is animated from its measured height down to 0, and the new height is
        // written into its LayoutParams on every frame. The two animators share SCROLL_DURATION,
        // so only the section's end listener does the clean-up.
        ValueAnimator sectionAnim = ValueAnimator.ofInt(sectionView.getHeight(), 0).setDuration(SCROLL_DURATION);
        sectionAnim.start();
        sectionAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                lpSection.height = (Integer) valueAnimator.getAnimatedValue();
                sectionView.setLayoutParams(lpSection);

            }
        });
        sectionAnim.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // Height, translation and alpha are restored because ListView recycles these row
                // views. Otherwise the next row bound to them would show at zero height.
                lpSection.height = LayoutParams.WRAP_CONTENT;
                sectionView.setLayoutParams(lpSection);
                sectionView.setTranslationX(0);
                sectionView.setAlpha(1.0f);

                lpAction.height = LayoutParams.WRAP_CONTENT;
                actionView.setLayoutParams(lpAction);
                actionView.setTranslationX(0);
                actionView.setAlpha(1.0f);

                // The database row is deleted before removeSection, while sectionPos still points
                // at the deleted entry. After removal the same index refers to the next section.
                WebDbManager.getInstance().deleteSection(mArticle.customInfoItemList.get(sectionPos));
                // When removeSection returns true, the host is told through onCoverChange.
                if (mArticle.removeSection(sectionPos))
                {
                    mListener.onCoverChange();
                }
                notifyDataSetChanged();

                mMoving = false;
            }
        });

        ValueAnimator actionAnim = ValueAnimator.ofInt(actionView.getHeight(), 0).setDuration(SCROLL_DURATION);
        actionAnim.start();
        actionAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator)
            {
                lpAction.height = (Integer) valueAnimator.getAnimatedValue();
                actionView.setLayoutParams(lpAction);
            }
        });
    }

    private class ViewHolderSection
    {
        public ImageView mImage;
        public TextView mText;
        public ImageButton mButtonDelete;
        public ImageButton mButtonUp;
        public ImageButton mButtonDown;
        /**
         * URL of the picture last loaded into mImage. An empty string means the text icon is
         * showing.
         */
        public String mImageURL = "";
        public ImageView mImageVideo;

    }

    private class ViewHolderAction
    {
        /**
         * Container of the insert-text and insert-image buttons, shown only while this action row
         * is expanded.
         */
        public View ll_edit;

        public View mButtonText;
        public View mButtonImage;

        public ImageButton mButtonInsert;
    }

    /**
     * 点击section图片的监听器，退出激活模式并查看图片或选择图片
     */
    private class ImageClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos, ImageView image, TextView text)
        {
            mSectionPos = sectionPos;
        }

        @Override
        public void onClick(View v)
        {
            // Tapping a section collapses any expanded action row. No notifyDataSetChanged
            // follows, because another activity is opened next.
            resetActionPos();

            // A section without an image opens the image picker with a limit of 1, so an image can
            // be chosen for it. One with an image opens CheckImageActivity with its URL, using
            // request code 6, the value of REQ_CODE_CHECK_IMAGE. Both branches tell the host which
            // section is being edited before leaving. mContext must be an Activity for the cast
            // below.
            if (mArticle.getSectionImgURL(mSectionPos).isEmpty())
            {
                mListener.onEditingSection(mSectionPos);
                Intent intent = new Intent(mContext, ImageSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("limit", 1);

                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, REQ_CODE_GET_IMAGE_FROM_EDIT);
            }
            else {
                mListener.onEditingSection(mSectionPos);
                Intent intent = new Intent(mContext, CheckImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("image", mArticle.getSectionImgURL(mSectionPos));

                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 6);
            }
        }
    }

    private class TextClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos)
        {
            mSectionPos = sectionPos;
        }



        @Override
        public void onClick(View v)
        {
            resetActionPos();

            // "notempty" is set to true only when the section has no image, so a text-only section
            // is sent as one whose text must not be empty. A section with an image is sent with
            // false.
            boolean allowEmpty = mArticle.getSectionImgURL(mSectionPos).isEmpty();
            mListener.onEditingSection(mSectionPos);
            String orig = mArticle.getSectionText(mSectionPos);

            Intent intent = new Intent(mContext, TextEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mTitle", "编辑文字");
            bundle.putInt("limit", 500);
            bundle.putBoolean("notempty", allowEmpty);
            bundle.putString("orig",orig);
            bundle.putBoolean("enableformat",true);

            // The current bold, size, alignment and color settings are passed so the editor opens
            // with the section's present format.
            bundle.putInt("strong", mArticle.isSectionTextStrong(mSectionPos));
            bundle.putInt("large", mArticle.isSectionTextLarge(mSectionPos));
            bundle.putString("center", mArticle.isSectionTextCenter(mSectionPos));
            bundle.putString("color", mArticle.getSectionTextColor(mSectionPos));
            intent.putExtras(bundle);

            ((Activity) mContext).startActivityForResult(intent, REQ_CODE_EDIT_TEXT);
        }
    }

    /**
     * 点击section的删除按钮时的点击监听器，确认后删除section的view
     */
    private class DeleteClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos)
        {
            mSectionPos = sectionPos;
        }

        @Override
        public void onClick(View v)
        {
            // Deleting is ignored while a move or another delete is running.
            if (!mMoving)
            {
                resetActionPos();
                notifyDataSetChanged();

                TextView tv = new TextView(mContext);
                tv.setTextColor(Color.parseColor("#ffffff"));
                tv.setText("确定删除此段？");
                new AlertDialog.Builder(mContext)
                        .setView(tv)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mMoving = true;
                                // Converts the section index to its list row. For example, section
                                // 2 becomes position 5, which is what removeSection expects in
                                // mMovePos.
                                mMovePos = mSectionPos * 2 + 1;
                                removeSection();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();

            }
        }
    }

    private class InsertClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos)
        {
            mSectionPos = sectionPos;
        }

        @Override
        public void onClick(View v)
        {
            // Tapping another row's insert button moves the expansion there, since only one index
            // is stored.
            mActiveActionPos = mSectionPos;
            notifyDataSetChanged();
        }
    }

    private class InsertTextClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos)
        {
            mSectionPos = sectionPos;
        }

        @Override
        public void onClick(View v)
        {
            resetActionPos();

            // New text is refused once the article holds 100 sections.
            if (mArticle.getSectionCount() == 100) {
                Toast.makeText(mContext, "最多只能添加100个段落", Toast.LENGTH_SHORT).show();
                return;
            }

            // The host is told the insert index before the editor opens. For the row above section
            // k that index is k.
            mListener.onInsertSection(mSectionPos);

            Intent intent = new Intent(mContext, TextEditActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mTitle", "编辑文字");
            bundle.putInt("limit", 500);
            bundle.putBoolean("notempty", true);
            bundle.putString("orig","");
            bundle.putBoolean("enableformat",true);
            intent.putExtras(bundle);

            ((Activity) mContext).startActivityForResult(intent, REQ_CODE_NEW_TEXT);
        }
    }

    private class InsertImageClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos)
        {
            mSectionPos = sectionPos;
        }

        @Override
        public void onClick(View v)
        {
            resetActionPos();

            // Images are refused at 100 sections or 50 images. The insert index is stored on the
            // article itself, and the current image count goes to the picker.
            if (mArticle.getSectionCount() >= 100) {
                Toast.makeText(mContext, "最多只能添加100个段落", Toast.LENGTH_SHORT).show();
                return;
            }

            if (mArticle.getImageCount() >= 50) {
                Toast.makeText(mContext, "最多只能添加50张图片", Toast.LENGTH_SHORT).show();
                return;
            }

            mArticle.setInsertPos(mSectionPos);
            Intent intent = new Intent(mContext, ImageSelectActivity.class);
            intent.putExtra("image_count", mArticle.getImageCount());
            ((Activity) mContext).startActivityForResult(intent, REQ_CODE_NEW_IMAGE);
        }
    }

    /**
     * Set on the whole action row: tapping it outside its buttons collapses whatever row is
     * expanded.
     */
    private class ActionClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            resetActionPos();
            notifyDataSetChanged();
        }
    }

    /**
     * 上移按钮的点击监听器
     */
    private class MoveUpClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos)
        {
            mSectionPos = sectionPos;
        }

        private void move()
        {
            // mMovePos - 1 is the action row above the section and mMovePos - 2 the section above
            // it. If either is above the first visible position, the list scrolls up first: 1.6
            // times the section's height when the action row is hidden, 1.2 times when only the
            // neighbour is. The first check comes first because it implies the second. For
            // example, section 3 gives mMovePos 7, and with first visible 7, 6 < 7 takes the 1.6
            // scroll.
            mMoveUp = true;
            mMovePos = mSectionPos * 2 + 1;
            if (mMovePos - 2 + 1 < mListView.getFirstVisiblePosition())
            {
                mListView.smoothScrollBy(-(int) (mListView.getChildAt(mMovePos - mListView.getFirstVisiblePosition() + 1).getHeight() * 1.6), SCROLL_DURATION);
            }
            else if (mMovePos - 3 + 1 < mListView.getFirstVisiblePosition())
            {
                mListView.smoothScrollBy(-(int) (mListView.getChildAt(mMovePos - mListView.getFirstVisiblePosition() + 1).getHeight() * 1.2), SCROLL_DURATION);
            }
            else if (mMovePos + 1 == mListView.getLastVisiblePosition())
            {
                mListView.smoothScrollBy((int) (mListView.getChildAt(mMovePos - mListView.getFirstVisiblePosition() + 1).getHeight() * 1.2), SCROLL_DURATION);
            }
            else
            {
                moveSection();
            }
        }

        @Override
        public void onClick(View v)
        {
            if (!mMoving)
            {
                // Set before any scroll or post, so a second tap during the wait is ignored.
                mMoving = true;
                // Collapsing an expanded action row changes row heights. move is therefore posted,
                // to run after the list has laid out again, so the child views and heights it
                // reads are current.
                if (mActiveActionPos != -1)
                {
                    resetActionPos();
                    notifyDataSetChanged();
                    mListView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            move();
                        }
                    });
                }
                else
                {
                    move();
                }
            }
        }
    }

    /**
     * 下移按钮的点击监听器
     */
    private class MoveDownClickListener implements View.OnClickListener
    {
        private int mSectionPos;

        public void init(int sectionPos)
        {
            mSectionPos = sectionPos;
        }

        private void move()
        {
            // Mirror of the upward move. mMovePos + 3 is the row after the neighbour section
            // below, and mMovePos + 4 the one after that. If either lies past the last visible
            // position, the list scrolls down by 1.6 or 1.2 times the section's height before
            // moving. For example, section 1 gives mMovePos 3, and with last visible 5, 6 > 5
            // takes the 1.6 scroll.
            mMoveUp = false;
            mMovePos = mSectionPos * 2 + 1;
            if (mMovePos + 2 + 1 > mListView.getLastVisiblePosition())
            {
                mListView.smoothScrollBy((int) (mListView.getChildAt(mMovePos - mListView.getFirstVisiblePosition() + 1).getHeight() * 1.6), SCROLL_DURATION);
            }
            else if (mMovePos + 3 + 1 > mListView.getLastVisiblePosition())
            {
                mListView.smoothScrollBy((int) (mListView.getChildAt(mMovePos - mListView.getFirstVisiblePosition() + 1).getHeight() * 1.2), SCROLL_DURATION);
            }
            else if (mMovePos + 1 == mListView.getFirstVisiblePosition())
            {
                mListView.smoothScrollBy(-(int) (mListView.getChildAt(mMovePos - mListView.getFirstVisiblePosition() + 1).getHeight() * 1.2), SCROLL_DURATION);
            }
            else
            {
                moveSection();
            }
        }

        @Override
        public void onClick(View v)
        {
            if (!mMoving)
            {
                // Same order as in MoveUpClickListener. The flag is set first, and the move is
                // posted after a collapse so the layout has settled.
                mMoving = true;
                if (mActiveActionPos != -1)
                {
                    resetActionPos();
                    notifyDataSetChanged();
                    mListView.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            move();
                        }
                    });
                }
                else
                {
                    move();
                }
            }
        }
    }

    /**
     * Callbacks to the host. onEditingSection is sent before an existing section's text or image
     * is edited, onInsertSection before new text is inserted, and onCoverChange when removing a
     * section returns true.
     */
    public interface OnChangeListener
    {
        void onEditingSection(int sectionPos);

        void onInsertSection(int sectionPos);

        void onCoverChange();
    }

}
