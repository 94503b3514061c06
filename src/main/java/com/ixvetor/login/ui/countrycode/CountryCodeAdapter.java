/*
 * Shows a list of countries with their dialling codes, grouped under sticky letter headers, and
 * narrows the list as the user types a keyword. The constructor keeps the caller's list as the
 * visible list `countries` and copies it into `allCountries`, which holds the full set from then
 * on. `filterCountries` refills the visible list from that copy and rebuilds `catalogs`, the array
 * the header callbacks read by row position. Row clicks are passed to an `OnCountryClickListener`
 * as positions in the filtered list.
 */
package com.ixvetor.login.ui.countrycode;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.login.R;
import com.ixvetor.login.beans.CountryCode;
import com.ixvetor.login.ui.listener.OnCountryClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

// 国家区号列表，按 catalog 字母分组显示吸顶标题
public class CountryCodeAdapter extends RecyclerView.Adapter
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list, not a copy, so filtering clears and refills the caller's list
     * in place.
     */
    private List<CountryCode> countries;//选择的结果
    private List<CountryCode> allCountries = new ArrayList<CountryCode>();
    /**
     * Index i holds the catalog of visible row i. It must be rebuilt whenever `countries` changes,
     * because the header methods index it by adapter position.
     */
    private int[] catalogs; //根据当前列表数据生成的 catalog 的数组，例如：[65,67,89,65,66,66,67]
    private OnCountryClickListener clickListener;
    private String filterText;

    public CountryCodeAdapter(Context context, List<CountryCode> countries) {
        this.context = context;
        this.countries = countries;
        // The copy has to be taken before any filtering, since `filterCountries` clears
        // `countries` and `allCountries` is then the only source for the full list.
        this.copyCountries();
        this.buildCatalogs();
    }

    /**
     * 把 catalog 的字符编码转换成显示用的字母。
     */
    private String catalogLetter(int catalog) {
        // The catalog is a character code, so 65 becomes "A".
        return String.valueOf((char) catalog);
    }

    private void copyCountries() {
        int size = countries.size();
        for (int i = 0; i < size; i++) {
            this.allCountries.add(countries.get(i));
        }
    }

    private void buildCatalogs() {
        catalogs = new int[countries.size()];
        int size = countries.size();
        for (int i = 0; i < size; i++) {
            catalogs[i] = countries.get(i).getCatalog();
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same catalog get the same id and share one header. A one-character
        // string's hashCode equals its char value, so 66 gives "B" and then 66.
        return catalogLetter(catalogs[position]).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_country_code_head, parent, false));
    }

    /**
     * This is not a framework override. `onCreateViewHolder` calls it, and `viewType` is ignored
     * because every row uses the same layout.
     */
    public SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_country_code, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeaderViewHolder) holder).bindCatalog(position);
    }

    public void bindItemViewHolder(SparseViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindCountry(position);
    }

    public void setOnCountryClickListener(OnCountryClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null keyword returns with nothing changed. A keyword that is empty after trimming matches
     * every country, because `contains("")` is true, and this restores the full list.
     */
    public final void filterCountries(String countryKeyword) {
        if (countryKeyword == null){
            return;
        }
        this.filterText = countryKeyword.trim();

        this.countries.clear();

        int size = allCountries.size();
        for (int i = 0; i < size; i++) {

            // Name and signature are matched case-insensitively by upper-casing both sides, so
            // "ch" matches "China". The country code is matched exactly as typed.
            if (allCountries.get(i).getCountryName().toUpperCase().contains(this.filterText.toUpperCase())
                    || allCountries.get(i).getSignature().toUpperCase().contains(this.filterText.toUpperCase())
                    || allCountries.get(i).getCountryCode().contains(this.filterText)) {
                this.countries.add(allCountries.get(i));
            }

        }

        // The rebuild comes before the notify so that header lookups during the relayout read an
        // array sized to the new rows.
        this.buildCatalogs();//每一次刷新数据的时候，都重新构建 catalog。
        super.notifyDataSetChanged();
    }

    /**
     * This returns the internal array itself. A reference taken before a filter keeps the old
     * values, because `buildCatalogs` assigns a new array rather than changing this one.
     */
    public final int[] getCatalogs() {
        return this.catalogs;
    }

    @Override
    public int getItemCount() {
        return this.countries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemViewHolder((SparseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView catalogText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            catalogText = (TextView) itemView.findViewById(R.id.contactitem_catalog);
        }

        public void bindCatalog(int position) {
            // The header takes its letter from the catalog of the row at `position`.
            catalogText.setText(CountryCodeAdapter.this.catalogLetter(
                    CountryCodeAdapter.this.catalogs[position]));
        }

    }

    class ItemViewHolder extends SparseViewHolder {

        TextView countryNameText;
        TextView countryCodeText;
        View itemLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            countryNameText = (TextView) itemView.findViewById(R.id.contactitem_nick);
            countryCodeText = (TextView) itemView.findViewById(R.id.contactitem_signature);
            itemLayout = itemView.findViewById(R.id.contactitem_layout);

        }

        public void bindCountry(final int position) {
            // Reads the current filtered list, so `position` refers to a visible row, not to a row
            // of `allCountries`.
            CountryCode country = countries.get(position);

            countryNameText.setText(country.getCountryName());
            countryCodeText.setText(country.getCountryCode());

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time. The listener should look it
                    // up in this adapter's filtered list.
                    clickListener.onCountryClick(position);
                }
            });
        }

    }

}
