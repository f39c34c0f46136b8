/*
 * Adds per-position delete and edit success notices to the BaseListView callbacks.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseListView;

public interface BankAccountView extends BaseListView {

    void deleteSuccess(int position);

    void editSuccess(int position);
}
