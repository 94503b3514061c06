/*
 * Static helpers that start the editing and publishing screens with Intents, packing each screen's
 * input into extras under fixed string keys. Screens whose outcome the caller needs are started
 * with startActivityForResult on an Activity. Those use a caller-supplied request code, except
 * startEdit, which always uses 1. The other helpers use startActivity on any Context, so the
 * caller gets no result back.
 */
package com.ixvetor.showtime.ui.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixvetor.showtime.ui.aty.BGMSelectActivity;
import com.ixvetor.showtime.ui.aty.EditActivity;
import com.ixvetor.showtime.ui.aty.EditCover;
import com.ixvetor.showtime.ui.aty.PublishSettingActivity;
import com.ixvetor.showtime.ui.aty.TextEditActivity;
import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.Section;
import com.tencent.liteav.demo.shortvideo.choose.TCVideoFileInfo;
import com.tencent.liteav.demo.shortvideo.editor.TCVideoEditerActivity;

import java.util.ArrayList;

public class IntentLauncher {
    public static void startTextEdit(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, TextEditActivity.class);
        // Every entry of bundle becomes an extra, so the keys TextEditActivity receives are
        // whatever the caller put in.
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startEdit(Activity activity, String content) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("content", content);
        // The request code is always 1, so the caller's onActivityResult must match 1 to recognise
        // this screen's result.
        activity.startActivityForResult(intent, 1);
    }

    public static void startEditCover(Activity activity, String file, int isMain, int credit, int requestCode) {
        Intent intent = new Intent(activity, EditCover.class);
        intent.putExtra("show_top", isMain);
        intent.putExtra("show_scale", credit);
        // When isMain is 1, aspect ratio extras of 2.3 to 1 are added under uCrop's keys, so a
        // crop 230 pixels wide would be 100 high; for any other isMain no ratio extras are sent.
        if (isMain == 1) {
            intent.putExtra("com.yalantis.ucrop.AspectRatioX", 2.3f);
            intent.putExtra("com.yalantis.ucrop.AspectRatioY", 1f);
        }
        intent.putExtra("path", file);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPublishSetting(Context context, Article article, ArrayList<String> file, ArrayList<String> type, boolean isDraft, int editType, ArrayList<Section> dataList, ArrayList<Integer> imgsIndexLists) {
        Intent intent = new Intent(context, PublishSettingActivity.class);
        // article and dataList each travel as a single extra, while the file paths, types and
        // image indexes go as typed list extras; the receiver must read them back under these same
        // keys.
        intent.putExtra("article", article);
        intent.putStringArrayListExtra("filePath", file);
        intent.putStringArrayListExtra("fileType", type);
        intent.putIntegerArrayListExtra("imgsIndexLists", imgsIndexLists);
        intent.putExtra("dataList", dataList);
        intent.putExtra("isDraft", isDraft);
        intent.putExtra("editType", editType);
        context.startActivity(intent);
    }

    public static void startBgmSelect(Context context, String path) {
        Intent intent = new Intent(context, BGMSelectActivity.class);
        intent.putExtra("backgroundMusicPath", path);
        context.startActivity(intent);
    }


    public static void startVideoEdit(Context context, String videoPath, int coverPositionS, int duration, String editType, boolean isLocalVideo) {
        Intent intent = new Intent(context, TCVideoEditerActivity.class);
        TCVideoFileInfo videoInfo = new TCVideoFileInfo();
        videoInfo.setFilePath(videoPath);
        // The path is wrapped in a TCVideoFileInfo under "single_video", and isLocalVideo is sent
        // as "is_add".
        intent.putExtra("single_video", videoInfo);
        intent.putExtra("position", coverPositionS);
        intent.putExtra("is_add", isLocalVideo);
        context.startActivity(intent);
    }

    public static void test(Context context) {
        Intent intent1 = new Intent(Intent.ACTION_PICK);
        // setType allows any type, while EXTRA_MIME_TYPES narrows the picker to images and videos.
        intent1.setType("*/*");
        intent1.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});//相片类型, 视频类型
        context.startActivity(intent1);
    }
}
