/*
 * Static helpers that start the recommendation screens directly on the given context: search with
 * no extras, a subject with its id under the customInfoId key, and related users with a keywords
 * extra.
 */
package com.ixvetor.recommend.ui.navigation;

import android.content.Context;
import android.content.Intent;

import com.ixvetor.recommend.ui.aty.RelevantUserAty;
import com.ixvetor.recommend.ui.aty.SearchActivity;
import com.ixvetor.recommend.ui.aty.SubjectActivity;

public class Navigator {
    public static void startSearch(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }
    public static void startSubject(Context context,String infoId){
        Intent intent = new Intent(context, SubjectActivity.class);
        // The subject id is sent under the key customInfoId.
        intent.putExtra("customInfoId",infoId);
        context.startActivity(intent);
    }

    public static void startRelevantUser(Context context, String keywords) {
        Intent intent = new Intent(context, RelevantUserAty.class);
        // The search keywords are passed under the key keywords.
        intent.putExtra("keywords",keywords);
        context.startActivity(intent);
    }
}
