/*
 * Country dialling-code picker. It builds its entries from a comma-separated string resource and
 * sorts them by signature. It lists them with a letter header at the start of each first-letter
 * group. An alphabet bar jumps to a letter's first row, and the search box filters the list as the
 * user types. Tapping a row posts that CountryCode on EventBus and closes the screen;
 * ForgotPasswordActivity receives it through onEventMainThread.
 */
package com.ixvetor.editor.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.CountryCode;
import com.ixvetor.editor.widget.AlphabetScrollBar;
import com.ixvetor.editor.widget.OnScrollLocationLinstener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.ixvetor.app.base.BaseFragmentActivity;

/**
 * 选择国家代码
 */
public class CountryCodeUI extends BaseFragmentActivity implements View.OnClickListener, OnScrollLocationLinstener, TextWatcher {

    private ListView base_list;
    private AlphabetScrollBar address_scrollbar;
    private CountryAdapter mAdapter;
    private EditText etSearch;

    private List<CountryCode> list = new ArrayList<CountryCode>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countrycode);
        TextView mTitle = (TextView)findViewById(R.id.head_title);
        mTitle.setText("");
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        initView();
    }

    private void initView() {
        String countryCode = getString(R.string.country_code);
        countryCode = countryCode.trim();
        // Entries are separated by commas, and each must have at least three colon-separated
        // parts, or the index access and charAt below throw.
        String[] arrays = countryCode.split(",");

        for(String s : arrays) {
            String[] df = s.trim().split(":");
            // The third part is the sort signature, and its first character becomes the catalog
            // letter used for headers and jumps.
            CountryCode item = new CountryCode(df[1], df[0], df[2].charAt(0), df[2]);
            list.add(item);
        }

        // Sorting by signature keeps entries with the same first letter contiguous, which the
        // header logic in getView and the jump in OnAtLocation both rely on.
        Collections.sort(list, new Comparator<CountryCode>() {
            @Override
            public int compare(CountryCode lhs, CountryCode rhs) {
                return lhs.getSignature().compareTo(rhs.getSignature());
            }
        });

        etSearch = (EditText) findViewById(R.id.citylist_search);
        address_scrollbar = (AlphabetScrollBar) findViewById(R.id.address_scrollbar);
        base_list = (ListView) findViewById(R.id.base_list);
        // The adapter keeps this same list instance as its visible list, so filter's clear and
        // refill also change `list`.
        mAdapter = new CountryAdapter(this, list);
        base_list.setAdapter(mAdapter);
        address_scrollbar.setOnScrollLocation(this);
        etSearch.addTextChangedListener(this);
    }

    @Override
    public void OnAtLocation(String location) {
        // location must be non-empty. Its first char is compared with the int catalog codes, while
        // the search marker string scrolls to the top instead.
        char targetChar = location.charAt(0);
        int[] atlocations = mAdapter.getCatalogs();
        if (getString(R.string.scroll_bar_search).equals(location)) {
            base_list.setSelection(0);
        } else {
            if (atlocations == null) {
                return;
            }
            // The scan stops at the first row whose catalog equals the letter, which is the
            // group's first row because the list is sorted. The list's header view count is added
            // as an offset, and no match leaves the list where it is.
            for (int i = 0; i < atlocations.length; i++) {
                if (atlocations[i] == targetChar) {
                    base_list.setSelection(i + base_list.getHeaderViewsCount());
                    return;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    /**
     * Every edit refilters against the full list.
     */
    @Override public void afterTextChanged(Editable s) {
        mAdapter.filter(s.toString());
    }

    public class CountryAdapter extends BaseAdapter {
        private String searchKey;
        private Context context;
        private List<CountryCode> countries; // 显示用的对象数组
        /**
         * catalogs[i] holds the first-letter code of countries[i], rebuilt after each filter so
         * that its indexes line up with the visible rows.
         */
        private int[] catalogs;
        /**
         * allCountries is a separate list holding every entry, so any filter can restore rows that
         * an earlier filter removed.
         */
        private List<CountryCode> allCountries = new ArrayList<CountryCode>(); // 留底用的对象数组

        /**
         * CountryAdapter
         * @param context
         * @param countries 国家代码list
         */
        public CountryAdapter(Context context, List<CountryCode> countries) {
            this.context = context;
            this.countries = countries;
            copyAllCountries();
            buildCatalogs();
        }

        /** 将countries拷贝一份到allCountries */
        private void copyAllCountries() {
            int len = countries.size();
            for (int i = 0; i < len; i++) {
                allCountries.add(countries.get(i));
            }
        }

        /**建立出现的catalog*/
        private void buildCatalogs() {
            catalogs = new int[countries.size()];
            int len = countries.size();
            for (int i = 0; i < len; i++) {
                catalogs[i] = countries.get(i).getCatalog();
            }
        }

        @Override
        public final int getCount() {
            return countries.size();
        }

        @Override
        public final Object getItem(int position) {
            return countries.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        /**
         * The key is trimmed. Names and signatures match case-insensitively, while codes match the
         * key as typed: "chi" matches any name containing "CHI" once uppercased. An empty key
         * matches every entry, because contains("") is true.
         */
        public final void filter(String key) {
            if (key == null) return;

            searchKey = key.trim();
            countries.clear();
            int len = allCountries.size();
            for(int i=0; i<len; i++) {
                if(allCountries.get(i).getCountryName().toUpperCase().contains(searchKey.toUpperCase())
                        || allCountries.get(i).getSignature().toUpperCase().contains(searchKey.toUpperCase())
                        || allCountries.get(i).getCountryCode().contains(searchKey)) {
                    countries.add(allCountries.get(i));
                }
            }

            buildCatalogs();
            super.notifyDataSetChanged();
        }

        public final int[] getCatalogs() {
            return this.catalogs;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            final CountryCode c = (CountryCode) getItem(position);

            if (convertView == null) {
                convertView = View.inflate(context, R.layout.country_code_item, null);
                mHolder = new ViewHolder();
                mHolder.catalog = (TextView) convertView.findViewById(R.id.contactitem_catalog);
                mHolder.nick = (TextView) convertView.findViewById(R.id.contactitem_nick);
                mHolder.signature = (TextView) convertView.findViewById(R.id.contactitem_signature);
                mHolder.contactitem = convertView.findViewById(R.id.contactitem_layout);
                convertView.setTag(mHolder);
            } else {
                // 取得viewHolder对象
                mHolder = (ViewHolder) convertView.getTag();
            }

            /** 取得上一项首字母的值 */
            int catalog = -1;
            if(position > 0)
                catalog = catalogs[position -1];

            /** 判断是否显示字母条 */
            if (position == 0) {
                mHolder.catalog.setVisibility(View.VISIBLE);
                mHolder.catalog.setText(toCatalogString(catalogs[position]));
            } else if (position > 0 && catalogs[position] != catalog) {
                mHolder.catalog.setVisibility(View.VISIBLE);
                mHolder.catalog.setText(toCatalogString(catalogs[position]));
            } else {
                mHolder.catalog.setVisibility(View.GONE);
            }

            /** 填入国家资料 */
            mHolder.nick.setText(c.getCountryName());
            mHolder.signature.setText(c.getCountryCode());

            // The listener is rebound on every getView call, so a recycled row posts its current
            // country, not an earlier one.
            mHolder.contactitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(c);
                    finish();
                }
            });
            return convertView;
        }

        /**
         * Casts the stored int code back to a char, so 65 becomes "A".
         */
        private String toCatalogString(int catalog) {
            return String.valueOf((char) catalog);
        }

        class ViewHolder {
            TextView catalog;
            TextView nick;
            TextView signature;
            View contactitem;
        }
    }
}
