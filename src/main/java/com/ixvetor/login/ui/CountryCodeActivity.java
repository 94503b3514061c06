/*
 * Lets the user pick a country code. The list is parsed from a comma-separated string resource,
 * sorted by signature and shown with sticky section headers. Typing in the search box filters the
 * adapter, and touching a letter on the alphabet bar scrolls to that section. A picked entry goes
 * back in the result Intent under country_select, and the screen closes.
 */
package com.ixvetor.login.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.widgets.alphabetbar.AlphabetScrollBar;
import com.ixvetor.libs.widgets.alphabetbar.OnScrollLocationListener;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.ui.countrycode.CountryCodeAdapter;
import com.ixvetor.login.ui.listener.OnCountryClickListener;
import com.ixvetor.mine.R;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryCodeActivity extends ToolBarActivity
        implements TextWatcher, OnScrollLocationListener {

    @BindView(R.id.base_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.address_scrollbar)
    AlphabetScrollBar mAddressScrollbar;
    @BindView(com.ixvetor.editor.R.id.citylist_search)
    EditText mCitylistSearch;
    private List<CountryCode> countryCodes = new ArrayList<>();
    private CountryCodeAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return com.ixvetor.login.R.layout.aty_countrycode;
    }


    /**
     * Puts an item at the top of the list when it is visible. Example: with first visible 5 and
     * last visible 12, position 8 is child 3, and scrolling by that child's top aligns it.
     * Positions at or above the first visible one, or beyond the last, jump with scrollToPosition
     * instead.
     */
    public void scrollToPosition(int position) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (position <= firstPosition) {
            mRecyclerView.scrollToPosition(position);
        } else if (position <= lastPosition) {
            int top = mRecyclerView.getChildAt(position - firstPosition).getTop();
            mRecyclerView.scrollBy(0, top);

        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onScrollLocation(String s) {
        // Reading the first character happens before the search-label check, so an empty string
        // throws StringIndexOutOfBoundsException.
        char C = s.charAt(0);
        if (getString(com.ixvetor.login.R.string.scroll_bar_search).equals(s)) {
            scrollToPosition(0);
        } else {
            int idex = 0;
            // Finds the index of the first catalog entry equal to the letter's char code and uses
            // it as the scroll position. For example, 'B' is 66; if catalogs holds 65 then 66,
            // index 1 is used. With no match, nothing scrolls.
            int[] catalogs = adapter.getCatalogs();
            if (catalogs != null)  for (int c : catalogs) {
                if (c == C) {
                    scrollToPosition(idex);
                    break;
                }
                idex++;
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit passes the whole current text to the adapter's filter.
        adapter.filterCountries(s.toString());
    }

    @Override
    protected void initListeners() {
        setTitle2(context.getString(com.ixvetor.login.R.string.area));
        // Entries are separated by commas, and each must have at least three colon-separated parts
        // or the array access throws. Part 1 is passed untrimmed, while part 0 and part 2 are
        // trimmed. Part 2 also supplies its first character.
        String[] strings = getString(com.ixvetor.login.R.string.country_code).trim().split(",");
        for (String key : strings) {
            key = key.trim();
            String split1[] = key.split(":");
            CountryCode countryCode = new CountryCode(split1[1], split1[0].trim(), split1[2].trim().charAt(0), split1[2].trim());
            countryCodes.add(countryCode);
        }
        // Sorting happens before the adapter is built, so the adapter and the click handler index
        // the same ordered list.
        Collections.sort(countryCodes, new Comparator<CountryCode>() {
            @Override
            public int compare(CountryCode o1, CountryCode o2) {
                return o1.getSignature().compareTo(o2.getSignature());
            }
        });

        adapter = new CountryCodeAdapter(context, countryCodes);
        adapter.setOnCountryClickListener(new OnCountryClickListener() {
            @Override
            public void onCountryClick(int position) {
                // The clicked position is used as an index into countryCodes.
                CountryCode countryCode = countryCodes.get(position);
                Intent intent = new Intent();
                intent.putExtra("country_select", countryCode);
                // Result code 0 equals Activity.RESULT_CANCELED. BindPhoneActivity reads the extra
                // without checking the code.
                setResult(0, intent);
                finish();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mCitylistSearch.addTextChangedListener(this);
        mAddressScrollbar.setOnScrollLocation(this);

        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(decoration);

        // Listen for data changes so we can redraw the sticky headers
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
    }


}
