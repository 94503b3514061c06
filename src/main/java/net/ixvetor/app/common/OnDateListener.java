/*
 * Callback that receives a chosen date as year, month and day strings.
 */
package net.ixvetor.app.common;

public interface OnDateListener {
	public void onDateSet(String year,String month,String day);
}
