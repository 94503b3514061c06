/*
 * Reusable container for one music row's image views, name label and song string. It has public
 * fields only and no behaviour.
 */
package com.ixvetor.showtime.bean;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public ImageView img_cover;
    public ImageView img_pause;
    public TextView tv_music_name;
    public String song;
}
