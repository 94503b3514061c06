package com.ixvetor.login.ui.listener;

/**
 * The position is the row index in the adapter's current, filtered list, not in the full list.
 */
public interface OnCountryClickListener {

    /**
     * Callback method to be invoked when a country in the list has
     * been clicked.
     *
     * @param position The position of the country.
     */
    void onCountryClick(int position);

}
