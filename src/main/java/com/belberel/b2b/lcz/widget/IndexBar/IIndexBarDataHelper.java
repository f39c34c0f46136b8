package com.belberel.b2b.lcz.widget.IndexBar;

import java.util.List;

/**
 * Works out the index letter of the items shown next to an {@link IndexBar} and puts them in
 * index order, so the bar's letters and the list agree.
 */
public interface IIndexBarDataHelper {

    /**
     * Sorts {@code datas} in place: by index tag ("A"-"Z", then "#"), and within one tag by pinyin
     * order of the item's text.
     */
    void sortSourceDatas(List<?> datas);

    /**
     * The index tag of one item: the upper-case initial ("A"-"Z") of its text (the pinyin initial
     * for a Chinese character), or "#" for anything else.
     */
    String getIndexTag(Object data);
}
