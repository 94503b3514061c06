/*
 * Lays out ImageItem thumbnails plus an optional add cell in a four-column TableLayout, capped at
 * imgMaxSize cells. initImgData rebuilds the table, reusing TableRow and cell views cached by
 * index. For each image it either shows a cached Bitmap or calls loadingImg, which also wires the
 * delete button to remove that item and rebuild. Cell clicks reach OnAddImgListener.OnItemClick
 * with the image index, or -1 for the add cell. unAdd, setImgMaxSize and setOnAddImgListener only
 * change fields, so they take effect on the next initImgData call.
 */
package net.ixvetor.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import editor.cooby.com.applib_ixvetor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ixvetor.app.base.BaseSyncImg;
import net.ixvetor.app.bean.ImageItem;

/**
 *
 * 预览的图片
 *
 */
public class PreviewImageView extends LinearLayout implements BaseSyncImg {
    private TableLayout mTable;
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, View> cellList = new HashMap<Integer, View>();
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, TableRow> rowList = new HashMap<Integer, TableRow>();
    private final Context context;
    private OnAddImgListener mListener;
    private final int rowSize = 4;// 每行多少列
    /**
     * Counts cells, images and the add button together; from this cell index on, the remaining
     * cells are skipped.
     */
    private int imgMaxSize = 9;// 最多显示的图片数
    /**
     * Bitmaps are keyed by image path; initImgData shows one directly when it is present and not
     * recycled.
     */
    private HashMap<String, Bitmap> bitmapList = new HashMap<String, Bitmap>();
    private boolean isEnAdd = true; //是否显示添加图片按钮
    public PreviewImageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PreviewImageView(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        init();
    }

    public void unAdd(){
        isEnAdd = false;
    }
    public void setImgMaxSize(int imgMaxSize){
        this.imgMaxSize = imgMaxSize;
    }
    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View v = mInflater.inflate(R.layout.sns_preview_view, this, true);
        mTable = (TableLayout) v.findViewById(R.id.content);
    }

    /**
     * Subclasses implement OnItemClick. mClick is the single listener set on every cell, and it
     * reads the Integer tag that initImgData stores there.
     */
    public abstract static class OnAddImgListener {
        public abstract void OnItemClick(int position);

        View.OnClickListener mClick = new View.OnClickListener() { // 图片和添加按钮的点击监听器
            public void onClick(View view) {
                if (view.getTag() != null) {
                    OnItemClick((Integer) view.getTag());
                }
            }
        };
    }

    public void setOnAddImgListener(OnAddImgListener listener) {
        this.mListener = listener;
    }

    /**
     * Recycled bitmaps stay in the map. isBitmapUser then reports them as unusable, so a later
     * rebuild goes through loadingImg instead.
     */
    public void clean() {
        for (Bitmap bitmap : bitmapList.values()) {
            if (isBitmapUser(bitmap)) {
                bitmap.recycle();
            }
        }
    }

    private List<ImageItem> imgList = new ArrayList<ImageItem>();// 存放图片的路径

    public List<ImageItem> getImgList() {
        return imgList;
    }

    /**
     * The caller's list object itself is kept, so deletions made through item_del also change it.
     * A null list leaves the view untouched.
     */
    public void initImgData(final List<ImageItem> list) {
        if (list != null) {
            this.imgList = list;
            mTable.removeAllViews();
            // Example: 5 images give 6 cells. With rowSize 4, row 0 holds cells 0 to 3, and row 1
            // holds cells 4 and 5, the last of which is the add cell.
            int totalSize = list.size() + 1;// 图片个数 + 添加按钮
            int rowCnt = 0;
            // The outer update only advances rowCnt; j moves in the inner loop, so each row takes
            // up to rowSize cells.
            for (int j = 0; j < totalSize; rowCnt++) {
                TableRow row = rowList.get(rowCnt);
                if (row == null) {
                    row = new TableRow(context);
                    rowList.put(rowCnt, row);
                }
                // Cached rows may still hold the children from the last build, so they are cleared
                // before reuse.
                row.removeAllViews();
                for (int i = 0; i < rowSize && j < totalSize; i++, j++) {
                    // Cells from imgMaxSize on are consumed one per pass, leaving empty rows that
                    // are never added. Example: with imgMaxSize 9 and 9 images, totalSize is 10,
                    // so cell 9, the add cell, is dropped here.
                    if (j >= imgMaxSize){
                        j++;
                        break;
                    }
                    View view = cellList.get(j);
                    if (view == null) {
                        view = View.inflate(context,
                                R.layout.sns_preview_view_item, null);
                        cellList.put(j, view);
                    }
                    final int position = j;
                    // The last cell is the add button and has no path.
                    String url = j == totalSize - 1 ? "" : list.get(j).getPath();
                    ImageView img = (ImageView) view.findViewById(R.id.image);
                    View item_del = view.findViewById(R.id.item_del);
                    if (j != totalSize - 1) {
                        item_del.setVisibility(View.VISIBLE);
                        // Clears the add-cell background that a reused view may still carry.
                        img.setBackgroundDrawable(null);
                        img.setTag(url);
                        Bitmap bitmap = bitmapList.get(url);
                        if (isBitmapUser(bitmap)) {
                            img.setImageBitmap(bitmap);
                        } else {
                            loadingImg(position, img, item_del);
                        }
                    } else if (isEnAdd) {
                        item_del.setVisibility(View.GONE);
                        img.setBackgroundResource(R.drawable.sns_add_item);
                        img.setImageDrawable(null);
                    } else {
                        // With adding disabled, the add cell is skipped; continue still runs the
                        // i++, j++ update.
                        continue;
                    }
                    if (mListener != null) {
                        if (j == totalSize - 1) {

                            // -1 marks the add cell for OnItemClick, while images pass their list
                            // index.
                            view.setTag(-1);
                            view.setOnClickListener(mListener.mClick);
                            view.setClickable(true);
                        } else {
                            view.setTag(j);
                            view.setOnClickListener(mListener.mClick);
                            view.setClickable(true);
                        }
                    }
                    row.addView(view);
                }
                // Rows left empty by the size cap or by unAdd are not added to the table.
                if (row.getChildCount() > 0) {
                    mTable.addView(row);
                }
            }
        }
    }

    private void loadingImg(final int position, ImageView img, View item_del) {
        ImageItem e = imgList.get(position);

        String url = e.isLocal ? "file://" + e.getPath() : e.getPath();
        imageLoader.displayImage(url, img, fadeoptions);
        item_del.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                imgList.remove(position);
                initImgData(imgList);
            }
        });
    }

    /**
     * Returns true only for a non-null bitmap that has not been recycled; it is checked before a
     * bitmap is shown or recycled.
     */
    public static boolean isBitmapUser(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
