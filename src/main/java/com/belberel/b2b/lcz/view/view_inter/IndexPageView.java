/*
 * Delivers T values for the carousel, account, ticket list, version and errors, an int message
 * count, sign and password results, and an empty-banner signal.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface IndexPageView<T> extends BaseViewInter {

    void signSuccess(String transPassword);

    void setTransPwdSuccess();

    void bannerEmpty();

    void updateCarousel(T carouselBean);

    void updateAccount(T companyAccountBean);

    void updateMessage(int messageCount);

    void showTicket(List<T> ticketList);

    void showError(T t);

    void updateVersion(T appVerionBean);
}
