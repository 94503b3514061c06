/*
 * Shows an editable list of Section entries in a swipe-menu recycler list, where each row shows an
 * image, a video thumbnail with a play flag, or a text or link description, plus an add button
 * that can be swapped for a type picker. The adapter keeps the recycler view and hands it to every
 * holder it creates, because click handling and dragging both need it. Holders read the shared
 * sections list directly in bind and onClick. Row clicks are turned into a section index and
 * passed to the OnSectionActionListener set by the caller.
 */
package com.ixvetor.showtime.ui.music;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.util.HtmlUtils;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.showtime.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lib.greendao.entitys.Section;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;

public class EditSectionAdapter extends RecyclerView.Adapter {

    /**
     * Kept only so createSectionViewHolder can pass it to each holder, which uses it for the
     * header offset in onClick and for startDrag in onTouch.
     */
    private SwipeMenuRecyclerView recyclerView;
    /**
     * Used by reference, not copied, so changes the caller makes show up at the next bind; a null
     * list counts as zero items.
     */
    private ArrayList<Section> sections;
    private Context context;
    private ImageLoader imageLoader;
    public EditSectionAdapter(Context context,SwipeMenuRecyclerView recyclerView, ArrayList<Section> sections) {
        this.recyclerView = recyclerView;
        this.sections = sections;
        this.context = context;
        imageLoader = new ImageLoader(context);
    }


    /**
     * Gives every holder the recycler view before it is returned, since onClick and onTouch
     * dereference that reference without a null check.
     */
    public SectionViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        SectionViewHolder holder = new SectionViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_section, parent, false));
        holder.setRecyclerView(recyclerView);
        return holder;
    }

    /**
     * May be null; in that case onClick ignores every click, including the add button, so the type
     * picker never opens.
     */
    private OnSectionActionListener listener;

    public void setListener(OnSectionActionListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(SectionViewHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SectionViewHolder instances.
        bindViewHolder((SectionViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSectionViewHolder(parent, viewType);
    }


    class SectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

        private View rootView;

        private SimpleDraweeView picView;
        private ImageView videoFlagView;
        private ImageView addSessionView;
        private TextView textView;
        private TextView albumView;
        private TextView descView;
        private LinearLayout selectTypeLayout;
        private View imageContainer, textDescContainer;
        private SwipeMenuRecyclerView recyclerView;


        public SectionViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rl_root);
            picView = (SimpleDraweeView) itemView.findViewById(R.id.image_pic);
            videoFlagView = (ImageView) itemView.findViewById(R.id.img_video_flag);
            addSessionView = (ImageView) itemView.findViewById(R.id.img_add_session);
            textView = (TextView) itemView.findViewById(R.id.img_text);
            albumView = (TextView) itemView.findViewById(R.id.img_album);
            descView = (TextView) itemView.findViewById(R.id.text_desc);
            selectTypeLayout = (LinearLayout) itemView.findViewById(R.id.select_add_type_lin);
            textDescContainer = itemView.findViewById(R.id.fl_text_desc);
            imageContainer = itemView.findViewById(R.id.fl_image_pic);
        }

        //显示添加section按钮，隐藏添加选择类型图标
        public void showAddButton() {
            addSessionView.setVisibility(View.VISIBLE);
            selectTypeLayout.setVisibility(View.GONE);
        }

        /**
         * The blocks below run in order, and each later match overrides the visibility set by an
         * earlier one: image, then video thumbnail, then text, then link text. For example, a
         * section with both an image URL and text ends with the text container visible and the
         * image container gone.
         */
        public void bind(final int position) {
            // Reset first because a recycled holder may still show the flag from a video section.
            videoFlagView.setVisibility(View.GONE);
            Section section = sections.get(position);
            // Tapping the row background closes an open type picker.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddButton();
                }
            });
            // Every bind resets the row to the add button, so a recycled holder never shows a
            // picker opened on another section.
            showAddButton();
            // An image is shown only when there is no video thumbnail, since the video block below
            // handles that case.
            if (!TextUtils.isEmpty(section.getImgUrl()) && TextUtils.isEmpty(section.getVodImg())) {
                descView.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.VISIBLE);
                textDescContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                if (section.getImgUrl() != null&&section.getImgUrl().startsWith("http")) {
                    picView.setImageURI(Uri.parse(section.getImgUrl()));
                } else if (section.getImgUrl() != null && !section.getImgUrl().startsWith("http")) {
                    picView.setImageURI(Uri.parse("file://" + section.getImgUrl()));
                }
            }

            // When a video thumbnail is present it fills the picture and shows the play flag,
            // whatever the image URL holds.
            if (!TextUtils.isEmpty(section.getVodImg())) {
                videoFlagView.setVisibility(View.VISIBLE);
                textDescContainer.setVisibility(View.GONE);
                imageContainer.setVisibility(View.VISIBLE);
                descView.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                if (section.getVodImg() != null&&section.getVodImg().startsWith("http")) {
                    picView.setImageURI(Uri.parse(section.getVodImg()));
                } else if (section.getVodImg() != null && !section.getVodImg().startsWith("http")) {
                    picView.setImageURI(Uri.parse("file://" + section.getVodImg()));
                }
            }

            // Text overrides any image or video chosen above by hiding the picture and its
            // container.
            if (!TextUtils.isEmpty(section.getText())) {
                picView.setVisibility(View.GONE);
                descView.setVisibility(View.VISIBLE);
                String html = HtmlUtils.stripHtml(section.getText());
                Spanned spanned;
                // From API 24 the overload with a mode flag is used; older versions only have the
                // single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    spanned = Html.fromHtml(html);
                }
                descView.setText(spanned);
                textDescContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(section.getLinkText())) {
                descView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                textDescContainer.setVisibility(View.VISIBLE);
                imageContainer.setVisibility(View.GONE);
                // Link text is applied last: the parsed text becomes a plain string, followed by a
                // new line and the link text in brackets, with null text treated as "".
                descView.setText(Html.fromHtml(section.getText() == null ? "" : section.getText()) + "\n[链接" + section.getLinkText() + "]");
            }
            // Listeners are set again on every bind, and the holder itself handles all five views
            // in onClick.
            addSessionView.setOnClickListener(this);
            textView.setOnClickListener(this);
            albumView.setOnClickListener(this);
            descView.setOnClickListener(this);
            picView.setOnClickListener(this);
        }

        public void setRecyclerView(SwipeMenuRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Opposite of showAddButton: the add icon is hidden and the type picker is shown in its
         * place.
         */
        public void showSelectType() {
            addSessionView.setVisibility(View.GONE);
            selectTypeLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // Adapter positions include the list's header rows, so the header count is subtracted
            // to get the index into sections; with one header, adapter position 3 maps to sections
            // index 2.
            int position = getAdapterPosition() - recyclerView.getHeaderItemCount();
            if (listener != null) {
                // Result code 1 with the video thumbnail path is sent when one exists, otherwise 0
                // with the image URL.
                if (viewId == R.id.image_pic) {
                    if (!TextUtils.isEmpty(sections.get(position).getVodImg())) {
                        String playFileUrl = sections.get(position).getVodImg();
                        listener.onImageClick(1, position, playFileUrl);
                    } else {
                        String imageUrl = sections.get(position).getImgUrl();
                        listener.onImageClick(0, position, imageUrl);
                    }
                } else if (viewId == R.id.img_add_session) {
                    // The add button only opens the picker locally; the listener is not called.
                    showSelectType();
                } else if (viewId == R.id.img_text) {
                    // Choosing a type closes the picker before the listener is told.
                    showAddButton();
                    listener.onTextClick(position);
                } else if (viewId == R.id.img_album) {
                    showAddButton();
                    listener.onAlbumClick(position);
                } else if (viewId == R.id.text_desc) {
                    listener.onDescClick(position);
                }

            }

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // ACTION_DOWN starts a drag of this row; returning false leaves the event unconsumed.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下时通知列表开始拖拽
                    recyclerView.startDrag(this);
                    break;
            }
            return false;
        }

    }

    /**
     * For onImageClick, resultCode is 0 for an image and 1 for a video, and position is the index
     * into sections, not the adapter position.
     */
    public interface OnSectionActionListener {
        void onImageClick(int resultCode,int position, String path);

        void onTextClick(int position);

        void onAlbumClick(int position);

        void onDescClick(int position);
    }
}
