/*
 * A single callback with no arguments and no return value, so the listener reports how the page
 * load went through separate calls on the list.
 */
package com.belberel.b2b.lcz.widget.recyclerload;

/**
 * Told by a {@link HaoRecyclerView} that the user has scrolled to the end of its list, so the next
 * page should be requested; the list stays in its loading state until the caller answers with
 * loadMoreComplete(), loadMoreEnd() or refreshComplete().
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
