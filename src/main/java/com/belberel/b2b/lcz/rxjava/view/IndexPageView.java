/*
 * Home-page callbacks for carousel data, tickets, a message count, version info and an
 * empty-banner state, all typed T.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

import java.util.List;

public interface IndexPageView<T> extends IView {

    void updateCarousel(T list);

    void showTicket(List<T> list);

    void updateMessage(int count);

    void updateVersion(T info);

    void bannerEmpty();
}
