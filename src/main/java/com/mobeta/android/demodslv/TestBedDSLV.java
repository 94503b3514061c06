/*
 * Shows the string-array names in a DragSortListView and keeps the adapter's order in step with
 * the user's drags and removals. onCreate copies the names into a mutable list, wraps it in an
 * ArrayAdapter, and registers the drop and remove listeners on the view. Both listeners work
 * through the adapter field, which is only assigned in onCreate, so they depend on onCreate having
 * run first.
 */
package com.mobeta.android.demodslv;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;

import com.mobeta.android.dslv.DragSortListView;

import editor.cooby.com.applib_drag_sort_listview.R;

import java.util.ArrayList;
import java.util.Arrays;

public class TestBedDSLV extends FragmentActivity {

    private ArrayList<String> list;
    private String[] artistNames = null;
    private DragSortListView listView;
    private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
        @Override
        public void remove(int which) {
            // The item at `which` is looked up first and then removed by value, and the adapter
            // notifies the list view of the change itself.
            adapter.remove(adapter.getItem(which));
        }
    };
    // 调整到某个位置时的回调
    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // A drop back onto its own slot is ignored. Otherwise, dragging from 2 to 4
                    // removes index 2, which shifts later items down by one, and then inserts at
                    // 4, so the item ends at final index 4.
                    if (from != to) {
                        String item = adapter.getItem(from);
                        adapter.remove(item);
                        adapter.insert(item, to);
                    }
                }
            };
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_bed_main);
        listView = (DragSortListView) findViewById(R.id.listView);

        listView.setDropListener(onDrop);
        listView.setRemoveListener(onRemove);
        artistNames = getResources().getStringArray(R.array.jazz_artist_names);
        // The names are copied into an ArrayList because Arrays.asList is fixed-size, and the
        // adapter's remove and insert would throw UnsupportedOperationException on it.
        list = new ArrayList<String>(Arrays.asList(artistNames));
        adapter = new ArrayAdapter<String>(this,
                R.layout.list_item_handle_left, R.id.text, list);
        listView.setAdapter(adapter);
    }
}
