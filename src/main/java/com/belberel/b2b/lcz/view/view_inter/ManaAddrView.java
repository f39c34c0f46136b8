/*
 * Passes address lists for a load or a refresh, reports delete or set-default by address id, and
 * shows String errors.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface ManaAddrView<T> extends BaseViewInter {

    void load(List<T> data);

    void refresh(List<T> data);

    void delete(String addrId);

    void setDefault(String addrId);

    void showError(String msg);
}
