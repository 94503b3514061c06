/*
 * Collects the RecyclerViews of a view tree, depth first from the given root and in child order,
 * so tests can read a screen's rows without knowing its layout ids.
 */
package com.ixvetor.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Finds the lists a screen holds. */
final class MineScreensLists {

    private MineScreensLists() {
    }

    static List<RecyclerView> lists(View root) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<RecyclerView> out) {
        // A list ends the walk down its branch: views inside it, even nested lists, are not
        // collected.
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
